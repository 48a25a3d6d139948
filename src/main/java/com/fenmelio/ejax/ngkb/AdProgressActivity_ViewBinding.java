/*
 * Connects the views of AdProgressActivity's layout to its public fields and its back icon to
 * onClick, and clears them again on unbind. The constructor looks up each view in source through
 * Utils.findRequiredViewAsType, which fails when an id is missing or has another type. It keeps
 * the ivPageBack view so unbind can remove its listener.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdProgressActivity_ViewBinding implements Unbinder {
  public AdProgressActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  public View viewPageBack;

  @UiThread
  public AdProgressActivity_ViewBinding(final AdProgressActivity target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splashContainer, "field 'splashContainer'", FrameLayout.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skipView, "field 'skipView'", TextView.class);
    target.clProgressPager = Utils.findRequiredViewAsType(source, R.id.clProgressPager, "field 'clProgressPager'", ConstraintLayout.class);
    target.tvResultType = Utils.findRequiredViewAsType(source, R.id.tvResultType, "field 'tvResultType'", TextView.class);
    target.tvResultContent = Utils.findRequiredViewAsType(source, R.id.tvResultContent, "field 'tvResultContent'", TextView.class);
    target.flInsertAd1 = Utils.findRequiredViewAsType(source, R.id.flInsertAd1, "field 'flInsertAd1'", FrameLayout.class);
    target.flInsertAd3 = Utils.findRequiredViewAsType(source, R.id.flInsertAd3, "field 'flInsertAd3'", FrameLayout.class);
    target.flInsertAd2 = Utils.findRequiredViewAsType(source, R.id.flInsertAd2, "field 'flInsertAd2'", FrameLayout.class);
    target.flInsertAd4 = Utils.findRequiredViewAsType(source, R.id.flInsertAd4, "field 'flInsertAd4'", FrameLayout.class);
    target.lnResultPager = Utils.findRequiredViewAsType(source, R.id.lnResultPager, "field 'lnResultPager'", LinearLayout.class);
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    viewPageBack = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not run
    // sendRefreshEvents and finish twice.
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
    // Clearing target first makes a second unbind throw IllegalStateException. Afterwards every
    // bound field is null, so the activity must not touch these views after unbinding.
    AdProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.splashContainer = null;
    target.skipView = null;
    target.clProgressPager = null;
    target.tvResultType = null;
    target.tvResultContent = null;
    target.flInsertAd1 = null;
    target.flInsertAd3 = null;
    target.flInsertAd2 = null;
    target.flInsertAd4 = null;
    target.lnResultPager = null;
    target.clRootView = null;

    viewPageBack.setOnClickListener(null);
    viewPageBack = null;
  }
}
