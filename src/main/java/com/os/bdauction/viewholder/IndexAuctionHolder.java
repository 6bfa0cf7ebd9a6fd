/*
 * Fills one row of the home auction list from an Auction. Each refresh wraps the item in a new
 * AuctionPresenter and copies its texts, type icon, cover image and click handler onto the bound
 * views. onViewCreated must run before refresh, because the fields stay null until binding.
 */
package com.os.bdauction.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.modalpresenter.AuctionPresenter;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.utils.ImageLoader;

/**
 * 首页拍卖列表
 */
public class IndexAuctionHolder extends BaseViewHolder<Auction> {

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
    public void refresh(View root, Auction auction, int position) {
        AuctionPresenter presenter = new AuctionPresenter(auction);
        mStatusTv.setText(presenter.getColorfulStatusDescription());
        // This list never shows the out indicator, so it is hidden on every refresh.
        mOutIndicatorView.setVisibility(View.INVISIBLE);
        // The three text views are enabled only while the auction is not finished; a finished
        // auction disables all three.
        boolean enableStyle = !presenter.isFinished();
        mTitleTv.setText(presenter.getPriceIntro());
        mTitleTv.setEnabled(enableStyle);
        mIntroTv.setText(presenter.getTitle());
        mIntroTv.setEnabled(enableStyle);
        mTimesTv.setText(presenter.getBidTimesDescription());
        mTimesTv.setEnabled(enableStyle);
        mTypeIndicatorImg.setImageResource(presenter.getAuctionTypeIndicator());
        // The first image is center-cropped to fill the view, using the image view's own context.
        ImageLoader.loadImage(mImage.getContext(), presenter.getAuctionFirstImage())
                .centerCrop()
                .into(mImage);
        // Setting the listener on each refresh replaces any earlier one, so a click opens the
        // detail for the item last passed in.
        root.setOnClickListener(presenter.onClickForShowDetail());
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        // Binding looks up the companion ViewBinder class for this holder and fills the @Bind
        // fields from root.
        ButterKnife.bind(this, root);
    }
}
