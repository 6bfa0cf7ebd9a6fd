/*
 * Pager adapter that serves a fixed list of fragments supplied at construction, returning each
 * page by position and the page count from that list's size.
 */
package com.os.bdauction.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import static com.simpleguava.base.Preconditions.checkNotNull;

import java.util.Collections;
import java.util.List;

public class StaticFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<T> mFragments;

    public StaticFragmentPagerAdapter(FragmentManager fm, @NonNull List<T> fragments) {
        super(fm);

        // A null list is rejected here; the unmodifiable wrapper stops changes made through this
        // adapter.
        mFragments = Collections.unmodifiableList(checkNotNull(fragments));
    }

    @Override
    public final T getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public final int getCount() {
        return mFragments.size();
    }
}
