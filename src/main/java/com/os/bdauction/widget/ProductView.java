/*
 * A vertical list of product properties, rebuilt from scratch on each showProductProperties call.
 * Each property becomes one inflated key/value row whose fonts are replaced by FontManager.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.pojo.ProductProperty;
import com.os.bdauction.utils.FontManager;

import java.util.List;

public class ProductView extends LinearLayout{

    public ProductView(Context context) {
        this(context, null);
    }

    public ProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation makes each added row stack under the previous one.
        setOrientation(VERTICAL);
        if (isInEditMode()){
            return;
        }
        ButterKnife.bind(this);
    }

    /**
     * Removes the old rows first, so a second call replaces the list instead of appending to it.
     * An empty list leaves the view empty.
     */
    public void showProductProperties(List<ProductProperty> propertyList) {
        removeAllViews();
        for (ProductProperty each : propertyList) {
            View view = getInfoView(each.getName(), each.getValue());
            addView(view);
        }
    }

    /**
     * Inflates the row with no parent, so its own layout params are not applied until addView
     * attaches it. It then fills the left and right text views and applies the font change to the
     * whole row.
     */
    private View getInfoView(CharSequence key, CharSequence value) {
        RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getContext(),
                R.layout.view_part_product_info_kv, null);
        TextView leftTv = (TextView)relativeLayout.findViewById(R.id.view_info_part_product_left_tv);
        leftTv.setText(key);

        TextView rightTv = (TextView)relativeLayout.findViewById(R.id.view_info_part_product_right_tv);
        rightTv.setText(value);

        FontManager.changeFont(relativeLayout);

        return relativeLayout;
    }


}
