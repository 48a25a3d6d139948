/*
 * Connects NetWebActivity to its layout. The constructor fills the activity's five view fields
 * from source and sends taps on ivPageBack to its onClick; unbind undoes both.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NetWebActivity_ViewBinding implements Unbinder {
  public NetWebActivity target;

  /**
   * Kept only so unbind can detach the listener the constructor set.
   */
  public View viewPageBack;

  @UiThread
  public NetWebActivity_ViewBinding(final NetWebActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method being bound and appears in the error raised when
    // the view is missing or has another type.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lnWeb = Utils.findRequiredViewAsType(source, R.id.lnWeb, "field 'lnWeb'", LinearLayout.class);
    target.flBannerAd = Utils.findRequiredViewAsType(source, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    target.iv_close_banner = Utils.findRequiredViewAsType(source, R.id.iv_close_banner, "field 'iv_close_banner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    viewPageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetWebActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because these fields are nulled here, NetWebActivity's client callbacks check progressBar
    // for null.
    target.tvPageTitle = null;
    target.progressBar = null;
    target.lnWeb = null;
    target.flBannerAd = null;
    target.iv_close_banner = null;

    viewPageBack.setOnClickListener(null);
    viewPageBack = null;
  }
}
