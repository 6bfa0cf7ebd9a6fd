/*
 * Renders one auction as a card, with title, subtitle, time, status and a follow checkbox that
 * sets or cancels a remind. The constructor inflates the layout into the view itself and binds the
 * fields. showAuction wraps the Auction in an AuctionPresenter, fills the texts from it, then
 * wires the checkbox. A change of the tick sends a logged-out user to login; for a logged-in user
 * it calls addRemind or cancelRemind on the presenter, and the tick is put back if that call
 * fails.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.activity.LoginActivity;
import com.os.bdauction.bo.UserInfoBo;
import com.os.bdauction.modalpresenter.AuctionPresenter;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.utils.Toasts;

public class AuctionInfoView extends RelativeLayout {

    @Bind(R.id.view_auction_info_concern)
    CheckBox mConcern;
    @Bind(R.id.view_auction_info_title)
    TextView mTitle;
    @Bind(R.id.view_auction_info_vise_title)
    TextView mViseTitle;
    @Bind(R.id.view_auction_info_time)
    TextView mTime;
    @Bind(R.id.view_auction_info_status)
    TextView mStatus;

    public AuctionInfoView(Context context) {
        this(context, null);
    }

    public AuctionInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuctionInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_auction_info, this);
        // In the layout editor the fields stay unbound, so showAuction must not run there.
        if (!isInEditMode()) ButterKnife.bind(this);
    }

    public void showAuction(@NonNull Auction auction) {
        AuctionPresenter presenter = new AuctionPresenter(auction);
        mTitle.setText(presenter.getTitle());
        mViseTitle.setText(presenter.getSubtitle());
        mTime.setText(presenter.getTimeDescription());
        mStatus.setText(presenter.getTypedStatusDescription());
        // The listener is removed before setChecked so that restoring the state, for example when
        // this view is reused for another auction, does not fire a remind request.
        mConcern.setOnCheckedChangeListener(null);
        mConcern.setChecked(presenter.hasSetRemind());
        // A finished auction shows its remind state but cannot be toggled.
        mConcern.setEnabled(!presenter.isFinished());
        mConcern.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!UserInfoBo.isLogin()) {
                LoginActivity.startForLogin(buttonView.getContext());
                // Nothing was saved for a logged-out user, so the tick is taken back.
                buttonView.setChecked(false);
            } else {
                // Only a real change of state makes a call: for example, if hasSetRemind is true
                // and the box is still checked, neither branch runs.
                boolean hasSetRemind = presenter.hasSetRemind();
                if (!hasSetRemind && isChecked) {
                    presenter.addRemind(() -> Toasts.show(buttonView.getContext(), "关注成功"),
                            () -> {
                                Toasts.show(buttonView.getContext(), "关注失败");
                                // Reverting fires the listener again with isChecked false; while
                                // the presenter still reports no remind, that call matches neither
                                // branch.
                                buttonView.setChecked(false);
                            });
                }
                if (hasSetRemind && !isChecked) {
                    presenter.cancelRemind(() -> Toasts.show(buttonView.getContext(), "取消关注成功"),
                            () -> {
                                Toasts.show(buttonView.getContext(), "取消关注失败");
                                // The same revert as on a failed add, in the other direction: the
                                // box is checked again.
                                buttonView.setChecked(true);
                            });
                }
            }
        });
    }
}
