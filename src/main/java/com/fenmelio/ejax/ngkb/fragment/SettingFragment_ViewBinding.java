/*
 * Connects SettingFragment's annotated fields and its onClick method to the inflated layout. The
 * constructor looks up each required id under source, casts it to the field's type and, for the
 * eight clickable ids, installs a DebouncingOnClickListener that forwards to target.onClick. Those
 * eight views are kept in this class's own fields so unbind can detach their listeners after
 * clearing the fragment's fields. Construction and unbind are paired: one unbind per binding, on
 * the UI thread.
 */
package com.fenmelio.ejax.ngkb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.fenmelio.ejax.ngkb.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is also how a second unbind is
   * detected.
   */
  public SettingFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; the ids flFeedback,
   * flScore, flInvited, flMoreApp and flAboutUs have no matching field on the fragment.
   */
  public View feedbackView;

  public View welfareCenterView;

  public View scoreView;

  public View openProView;

  public View invitedView;

  public View vipLayout;

  public View moreAppView;

  public View aboutUsView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the description string if the id
    // is absent from source, so a layout that drops one of these ids fails at bind time rather
    // than later.
    target.bannerMore = Utils.findRequiredViewAsType(source, R.id.bannerMore, "field 'bannerMore'", Banner.class);
    target.lnMoreApp = Utils.findRequiredViewAsType(source, R.id.lnMoreApp, "field 'lnMoreApp'", LinearLayout.class);
    target.ivOpenPro = Utils.findRequiredViewAsType(source, R.id.ivOpenPro, "field 'ivOpenPro'", ImageView.class);
    // For ids that are both a field and a click target, the view is found once, cast for the
    // field, and then reused for the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.ivWelfareCenter, "field 'ivWelfareCenter' and method 'onClick'");
    target.ivWelfareCenter = Utils.castView(view, R.id.ivWelfareCenter, "field 'ivWelfareCenter'", ImageView.class);
    welfareCenterView = view;
    // DebouncingOnClickListener collapses rapid repeated taps before calling doClick, which passes
    // the tapped view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clVip, "field 'clVip' and method 'onClick'");
    target.clVip = Utils.castView(view, R.id.clVip, "field 'clVip'", ConstraintLayout.class);
    vipLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpenPro, "field 'tvOpenPro' and method 'onClick'");
    target.tvOpenPro = Utils.castView(view, R.id.tvOpenPro, "field 'tvOpenPro'", TextView.class);
    openProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tvOpenTip, "field 'tvOpenTip'", TextView.class);
    target.tvVipTip = Utils.findRequiredViewAsType(source, R.id.tvVipTip, "field 'tvVipTip'", TextView.class);
    target.viewVipBg = Utils.findRequiredView(source, R.id.viewVipBg, "field 'viewVipBg'");
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    // These five ids are click targets only; no field of the fragment receives them.
    view = Utils.findRequiredView(source, R.id.flFeedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flScore, "method 'onClick'");
    scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flInvited, "method 'onClick'");
    invitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flMoreApp, "method 'onClick'");
    moreAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flAboutUs, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Reading and nulling target before any other work makes a second unbind throw instead of
    // touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerMore = null;
    target.lnMoreApp = null;
    target.ivOpenPro = null;
    target.ivWelfareCenter = null;
    target.clVip = null;
    target.tvOpenPro = null;
    target.tvOpenTip = null;
    target.tvVipTip = null;
    target.viewVipBg = null;
    target.viewTag = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment, so
    // the views no longer keep it reachable.
    welfareCenterView.setOnClickListener(null);
    welfareCenterView = null;
    vipLayout.setOnClickListener(null);
    vipLayout = null;
    openProView.setOnClickListener(null);
    openProView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;
    invitedView.setOnClickListener(null);
    invitedView = null;
    moreAppView.setOnClickListener(null);
    moreAppView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}
