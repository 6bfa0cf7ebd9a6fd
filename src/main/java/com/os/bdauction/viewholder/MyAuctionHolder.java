/*
 * Fills one row of the user's own auction list from a UserAuction. The wrapped Auction goes
 * through a new AuctionPresenter, whose texts, status, image and click handler are copied onto the
 * bound views. Unlike the home list, the type icon is always hidden and the out indicator follows
 * the presenter. Binding happens in onViewCreated, which must come before refresh.
 */
package com.os.bdauction.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.modalpresenter.AuctionPresenter;
import com.os.bdauction.pojo.UserAuction;
import com.os.bdauction.utils.ImageLoader;

/**
 * 我的竞拍列表
 */
public class MyAuctionHolder extends BaseViewHolder<UserAuction> {

    @Bind(R.id.holder_auction_image)
    ImageView mImage;
    @Bind(R.id.holder_auction_type_indicator_img)
    ImageView mTypeIndicatorImg;
    @Bind(R.id.holder_auction_out_indicator_view)
    TextView mOutIndicatorView;
    @Bind(R.id.holder_auction_title_tv)
    TextView mTitleTv;
    @Bind(R.id.holder_auction_intro_tv)
    TextView mIntroTv;
    @Bind(R.id.holder_auction_times_tv)
    TextView mTimesTv;
    @Bind(R.id.holder_auction_status_tv)
    TextView mStatusTv;

    @Override
    public void refresh(View root, UserAuction userAuction, int position) {
        // The type icon stays hidden on every refresh in this list.
        mTypeIndicatorImg.setVisibility(View.INVISIBLE);
        AuctionPresenter auctionPresenter = new AuctionPresenter(userAuction.getAuction());

        // Finished auctions disable the three text views; open ones enable them.
        boolean enableStyle = !auctionPresenter.isFinished();
        mTitleTv.setText(auctionPresenter.getPriceIntro());
        mTitleTv.setEnabled(enableStyle);
        mIntroTv.setText(auctionPresenter.getTitle());
        mIntroTv.setEnabled(enableStyle);
        mTimesTv.setText(auctionPresenter.getBidTimesDescription());
        mTimesTv.setEnabled(enableStyle);
        mStatusTv.setText(auctionPresenter.getColorfulStatusDescription());
        // The indicator shows only when the presenter reports the user as out and is hidden
        // otherwise. It is set on every call, so no earlier value lingers.
        mOutIndicatorView.setVisibility(auctionPresenter.isMyselfOut() ? View.VISIBLE : View.INVISIBLE);
        ImageLoader.loadImage(mImage.getContext(), auctionPresenter.getAuctionFirstImage())
                .centerCrop()
                .into(mImage);
        // This replaces any earlier listener, so a click shows the detail of this row's auction.
        root.setOnClickListener(auctionPresenter.onClickForShowDetail());
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        ButterKnife.bind(this, root);
    }
}
