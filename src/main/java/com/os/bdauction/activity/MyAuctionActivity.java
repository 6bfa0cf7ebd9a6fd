/*
 * Base screen for auction lists split into tabs. onCreate binds the layout, sets the title from
 * the subclass, builds a pager from the subclass's fragments and connects the tab indicator to
 * that pager. A subclass only supplies the title, the tab titles and the pages, and tab titles
 * pair with pages by index.
 */
package com.os.bdauction.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.os.bdauction.R;
import com.os.bdauction.adapter.StaticFragmentPagerAdapter;
import com.os.bdauction.utils.SmartScale;
import com.os.bdauction.widget.TitleView;
import com.os.bdauction.widget.viewpagerindicator.ViewPagerIndicator;
import com.simpleguava.base.Verify;

import java.util.Arrays;

public abstract class MyAuctionActivity extends BaseActivity {
    @Bind(R.id.my_auction_view_pager_indicator)
    ViewPagerIndicator mIndicator;
    @Bind(R.id.my_auction_viewPager)
    ViewPager mViewPager;
    @Bind(R.id.my_auction_title)
    TitleView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rebate);
        ButterKnife.bind(this);
        mTitleView.setTitle(getTitleText());

        Fragment[] fragments = getFragments();
        // Fails at once if a subclass returns null pages, before the adapter or the tab count use
        // the array.
        Verify.verifyNotNull(fragments);
        StaticFragmentPagerAdapter<Fragment> tabAdapter = new StaticFragmentPagerAdapter<>(getSupportFragmentManager(), Arrays.asList(fragments));
        mViewPager.setAdapter(tabAdapter);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIndicator.getLayoutParams();
        // The indicator's height is set to 88 scaled units before the tabs are set up.
        layoutParams.height = SmartScale.len(88);
        mIndicator.setTabItemTitles(getTabTitles());
        // Showing as many tabs as there are pages fits every tab on screen, so none scroll out of
        // view.
        mIndicator.setVisibleTabCount(fragments.length);
        mIndicator.setViewPager(mViewPager, 0);
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // reload the lists.
        mViewPager.setOffscreenPageLimit(fragments.length);
    }

    /**
     * 获得导航栏的标题
     */
    protected abstract CharSequence getTitleText();

    /**
     * 获得导航栏Tab的标题
     */
    protected abstract String[] getTabTitles();


    /**
     * 获得indicator页内容
     */
    protected abstract Fragment[] getFragments();
}
