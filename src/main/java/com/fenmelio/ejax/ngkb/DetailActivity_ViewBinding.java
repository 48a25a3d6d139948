/*
 * Binds DetailActivity's views and handlers to a layout root. The constructor looks up each
 * required view by id and stores the typed ones in the activity's fields. It forwards page
 * selection to onPageChange and clicks to onClick. Every view that gets a listener is also kept in
 * this object's own fields, so that unbind can detach exactly those listeners later. The
 * constructor must run on the UI thread before the activity reads its bound fields, and unbind may
 * succeed only once per instance.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the bound/cleared marker: unbind sets it to null and refuses to run again when it is
   * already null.
   */
  public DetailActivity target;

  public View viewPagerView;

  /**
   * Kept so that unbind can pass the very same instance to removeOnPageChangeListener; a new
   * listener object would not match, and this one would stay registered.
   */
  public ViewPager.OnPageChangeListener viewPagerPageChangeListener;

  public View viewFlipperView;

  public View ivPageBackView;

  public View ivMoreView;

  public View ivDeleteView;

  public View ivPhotoInfoView;

  public View ivShareView;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description in its error when the id is absent from the
    // layout, so a layout change shows up here rather than later as a null field.
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvPhotoDes = Utils.findRequiredViewAsType(source, R.id.tvPhotoDes, "field 'tvPhotoDes'", TextView.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'flTitle'", FrameLayout.class);
    // The ViewPager is fetched once as a plain View because it backs both the field and the
    // listener; the typed cast follows as a separate step.
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageChange'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    // Only page selection is forwarded, and the scroll callbacks are empty, so onPageChange
    // receives just the newly selected index.
    viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageChange(p0);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerPageChangeListener);
    target.clBottomEdit = Utils.findRequiredViewAsType(source, R.id.clBottomEdit, "field 'clBottomEdit'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper' and method 'onClick'");
    target.viewFlipper = Utils.castView(view, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    viewFlipperView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so onClick sees at
    // most one click of a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These image buttons have no field in the activity; the reference kept here is the only way
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "method 'onClick'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "method 'onClick'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhotoInfo, "method 'onClick'");
    ivPhotoInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onClick'");
    ivShareView = view;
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
    DetailActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The anonymous listeners capture target, so clearing these fields and detaching the listeners
    // below leaves neither side holding the other after unbinding.
    target.tvCreateTime = null;
    target.tvPhotoDes = null;
    target.flTitle = null;
    target.viewPager = null;
    target.clBottomEdit = null;
    target.viewFlipper = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerPageChangeListener);
    viewPagerPageChangeListener = null;
    viewPagerView = null;

    viewFlipperView.setOnClickListener(null);
    viewFlipperView = null;

    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivPhotoInfoView.setOnClickListener(null);
    ivPhotoInfoView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
