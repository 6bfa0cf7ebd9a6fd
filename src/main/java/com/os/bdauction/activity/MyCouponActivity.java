/*
 * Coupon list screen with three tabs: valid, used and expired coupons. Opening it resets the
 * new-coupon count, and then it builds one MyCouponFragment per use type, puts them in a pager and
 * links the tab indicator to that pager. Tab titles come from a string array resource and match
 * the pages by position.
 */
package com.os.bdauction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.adapter.StaticFragmentPagerAdapter;
import com.os.bdauction.context.CouponUseType;
import com.os.bdauction.fragment.MyCouponFragment;
import com.os.bdauction.socket.pushreceiver.NewCouponReceiver;
import com.os.bdauction.utils.SmartScale;
import com.os.bdauction.widget.viewpagerindicator.ViewPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class MyCouponActivity extends BaseActivity {
    @Bind(R.id.at_my_coupon_view_pager_indicator)
    ViewPagerIndicator indicator;
    @Bind(R.id.at_my_coupon_view_pager)
    ViewPager viewPager;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyCouponActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        // The count is reset as soon as the screen opens, before any coupon page loads.
        NewCouponReceiver.resetNewCouponCount();
        // The order Valid, Used, Expired must match the order of titles in R.array.mycoupon_types,
        // since titles are paired with pages by index.
        List<MyCouponFragment> myCouponFragments = Arrays.asList(
                MyCouponFragment.newInstance(CouponUseType.Valid),
                MyCouponFragment.newInstance(CouponUseType.Used),
                MyCouponFragment.newInstance(CouponUseType.Expired));
        StaticFragmentPagerAdapter<MyCouponFragment> adapter = new StaticFragmentPagerAdapter<>(getSupportFragmentManager(), myCouponFragments);
        viewPager.setAdapter(adapter);
        // With a limit of 3, all three pages stay loaded, so moving between tabs does not rebuild
        // them.
        viewPager.setOffscreenPageLimit(myCouponFragments.size());

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) indicator.getLayoutParams();
        layoutParams.height = SmartScale.len(88);
        indicator.setTabItemTitles(getResources().getStringArray(R.array.mycoupon_types));
        indicator.setVisibleTabCount(myCouponFragments.size());
        // Index 0 opens the screen on the valid-coupons tab.
        indicator.setViewPager(viewPager, 0);
    }
}
