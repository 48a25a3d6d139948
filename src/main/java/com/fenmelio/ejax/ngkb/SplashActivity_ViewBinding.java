/*
 * Fills the splash screen's container and logo fields from the given root and throws on a missing
 * or mistyped view. unbind() nulls them again; with no click listeners it only clears fields, and
 * it throws if called twice.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity activity;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity activity, View source) {
    this.activity = activity;

    activity.container = Utils.findRequiredViewAsType(source, R.id.splashContainer, "field 'container'", FrameLayout.class);
    activity.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity field serves as the bound marker, so a second call throws.
    SplashActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.container = null;
    activity.ivLogo = null;
  }
}
