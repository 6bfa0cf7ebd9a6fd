/*
 * Fills one order row from an Order. refresh wraps the order in an OrderPresenter and takes its
 * AuctionPresenter. It then writes the price intro, bid times, title, type indicator, status text
 * and first auction image into views that onViewCreated bound beforehand. onViewCreated must
 * therefore run on the row before any refresh.
 */
package com.os.bdauction.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.modalpresenter.AuctionPresenter;
import com.os.bdauction.modalpresenter.OrderPresenter;
import com.os.bdauction.pojo.Order;
import com.os.bdauction.utils.ImageLoader;

public class OrderHolder extends BaseViewHolder<Order> {


    @Bind(R.id.holder_order_image) ImageView   mImage;
    @Bind(R.id.holder_order_type_indicator_img) ImageView mTypeIndicatorImg;
    @Bind(R.id.holder_order_title_tv) TextView mTitleTv;
    @Bind(R.id.holder_order_intro_tv) TextView mIntroTv;
    @Bind(R.id.holder_order_times_tv) TextView mTimesTv;
    @Bind(R.id.holder_order_status_tv) TextView mStatusTv;

    @Override
    public void refresh(View view, Order order, int i) {
        // A new presenter is built on every refresh, so nothing from a previous item is carried
        // across calls.
        OrderPresenter orderPresenter = new OrderPresenter(order);

        AuctionPresenter auctionPresenter = orderPresenter.getAuctionPresenter();
        // The listener is set again on each refresh because the row view is reused for other
        // orders. A stale listener would otherwise act on the earlier order.
        view.setOnClickListener(orderPresenter.onOrderClick());
        boolean isFinished = auctionPresenter.isFinished();
        // title and times
        mTitleTv.setText(auctionPresenter.getPriceIntro());
        mTitleTv.setEnabled(isFinished);
        mTimesTv.setText(auctionPresenter.getBidTimesDescription());
        mTimesTv.setEnabled(isFinished);
        // intro
        mIntroTv.setText(auctionPresenter.getTitle());
        mIntroTv.setEnabled(isFinished);
        // indicator
        mTypeIndicatorImg.setImageResource(auctionPresenter.getAuctionTypeIndicator());
        // status
        mStatusTv.setText(orderPresenter.getColorfulStatusDescription());
        // image
        ImageLoader.loadImage(mImage.getContext(), auctionPresenter.getAuctionFirstImage())
                .centerCrop()
                .into(mImage);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        ButterKnife.bind(this, view);
    }
}
