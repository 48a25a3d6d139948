/*
 * Fills WelfareActivity's eight view fields from its layout and routes clicks on five views to its
 * onClick through debouncing listeners. tvSignIn and tvWatchNow are both fields and click sources,
 * so each is found once and cast. tvWithdraw, tvExchangeNow and ivDismiss are held only here, for
 * later listener removal. unbind may run once: it nulls the activity's fields and detaches every
 * listener.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WelfareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. A second unbind sees null and throws.
   */
  public WelfareActivity target;

  public View tvSignInView;

  public View tvWatchNowView;

  public View tvWithdrawView;

  public View tvExchangeNowView;

  public View ivDismissView;

  @UiThread
  public WelfareActivity_ViewBinding(WelfareActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view has another type.
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tvExchange, "field 'tvExchange'", TextView.class);
    target.textSwitcher = Utils.findRequiredViewAsType(source, R.id.textSwitcher, "field 'textSwitcher'", TextSwitcher.class);
    target.tvWatchAdCount = Utils.findRequiredViewAsType(source, R.id.tvWatchAdCount, "field 'tvWatchAdCount'", TextView.class);
    View view;
    // When a view is both a field and a click target, one findRequiredView lookup serves both
    // purposes. castView then checks the type and throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvSignIn, "field 'tvSignIn' and method 'onClick'");
    target.tvSignIn = Utils.castView(view, R.id.tvSignIn, "field 'tvSignIn'", TextView.class);
    tvSignInView = view;
    // Every listener forwards to the same target.onClick, which switches on the view id.
    // Debouncing ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWatchNow, "field 'tvWatchNow' and method 'onClick'");
    target.tvWatchNow = Utils.castView(view, R.id.tvWatchNow, "field 'tvWatchNow'", TextView.class);
    tvWatchNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.lnExchangeVip = Utils.findRequiredViewAsType(source, R.id.lnExchangeVip, "field 'lnExchangeVip'", LinearLayout.class);
    // These three views are not fields of the activity, so the binder keeps the only reference
    // unbind needs.
    view = Utils.findRequiredView(source, R.id.tvWithdraw, "method 'onClick'");
    tvWithdrawView = view;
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
    view = Utils.findRequiredView(source, R.id.ivDismiss, "method 'onClick'");
    ivDismissView = view;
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
    WelfareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so the binder stops referencing the activity before the remaining cleanup
    // runs.
    this.target = null;

    target.tvIntegral = null;
    target.tvExchange = null;
    target.textSwitcher = null;
    target.tvWatchAdCount = null;
    target.tvSignIn = null;
    target.tvWatchNow = null;
    target.tvPrice = null;
    target.lnExchangeVip = null;

    // Detaching each listener removes the view's path back to the activity through the captured
    // target.
    tvSignInView.setOnClickListener(null);
    tvSignInView = null;
    tvWatchNowView.setOnClickListener(null);
    tvWatchNowView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvExchangeNowView.setOnClickListener(null);
    tvExchangeNowView = null;
    ivDismissView.setOnClickListener(null);
    ivDismissView = null;
  }
}
