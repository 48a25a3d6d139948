/*
 * Wires the about activity's views to it. The constructor looks up iv_screen and five clickable
 * rows in the inflated source view, keeps each row, and routes its clicks to onViewClicked; unbind
 * later reverses all of this. Each lookup uses ButterKnife's required-view helper, so a layout
 * that lacks any of these ids fails at bind time rather than at click time.
 */
package com.fenmelio.ejax.ngkb.only_watch;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class OnlyAboutActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  public OnlyAboutActivity target;

  public View backView;

  public View settingInvitedView;

  public View settingScoreView;

  public View testGoogleView;

  public View aboutNoticeView;

  @UiThread
  public OnlyAboutActivity_ViewBinding(final OnlyAboutActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing or the
    // view has another type.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // Every row gets its own listener instance, but all of them forward to the single
    // onViewClicked, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
    settingScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
    settingInvitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
    testGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
    aboutNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyAboutActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;

    // Clearing each listener drops the anonymous listener's hold on target, so the views no longer
    // keep the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    settingScoreView.setOnClickListener(null);
    settingScoreView = null;
    settingInvitedView.setOnClickListener(null);
    settingInvitedView = null;
    testGoogleView.setOnClickListener(null);
    testGoogleView = null;
    aboutNoticeView.setOnClickListener(null);
    aboutNoticeView = null;
  }
}
