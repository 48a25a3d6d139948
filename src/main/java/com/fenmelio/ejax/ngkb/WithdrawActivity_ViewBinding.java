/*
 * Fills WithdrawActivity's tvMyScore and lnForeverVip from the layout and forwards clicks on four
 * views to its onClick through debouncing listeners. The four clicked views are kept here only so
 * unbind can detach their listeners. unbind may run once and throws if called again.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and unbind.
   */
  public WithdrawActivity target;

  public View ivPageBackView;

  public View tvExchangeNowView;

  public View tvExchangeHundredView;

  public View tvFiveHundredView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // Throws when either id is absent or the view is not of the expected class.
    target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tvMyScore, "field 'tvMyScore'", TextView.class);
    target.lnForeverVip = Utils.findRequiredViewAsType(source, R.id.lnForeverVip, "field 'lnForeverVip'", LinearLayout.class);
    View view;
    // Covers the same ids as WithdrawActivity's @OnClick list. An id without a listener here never
    // reaches onClick.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExchangeNow, "method 'onClick'");
    tvExchangeNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExchangeHundred, "method 'onClick'");
    tvExchangeHundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFiveHundred, "method 'onClick'");
    tvFiveHundredView = view;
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
    WithdrawActivity target = this.target;
    // Reached on a repeated unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyScore = null;
    target.lnForeverVip = null;

    // Each clicked view keeps a listener that captures target until it is removed here.
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    tvExchangeNowView.setOnClickListener(null);
    tvExchangeNowView = null;
    tvExchangeHundredView.setOnClickListener(null);
    tvExchangeHundredView = null;
    tvFiveHundredView.setOnClickListener(null);
    tvFiveHundredView = null;
  }
}
