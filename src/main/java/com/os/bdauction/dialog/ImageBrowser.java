/*
 * A dark dialog that pages through a list of image URLs. setImageUrlList installs a pager adapter
 * fed by a view factory, links the dot indicator and jumps to the chosen page. The factory
 * inflates a zoomable photo view for each URL and has Glide load the image into it.
 */
package com.os.bdauction.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.os.bdauction.R;
import com.os.bdauction.adapter.StaticPagerAdapter;
import com.os.bdauction.widget.CircleViewPagerIndicator;

import java.util.List;

import rx.functions.Func2;

public class ImageBrowser extends Dialog {

    @Bind(R.id.image_browser_view_pager_indicator)
    CircleViewPagerIndicator mViewPagerIndicator;
    @Bind(R.id.image_browser_view_pager)
    ViewPager mViewPager;

    public ImageBrowser(final Context context) {
        // The black no-title theme is not floating, so the dialog fills the window.
        super(context, android.R.style.Theme_Black_NoTitleBar);
        setContentView(R.layout.dialog_image_browser);
        ButterKnife.bind(this);
    }

    public ImageBrowser setImageUrlList(final List<String> images, final int curPos) {
        // The adapter must be set before setCurrentItem, which has no pages to move to without
        // one. curPos is applied without a scroll animation.
        mViewPager.setAdapter(new StaticPagerAdapter<>(images, getImageItemSupplier()));
        mViewPagerIndicator.setViewPager(mViewPager);
        mViewPager.setCurrentItem(curPos, false);
        return this;
    }

    @NonNull
    public Func2<Context, String, View> getImageItemSupplier() {
        return (context, imageUrl) -> {
            final View view = View.inflate(context, R.layout.widget_photo_view, null);
            final PhotoView photoView = (PhotoView) view.findViewById(R.id.image_browser_photo_item);
            photoView.enable();
            // Shows a placeholder while loading and caches on disk with strategy ALL. The image
            // swaps in without animation, and fitCenter scales it to fit the view without
            // cropping.
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .fitCenter()
                    .into(photoView);
            return view;
        };
    }
}
