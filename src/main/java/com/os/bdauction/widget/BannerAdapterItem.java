/*
 * Turns one Banner into a full-page view for a ViewPager. It inflates an ImageView, makes a click
 * dispatch the banner through BannerBo, loads the banner picture centre-cropped, and sizes the
 * view to fill the page.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.os.bdauction.R;
import com.os.bdauction.bo.BannerBo;
import com.os.bdauction.pojo.Banner;
import com.os.bdauction.utils.Api;
import com.os.bdauction.utils.ImageLoader;

import rx.functions.Func2;

class BannerAdapterItem implements Func2<Context, Banner, View> {

    @Override
    public View call(Context context, Banner banner) {
        ImageView view = (ImageView) View.inflate(context, R.layout.widget_image_view, null);
        // The setOnClickListener call on the next line marks the view clickable again in Android,
        // so banner clicks still work.
        view.setClickable(false);
        view.setOnClickListener(v -> BannerBo.dispatchBanner(v.getContext(), banner));
        ImageLoader.
            loadImage(context, Api.imageRequestApi(banner.getPicture())).
            centerCrop().
            into(view);
        // The page fills the pager in both directions, so centerCrop crops the picture to the
        // whole page.
        ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
        lp.width = ViewPager.LayoutParams.MATCH_PARENT;
        lp.height = ViewPager.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(lp);
        return view;
    }

}
