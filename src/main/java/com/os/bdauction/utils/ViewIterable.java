/*
 * Iterates over a ViewGroup's direct children in index order, one level deep. ViewTree uses it to
 * recurse through a whole hierarchy.
 */
package com.os.bdauction.utils;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.simpleguava.collect.AbstractIterator;

import java.util.Iterator;

public class ViewIterable implements Iterable<View> {
    private final ViewGroup viewGroup;

    public ViewIterable(@NonNull ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public Iterator<View> iterator() {
        return new AbstractIterator<View>() {
            // The child count is read once when iteration starts, so children added or removed
            // during iteration are not reflected.
            final int count = viewGroup.getChildCount();
            int currentIndex = 0;

            @Override
            protected View computeNext() {
                // With 3 children this returns the views at indices 0, 1 and 2, then calls
                // endOfData to stop.
                return (count == 0 ? endOfData() : (currentIndex == count ? endOfData() : viewGroup.getChildAt(currentIndex++)));
            }
        };
    }
}
