/*
 * Drives a BaseAdapter from a private copy of a list, creating one ViewHolder per inflated row and
 * reusing it through the row's tag. getView inflates mResource only when no recycled view is
 * passed in, and then calls onViewCreated once on the new holder. It calls refresh on every call,
 * with the item at that position.
 */
package com.os.bdauction.viewholder.base;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.simpleguava.base.Supplier;

import java.util.ArrayList;
import java.util.List;

public class ViewHolderAdapter<T> extends BaseAdapter {

    protected final List<T> mDataList;
    protected final int mResource;
    protected final Supplier<? extends ViewHolder<T>> mViewHolderSupplier;

    public ViewHolderAdapter(@NonNull List<T> dataList, int resource,
                             @NonNull Supplier<? extends ViewHolder<T>> viewHolderSupplier) {
        mResource = resource;
        mViewHolderSupplier = viewHolderSupplier;
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        // getDataList hands out this copy itself, so edits made through it do.
        mDataList = new ArrayList<>(dataList);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    public final List<T> getDataList(){
        return mDataList;
    }

    /**
     * This replaces the contents in place and does not notify observers.
     */
    public void clearAndAddAll(@NonNull List<T> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
    }

    @Override
    public final int getCount() {
        return mDataList.size();
    }

    @Override
    public final T getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public final View getView(int idx, View view, ViewGroup viewGroup) {
        View rootView;
        if(view == null){
            rootView = View.inflate(viewGroup.getContext(), mResource, null);
            ViewHolder<T> viewHolder = mViewHolderSupplier.get();
            viewHolder.onViewCreated(rootView);
            rootView.setTag(viewHolder);
        } else {
            rootView = view;
        }
        ViewHolder<T> viewHolder = (ViewHolder<T>) rootView.getTag();
        viewHolder.refresh(rootView, getItem(idx), idx);
        return rootView;
    }
}
