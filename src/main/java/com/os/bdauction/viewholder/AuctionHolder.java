/*
 * Renders one auction in a list row from an AuctionPresenter: price intro, title, bid count,
 * coloured status text, the first image, and the presenter's detail click listener. onViewCreated
 * binds the views through ButterKnife and must run before refresh.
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

public class AuctionHolder extends BaseViewHolder<Auction> {

    @Bind(R.id.holder_auction_image)
    ImageView mImage;

    @Bind(R.id.holder_auction_type_indicator_img) ImageView mTypeIndicatorImg;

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
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        ButterKnife.bind(this, root);

    }

    @Override
    public void refresh(View root, Auction data, int position) {
        AuctionPresenter presenter = new AuctionPresenter(data);
        // Both indicators are hidden on every refresh. INVISIBLE keeps their layout space, so the
        // row does not shift.
        mTypeIndicatorImg.setVisibility(View.INVISIBLE);
        mOutIndicatorView.setVisibility(View.INVISIBLE);
        // Finished auctions disable the three text views so they can show their disabled state;
        // mStatusTv stays enabled.
        boolean enabled = !presenter.isFinished();
        // mTitleTv shows the price intro, while mIntroTv shows the title.
        mTitleTv.setText(presenter.getPriceIntro());
        mTitleTv.setEnabled(enabled);
        mIntroTv.setText(presenter.getTitle());
        mIntroTv.setEnabled(enabled);
        mTimesTv.setText(presenter.getBidTimesDescription());
        mTimesTv.setEnabled(enabled);
        mStatusTv.setText(presenter.getColorfulStatusDescription());
        // The image view's own context is used for loading, and centerCrop fills the view by
        // cropping the overflow.
        ImageLoader.loadImage(mImage.getContext(), presenter.getAuctionFirstImage())
            .centerCrop()
            .into(mImage);
        // The presenter supplies this listener, and it is replaced on each refresh so a recycled
        // row opens the right auction.
        root.setOnClickListener(presenter.onClickForShowDetail());
    }



}
