/*
 * Binds DetectActivity's native-ad container and routes clicks from eight views to the activity's
 * single onClick, which tells them apart by view id. The constructor finds each required view in
 * the layout root, keeps a reference to each clickable view and attaches a debouncing listener.
 * unbind may succeed once; it clears the activity's field and detaches every listener through
 * those references.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DetectActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null here means the bindings were already cleared, and a further
   * unbind throws.
   */
  public DetectActivity target;

  public View tvResultSearchView;

  public View tvReserveView;

  public View tvMechanismView;

  public View tvPolicySearchView;

  public View tvRegionalSummaryView;

  public View flConfirmedCommunityView;

  public View flVaccineNewsView;

  public View ivPageBackView;

  @UiThread
  public DetectActivity_ViewBinding(DetectActivity target, View source) {
    this.target = target;

    View view;
    // flNativeAd is the only view stored on the activity; the clickable views reach the activity
    // only as onClick's argument.
    target.flNativeAd = Utils.findRequiredViewAsType(source, R.id.flNativeAd, "field 'flNativeAd'", FrameLayout.class);
    // A missing id throws here with the quoted description, so every listed view must exist in the
    // bound layout.
    view = Utils.findRequiredView(source, R.id.tvResultSearch, "method 'onClick'");
    tvResultSearchView = view;
    // Every listener has the same body, and the switch in DetectActivity.onClick picks the action
    // from p0's id. Adding a view therefore needs a listener here and a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReserve, "method 'onClick'");
    tvReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMechanism, "method 'onClick'");
    tvMechanismView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPolicySearch, "method 'onClick'");
    tvPolicySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegionalSummary, "method 'onClick'");
    tvRegionalSummaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flConfirmedCommunity, "method 'onClick'");
    flConfirmedCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flVaccineNews, "method 'onClick'");
    flVaccineNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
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
    DetectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, flNativeAd is null in the activity, so the activity's code must not touch it
    // once unbinding has run.
    target.flNativeAd = null;

    // Each listener captures target, so detaching the listeners keeps the old views from holding
    // on to the activity.
    tvResultSearchView.setOnClickListener(null);
    tvResultSearchView = null;
    tvReserveView.setOnClickListener(null);
    tvReserveView = null;
    tvMechanismView.setOnClickListener(null);
    tvMechanismView = null;
    tvPolicySearchView.setOnClickListener(null);
    tvPolicySearchView = null;
    tvRegionalSummaryView.setOnClickListener(null);
    tvRegionalSummaryView = null;
    flConfirmedCommunityView.setOnClickListener(null);
    flConfirmedCommunityView = null;
    flVaccineNewsView.setOnClickListener(null);
    flVaccineNewsView = null;
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
  }
}
