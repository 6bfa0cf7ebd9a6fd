/*
 * A base class for auction detail presenters that keeps the auction and its detail record for
 * subclasses. It offers a fixed-size figure-and-caption formatter, the detail's product
 * properties, and an automatic passive reminder.
 */
package com.os.bdauction.modalpresenter;

import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;

import com.os.bdauction.R;
import com.os.bdauction.bo.RemindBo;
import com.os.bdauction.pojo.AucDetail;
import com.os.bdauction.pojo.Auction;
import com.os.bdauction.pojo.ProductProperty;
import com.os.bdauction.utils.Font;
import com.os.bdauction.utils.Resources;

import java.util.List;

/**
 * Base presenter for auction detail pages
 */

public class BaseAucDetailPresenter {

    /**
     * Protected and not final, so subclasses can read and replace both.
     */
    protected Auction auction;
    protected AucDetail aucDetail;

    public BaseAucDetailPresenter(@NonNull Auction auction, @NonNull AucDetail aucDetail) {
        this.auction = auction;
        this.aucDetail = aucDetail;
    }

    /**
     * Unlike the version in AuctionPresenter, the scale stays at 7/6 whatever the figure's length.
     */
    protected static CharSequence relativeText(CharSequence fg, CharSequence bg) {
        return new SpannableStringBuilder(new Font(fg).relativeSize(7 / 6f))
                .append(new Font(bg).color(Resources.color(R.color.text_grey)));
    }

    public List<ProductProperty> getProductProperties() {
        return aucDetail.getProperties();
    }

    protected void autoRemind() {
        // Skipped when a reminder already exists, so repeated calls add no duplicate. Both
        // callbacks are empty, so success and failure are ignored.
        if (!RemindBo.hasSetRemind(auction))
            RemindBo.addPassiveRemind(auction, () -> {}, () -> {});
    }
}
