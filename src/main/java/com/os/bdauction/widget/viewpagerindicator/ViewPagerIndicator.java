/*
 * Draws a horizontal tab strip linked to a ViewPager, with a divider along the bottom and an
 * underline that slides under the current tab. setViewPager installs a page listener that moves
 * the underline and scrolls the strip during swipes, highlights the selected tab's text, and
 * forwards every event to the listener stored by setOnPageChangeListener. Tabs come either from
 * inflated XML children, which onFinishInflate resizes, or from setTabItemTitles; each tab gets a
 * click handler that changes the pager page. The Config supplies the paints and text colors, and
 * getTabWidth (screen width divided by the visible count) sets the line lengths and scroll steps.
 */
package com.os.bdauction.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewPagerIndicator extends LinearLayout {

    /**
     * Used until setConfig supplies another one. The underline's stroke width is 10 and the
     * divider's is 1.
     */
    private static final Config DEFAULT_CONFIG = new Config.Builder()
            .dividerColor(Color.parseColor("#e4e4e4"))
            .dividerHeight(1)
            .highlightTextColor(Color.parseColor("#4A4A4A"))
            .normalTextColor(Color.parseColor("#4A4A4A"))
            .indicatorColor(Color.parseColor("#F34D43"))
            .indicatorHeight(10)
            .build();

    /**
     * These paints are rebuilt from the Config on each change by setupPaintByConfig.
     */
    private Paint mIndicatorPaint;
    private Paint mDividerLinePaint;
    //可见的tab数 即一屏显示几个标签项
    private int mTabVisibleCount = 2;
    //指示器的水平偏移位置
    private float mTranslationX;
    //用于存放Tab上的文字颜色、指示器等信息的配置
    private Config mConfig = DEFAULT_CONFIG;
    /**
     * 与ViewPagerIndicator绑定在一起的ViewPager
     */
    public ViewPager mViewPager;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPaintByConfig(mConfig);
    }

    public void setConfig(@NonNull Config config) {
        // Because of the equals check, passing an equal config does no work. Otherwise all text
        // colors are reset and the current page is highlighted again so it shows the new colors.
        if (!config.equals(mConfig)) {
            mConfig = config;
            setupPaintByConfig(mConfig);
            resetTextViewColor();
            if (mViewPager != null) highLightTextView(mViewPager.getCurrentItem());
            invalidate();  //请求重新画图
        }
    }

    /**
     * Only width calculations made after this call see the new count. Children already sized in
     * onFinishInflate keep their widths.
     */
    public final void setVisibleTabCount(int count) {
        if (count <= 0) {
            throw new IllegalArgumentException("count must >= 1");
        }

        mTabVisibleCount = count;
    }

    public final void setTabItemTitles(@NonNull String[] tabTitle) {
        // Replaces any existing tabs. The new TextViews have width 0 and weight 1, so they share
        // the strip equally; for example, 3 titles on a 1080px strip get 360px each.
        removeAllViews();
        for (String title : tabTitle) {
            //add TextView
            addView(generateTextView(getContext(), title));
        }

        // Click handlers call mViewPager directly, so setViewPager must run before any tab is
        // clicked.
        setItemClickEvent();
    }

    private ViewPager.OnPageChangeListener onPageChangeListener;

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        // The listener is read each time an event arrives, so it can be set before or after
        // setViewPager.
        onPageChangeListener = pageChangeListener;
    }

    /**
     * 设置关联的ViewPager
     */
    public void setViewPager(@NonNull ViewPager viewPager, int pos) {
        this.mViewPager = viewPager;
        // This replaces any listener already set on the pager this way.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                //指示器和标签栏跟随页面滚动
                scroll(position, positionOffset);

                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset,
                            positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                resetTextViewColor();
                highLightTextView(position);

                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });

        // setCurrentItem can fire onPageSelected. The explicit highlight afterwards covers the
        // case where pos is already the current item and no selection event arrives.
        viewPager.setCurrentItem(pos);
        highLightTextView(pos);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        /*
        * 绘制底部分隔线和指示器（一条下划线）
        */
        canvas.save();
        canvas.translate(mTranslationX, getHeight() + 5);
        canvas.restore();

        int tabWidth = getTabWidth();

        // Both lines are drawn before super.dispatchDraw, so the tab children paint over them. The
        // divider spans the visible tabs along the last pixel row, and the underline spans one tab
        // width starting at mTranslationX.
        canvas.drawLine(0, getHeight() - 1, mTabVisibleCount * tabWidth, getHeight() - 1,
                mDividerLinePaint);

        //画指示标志
        canvas.drawLine(mTranslationX, getHeight() - 3, mTranslationX + tabWidth, getHeight() - 3,
                mIndicatorPaint);

        super.dispatchDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int total = getChildCount();

        if (total == 0) {
            return;
        }

        for (int i = 0; i < total; i++) {
            View view = getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Weight is cleared so the fixed width below is used. For example, a 1080px screen
            // with the default count of 2 gives 540px per tab.
            layoutParams.weight = 0;          //置0
            layoutParams.width = getScreenWidth(getContext()) / mTabVisibleCount;
            view.setLayoutParams(layoutParams);
        }

        setItemClickEvent();
    }

    //设置高亮的TextView
    private void highLightTextView(int position) {
        // getChildAt returns null for a position out of range, and instanceof is false for null,
        // so nothing changes in that case.
        View view = getChildAt(position);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(mConfig.highlightTextColor);
        }
    }

    //重置TextView颜色
    private void resetTextViewColor() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(mConfig.normalTextColor);
            }
        }
    }


    //设置所有Tab的点击事件，点击后切换到相应的页面
    private void setItemClickEvent() {
        int total = getChildCount();
        for (int i = 0; i < total; i++) {
            View view = getChildAt(i);
            final int itemPos = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(itemPos);
                }
            });
        }
    }

    /**
     * 指示器跟随手指进行滚动
     */
    private void scroll(int position, float offset) {

        // getWidth() / mTabVisibleCount is integer division and is then scaled by the float
        // progress. For example, a width of 1080, a count of 2, position 1 and offset 0.5 give 540
        // * 1.5 = 810.
        mTranslationX = getWidth() / mTabVisibleCount * (position + offset);
        int tabWidth = getTabWidth();
        // The strip scrolls only while a swipe is in progress (offset > 0), from position count-2
        // onward, and only when there are more tabs than fit on screen.
        if (offset > 0.0f && position >= (mTabVisibleCount - 2) && getChildCount() > mTabVisibleCount) {
            //标签总数多于一屏可见数时，滚动标签栏
            if (mTabVisibleCount != 1) {  //当前屏显示2个或 多个以上标签
                // For example, with count 3 and tabWidth 360, position 2 and offset 0.25 give (2 -
                // 1) * 360 + 90 = 450.
                this.scrollTo((position - (mTabVisibleCount - 2)) * tabWidth + (int) (tabWidth * offset), 0);
            } else {  //当前屏只显示1个标签
                this.scrollTo(position * tabWidth + (int) (tabWidth * offset), 0);
            }
        }

        invalidate();  //请求重绘
    }


    private int getTabWidth() {
        return getScreenWidth(getContext()) / mTabVisibleCount;
    }


    private static int getScreenWidth(Context context) {
        // Uses the full width of the default display, not this view's own width.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    //根据配置参数设置所需要画图的画笔参数
    private void setupPaintByConfig(Config config) {
        //创建绘制指示器需要的画笔
        mIndicatorPaint = new Paint();
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setColor(config.indicatorColor);
        mIndicatorPaint.setStyle(Paint.Style.FILL);
        mIndicatorPaint.setStrokeWidth(config.indicatorHeight);

        //绘制每个标签底部的灰线
        mDividerLinePaint = new Paint();
        mDividerLinePaint.setAntiAlias(true);
        mDividerLinePaint.setColor(config.dividerColor);
        mDividerLinePaint.setStyle(Paint.Style.FILL);
        mDividerLinePaint.setStrokeWidth(config.dividerHeight);

    }

    private TextView generateTextView(Context context, String text) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        // New tabs start in the normal color; highlighting happens only through the page listener,
        // setViewPager or setConfig.
        textView.setTextColor(mConfig.normalTextColor);
        textView.setBackgroundResource(0);// no background
        textView.setText(text);
        return textView;
    }

}
