/*
 * Binds UserIntroView's layout views to its fields and click handlers. bind looks up each required
 * view by id in source through the Finder and stores seven of them in the target's fields: intro2
 * to intro7 and mViewIntroBtn7. It also attaches a debouncing click listener to fourteen views,
 * view_intro_1 to 7 and view_intro_btn_1 to 7, and each listener forwards to a method on the
 * target. unbind clears the stored fields again.
 */
package com.os.bdauction.widget;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.os.bdauction.R;

public class UserIntroView$$ViewBinder<T extends com.os.bdauction.widget.UserIntroView> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the views exist under source, because each lookup is required. The quoted text
   * names the field or method, so a missing id produces an error that says which binding failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The containers intro2 to intro7 each keep a field and also send clicks to the same
    // onIntroContainerClick. The debouncing wrapper drops rapid repeat clicks before they reach
    // the target.
    view = finder.findRequiredView(source, R.id.view_intro_2, "field 'intro2' and method 'onIntroContainerClick'");
    target.intro2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntroContainerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_intro_3, "field 'intro3' and method 'onIntroContainerClick'");
    target.intro3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntroContainerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_intro_4, "field 'intro4' and method 'onIntroContainerClick'");
    target.intro4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntroContainerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_intro_5, "field 'intro5' and method 'onIntroContainerClick'");
    target.intro5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntroContainerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_intro_6, "field 'intro6' and method 'onIntroContainerClick'");
    target.intro6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntroContainerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_intro_7, "field 'intro7' and method 'onIntroContainerClick'");
    target.intro7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntroContainerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_intro_btn_7, "field 'mViewIntroBtn7' and method 'onBtn7Click'");
    // castView checks that the found view is a Button before it goes into the field. The click
    // listener is still attached to the same view object through the uncast reference.
    target.mViewIntroBtn7 = (Button) finder.castView(view, R.id.view_intro_btn_7, "field 'mViewIntroBtn7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed straight through to the target handler.
        target.onBtn7Click(p0);
      }
    });
    // view_intro_1 and buttons 1 to 6 get listeners but no fields, so unbind has nothing of theirs
    // to clear.
    view = finder.findRequiredView(source, R.id.view_intro_1, "method 'onIntroContainerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntroContainerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_intro_btn_1, "method 'onBtn1Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn1Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_intro_btn_2, "method 'onBtn2Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn2Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_intro_btn_3, "method 'onBtn3Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn3Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_intro_btn_4, "method 'onBtn4Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn4Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_intro_btn_5, "method 'onBtn5Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn5Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_intro_btn_6, "method 'onBtn6Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn6Click(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here. The click listeners set in bind stay on the views, which
   * still hold the target through the listener closures.
   */
  @Override public void unbind(T target) {
    target.intro2 = null;
    target.intro3 = null;
    target.intro4 = null;
    target.intro5 = null;
    target.intro6 = null;
    target.intro7 = null;
    target.mViewIntroBtn7 = null;
  }
}
