/*
 * Shows one order from an Order. An OrderPresenter supplies the price and status, and the
 * AuctionPresenter it returns supplies the image, bid count, title and type icon. The constructor
 * binds the views itself, so a holder is ready as soon as it is built. Refresh can also be called
 * directly without a position.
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

public class OrderDetailHolder extends BaseViewHolder<Order> {

    @Bind(R.id.holder_order_image)
    ImageView mImage; //图片
    @Bind(R.id.holder_order_type_indicator_img)
    ImageView mTypeIndicatorImg; //类型

    @Bind(R.id.holder_order_title_tv)
    TextView mTitleTv;
    @Bind(R.id.holder_order_intro_tv)
    TextView mIntroTv;
    @Bind(R.id.holder_order_times_tv)
    TextView mTimesTv;
    @Bind(R.id.holder_order_status_tv)
    TextView mStatusTv;

    public OrderDetailHolder(View root) {
        // Binding runs here, so the fields are filled before the constructor returns.
        onViewCreated(root);
    }

    @Override
    public void refresh(View root, Order order, int position) {
        // The position is ignored; the list path and the direct path render the same way.
        refresh(root, order);
    }

    public void refresh(View root, Order order) {
        OrderPresenter orderPresenter = new OrderPresenter(order);
        mTitleTv.setText(orderPresenter.getPriceDescription());
        mStatusTv.setText(orderPresenter.getColorfulStatusDescription());
        AuctionPresenter auctionPresenter = orderPresenter.getAuctionPresenter();
        // Loads with root's context and center-crops the image.
        ImageLoader.loadImage(root.getContext(), auctionPresenter.getAuctionFirstImage())
                .centerCrop()
                .into(mImage);
        // Here the text views are enabled when the auction is finished and disabled while it is
        // open. The status view's enabled state is not touched.
        boolean enableStyle = auctionPresenter.isFinished();
        mTitleTv.setEnabled(enableStyle);
        mTimesTv.setText(auctionPresenter.getBidTimesDescription());
        mTimesTv.setEnabled(enableStyle);
        mIntroTv.setText(auctionPresenter.getTitle());
        mIntroTv.setEnabled(enableStyle);
        mTypeIndicatorImg.setImageResource(auctionPresenter.getAuctionTypeIndicator());
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        ButterKnife.bind(this, root);
    }
}
