/*
 * Connects NewProActivity to its layout. The constructor fills 17 view fields from source and sets
 * click listeners on nine views; unbind clears both groups. Every listener calls the activity's
 * single onClick(View) with the tapped view, so that method must tell the buttons apart by the
 * view it receives. Four views are both stored fields and click targets: the year, month and pro
 * tiles, and tvRestore. The other five are click targets only.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewProActivity_ViewBinding implements Unbinder {
  public NewProActivity target;

  /**
   * Each of these nine references exists only so unbind can remove the listener the constructor
   * set on that view.
   */
  public View viewRenewNow;

  public View viewYearPro;

  public View viewMonthPro;

  public View viewOpenProNow;

  public View viewPageBack;

  public View viewPro;

  public View viewPrivacyPolicy;

  public View viewRestore;

  public View viewTermUse;

  /**
   * Runs on the UI thread. Every view must exist in source with the right type; otherwise binding
   * stops at the first missing one and the later fields stay unset.
   */
  @UiThread
  public NewProActivity_ViewBinding(final NewProActivity target, View source) {
    this.target = target;

    View view;
    // The year plan's amount, unit and tip texts. The month and pro groups below follow the same
    // three-field pattern.
    target.tvYearMoney = Utils.findRequiredViewAsType(source, R.id.tvYearMoney, "field 'tvYearMoney'", TextView.class);
    target.tvYearUnit = Utils.findRequiredViewAsType(source, R.id.tvYearUnit, "field 'tvYearUnit'", TextView.class);
    target.tvYearTip = Utils.findRequiredViewAsType(source, R.id.tvYearTip, "field 'tvYearTip'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast into the field,
    // remembered for unbind, and then given its listener. The description names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.clYearPro, "field 'clYearPro' and method 'onClick'");
    target.clYearPro = Utils.castView(view, R.id.clYearPro, "field 'clYearPro'", ConstraintLayout.class);
    viewYearPro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tvMonthMoney, "field 'tvMonthMoney'", TextView.class);
    target.tvMonthUnit = Utils.findRequiredViewAsType(source, R.id.tvMonthUnit, "field 'tvMonthUnit'", TextView.class);
    target.tvMonthTip = Utils.findRequiredViewAsType(source, R.id.tvMonthTip, "field 'tvMonthTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clMonthPro, "field 'clMonthPro' and method 'onClick'");
    target.clMonthPro = Utils.castView(view, R.id.clMonthPro, "field 'clMonthPro'", ConstraintLayout.class);
    viewMonthPro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProMoney = Utils.findRequiredViewAsType(source, R.id.tvProMoney, "field 'tvProMoney'", TextView.class);
    target.tvProUnit = Utils.findRequiredViewAsType(source, R.id.tvProUnit, "field 'tvProUnit'", TextView.class);
    target.tvProTip = Utils.findRequiredViewAsType(source, R.id.tvProTip, "field 'tvProTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clPro, "field 'clPro' and method 'onClick'");
    target.clPro = Utils.castView(view, R.id.clPro, "field 'clPro'", ConstraintLayout.class);
    viewPro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two containers and the expiry text get no listener, so taps on them never reach
    // onClick.
    target.clNoVip = Utils.findRequiredViewAsType(source, R.id.clNoVip, "field 'clNoVip'", ConstraintLayout.class);
    target.clRenew = Utils.findRequiredViewAsType(source, R.id.clRenew, "field 'clRenew'", ConstraintLayout.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tvExpireDate, "field 'tvExpireDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRestore, "field 'tvRestore' and method 'onClick'");
    target.tvRestore = Utils.castView(view, R.id.tvRestore, "field 'tvRestore'", TextView.class);
    viewRestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    // From here on the views are click targets only. Nothing is stored in the activity; only the
    // local reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    viewPageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpenProNow, "method 'onClick'");
    viewOpenProNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTermUse, "method 'onClick'");
    viewTermUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "method 'onClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last listener; its view reference is released at the end of unbind like the
    // others.
    view = Utils.findRequiredView(source, R.id.tvRenewNow, "method 'onClick'");
    viewRenewNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be cleared before the views are nulled. A second
    // call throws, because target is already null.
    NewProActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, so activity code that runs after
    // unbind cannot use them.
    target.tvYearMoney = null;
    target.tvYearUnit = null;
    target.tvYearTip = null;
    target.clYearPro = null;
    target.tvMonthMoney = null;
    target.tvMonthUnit = null;
    target.tvMonthTip = null;
    target.clMonthPro = null;
    target.tvProMoney = null;
    target.tvProUnit = null;
    target.tvProTip = null;
    target.clPro = null;
    target.clNoVip = null;
    target.clRenew = null;
    target.tvExpireDate = null;
    target.tvRestore = null;
    target.horizontalScrollView = null;

    // Removing each listener drops the listener's reference to the old target, and then the view
    // reference itself is dropped.
    viewYearPro.setOnClickListener(null);
    viewYearPro = null;
    viewMonthPro.setOnClickListener(null);
    viewMonthPro = null;
    viewPro.setOnClickListener(null);
    viewPro = null;
    viewRestore.setOnClickListener(null);
    viewRestore = null;
    viewPageBack.setOnClickListener(null);
    viewPageBack = null;
    viewOpenProNow.setOnClickListener(null);
    viewOpenProNow = null;
    viewTermUse.setOnClickListener(null);
    viewTermUse = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewRenewNow.setOnClickListener(null);
    viewRenewNow = null;
  }
}
