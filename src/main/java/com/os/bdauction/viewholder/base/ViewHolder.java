/*
 * Contract: bind a row's views once, then fill them per item.
 */
package com.os.bdauction.viewholder.base;

import android.view.View;

public interface ViewHolder<T> {

    public void onViewCreated(View view);

    public void refresh(View view, T obj, int index);
}
