/*
 * Shows a row of auction banners as an auto-scrolling pager with a dot indicator, and keeps each
 * banner's auction in step with pushed auction updates. showBanners sets the list as the pager's
 * adapter and starts scrolling. While the view is attached, it subscribes to auction updates,
 * keeps only the latest batch in each 32 ms window, and handles it on the main thread. Each banner
 * whose auction appears in that batch gets a clone of the updated auction. Detaching stops the
 * scrolling and ends the subscription.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.adapter.StaticPagerAdapter;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.pojo.Banner;
import com.os.bdauction.socket.pushreceiver.AuctionUpdateReceiver;
import com.os.bdauction.utils.LogError;
import com.os.bdauction.widget.autoscrollviewpager.AutoScrollViewPager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 顶部广告滚动条
 */
public class SlideShowView extends LinearLayout {
    @Bind(R.id.view_home_header_slide_show)
    AutoScrollViewPager mSlideShow;
    @Bind(R.id.view_home_header_view_pager_indicator)
    CircleViewPagerIndicator mViewPagerIndicator;

    /**
     * Stays empty until showBanners runs, so update batches that arrive earlier walk no banners.
     */
    private List<Banner> mBanners = Collections.emptyList();

    private CompositeSubscription mSubscription;

    public SlideShowView(Context context) {
        super(context);
        inflate(context, R.layout.view_home_header_view, this);
        // The layout editor skips binding, so mSlideShow and mViewPagerIndicator stay null there.
        if (!isInEditMode()) {
            ButterKnife.bind(this);
            mSlideShow.setInterval(5000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without this, a repeated attach would leave the earlier subscription running alongside
        // the new one.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = new CompositeSubscription(
                AuctionUpdateReceiver.observeAuctionUpdate()
                        .throttleLast(32, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(auctions -> {
                            for (Banner banner : mBanners) {
                                updateBannerAuction(auctions, banner);
                            }
                        }, new LogError())
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        mSlideShow.stopAutoScroll();
        // mSubscription is assigned on every attach, so this call depends on the view having been
        // attached first.
        mSubscription.unsubscribe();
        super.onDetachedFromWindow();
    }

    public void stopAutoScroll() {
        mSlideShow.stopAutoScroll();
    }

    private void updateBannerAuction(List<Auction> updateAuctions, Banner banner) {
        Auction bannerAuction = banner.getAuction();
        if (bannerAuction != null) {
            // indexOf matches through Auction.equals, not by reference, so a pushed copy of the
            // same auction is found.
            int index = updateAuctions.indexOf(bannerAuction);
            if (index != -1) {
                // The banner stores its own clone, not the element of the pushed list.
                Auction updateAuction = updateAuctions.get(index).clone();
                banner.setAuction(updateAuction);
            }
        }
    }

    public void showBanners(List<Banner> banners) {
        mBanners = banners;
        // The adapter receives the same list object that the update handler walks, so updated
        // auctions land in the banners the pager was given.
        mSlideShow.setAdapter(new StaticPagerAdapter<>(banners, new BannerAdapterItem()));
        mViewPagerIndicator.setViewPager(mSlideShow);
        mSlideShow.startAutoScroll();
    }
}
