/*
 * Shows one bid record as a guess-record row with a status indicator image, the user name, the
 * guess count and the date. refresh wraps the record in a BidRecordPresenter and copies its values
 * into the views bound in onViewCreated.
 */
package com.os.bdauction.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.modalpresenter.BidRecordPresenter;
import com.os.bdauction.pojo.BidRecord;

public class GuessRecordHolder extends BaseViewHolder<BidRecord> {

    @Bind(R.id.holder_guess_record_indicator)
    ImageView mIndicator;
    @Bind(R.id.holder_guess_record_userName)
    TextView mUserName;
    @Bind(R.id.holder_guess_record_guess_times)
    TextView mGuessTimes;
    @Bind(R.id.holder_guess_record_create_date)
    TextView mCreateDate;

    @Override
    public void refresh(View root, BidRecord record, int position) {
        // A new presenter is built on every refresh, so nothing carries over from one position to
        // the next.
        BidRecordPresenter presenter = new BidRecordPresenter(record);
        // getGuessStatusIndicator supplies an int drawable resource id, which is passed straight
        // to setImageResource.
        mIndicator.setImageResource(presenter.getGuessStatusIndicator());
        mUserName.setText(presenter.getUserName());
        mGuessTimes.setText(presenter.getGuessTimesDescription());
        mCreateDate.setText(presenter.getCreateDate());
    }

    @Override
    public void onViewCreated(View root) {
        // As in the other holders, the base font change runs before the fields are bound.
        super.onViewCreated(root);
        ButterKnife.bind(this, root);
    }
}
