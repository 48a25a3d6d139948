/*
 * Connects LocationPhotoActivity to its layout through ButterKnife: the constructor looks up each
 * bound view in source by id, stores it in the activity's matching field, and attaches a
 * DebouncingOnClickListener that forwards clicks on the six action views to target.onClick. The
 * clickable views are also kept in this object's own fields so unbind can detach their listeners
 * after clearing the activity's fields. The target field doubles as the bound state: unbind nulls
 * it, and a second unbind throws.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LocationPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it and uses that to detect a repeated call.
   */
  public LocationPhotoActivity target;
  /**
   * Kept only so unbind can remove the click listeners. ivPageBack has no matching field on the
   * activity.
   */
  public View ivMenuMoreView;
  public View ivPageBackView;
  public View tvCancelView;
  public View tvDeleteView;
  public View tvAddToView;
  public View tvSecretView;

  @UiThread
  public LocationPhotoActivity_ViewBinding(LocationPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // Its message names the field, so a layout change fails at bind time instead of later.
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'flTitle'", FrameLayout.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tvSelectCount, "field 'tvSelectCount'", TextView.class);
    target.flSelectTitle = Utils.findRequiredViewAsType(source, R.id.flSelectTitle, "field 'flSelectTitle'", FrameLayout.class);
    target.lnEditView = Utils.findRequiredViewAsType(source, R.id.lnEditView, "field 'lnEditView'", LinearLayout.class);
    target.lnEmpty = Utils.findRequiredViewAsType(source, R.id.lnEmpty, "field 'lnEmpty'", LinearLayout.class);
    // ivMenuMore is both a field and a click source, so it is found once, then cast and listened
    // to.
    view = Utils.findRequiredView(source, R.id.ivMenuMore, "field 'ivMenuMore' and method 'onClick'");
    target.ivMenuMore = Utils.castView(view, R.id.ivMenuMore, "field 'ivMenuMore'", ImageView.class);
    ivMenuMoreView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity's shared
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddPhoto = Utils.findRequiredViewAsType(source, R.id.tvAddPhoto, "field 'tvAddPhoto'", TextView.class);
    // The back button is needed only for its click, so it is found but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onClick'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddTo, "method 'onClick'");
    tvAddToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSecret, "method 'onClick'");
    tvSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every view field on the activity and detaches all six click listeners. Later calls to
   * the activity's UI methods see null views, which updateSelectCount guards against.
   */
  @Override
  @CallSuper
  public void unbind() {
    LocationPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call fails at the check above instead of touching null views.
    this.target = null;

    target.flTitle = null;
    target.tvPageTitle = null;
    target.rvContent = null;
    target.tvSelectCount = null;
    target.flSelectTitle = null;
    target.lnEditView = null;
    target.lnEmpty = null;
    target.ivMenuMore = null;
    target.tvAddPhoto = null;

    ivMenuMoreView.setOnClickListener(null);
    ivMenuMoreView = null;
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvAddToView.setOnClickListener(null);
    tvAddToView = null;
    tvSecretView.setOnClickListener(null);
    tvSecretView = null;
  }
}
