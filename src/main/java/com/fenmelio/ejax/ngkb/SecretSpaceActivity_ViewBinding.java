/*
 * Looks up the secret-space screen's views in a given root view, stores them in the activity's
 * public fields, and wires six clickable views so each click goes to the activity's single
 * onClick(View) through a debouncing listener. The constructor runs on the UI thread once the
 * layout exists. Every lookup is required, so a missing id or a wrong view type throws during
 * construction. unbind() undoes this: it nulls the activity fields, detaches the listeners and
 * drops the held views. It may run only once per binding, because clearing the activity reference
 * marks the binding as gone.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SecretSpaceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. A non-null value means the bindings are live, and unbind() sets it to
   * null.
   */
  public SecretSpaceActivity activity;

  /**
   * Views that get click listeners are kept here only so unbind() can detach those listeners.
   * ivMenuMore is also stored in the activity, but the other five are not.
   */
  public View menuMoreView;

  public View pageBackView;

  public View openNowView;

  public View secretView;

  public View deleteView;

  public View cancelView;

  @UiThread
  public SecretSpaceActivity_ViewBinding(final SecretSpaceActivity activity, View source) {
    this.activity = activity;

    activity.tvSecretPhotoCount = Utils.findRequiredViewAsType(source, R.id.tvSecretPhotoCount, "field 'tvSecretPhotoCount'", TextView.class);
    activity.clTitleView = Utils.findRequiredViewAsType(source, R.id.clTitleView, "field 'clTitleView'", ConstraintLayout.class);
    activity.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tvSelectCount, "field 'tvSelectCount'", TextView.class);
    activity.flSelectTitle = Utils.findRequiredViewAsType(source, R.id.flSelectTitle, "field 'flSelectTitle'", FrameLayout.class);
    activity.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    activity.lnEditView = Utils.findRequiredViewAsType(source, R.id.lnEditView, "field 'lnEditView'", LinearLayout.class);
    activity.lnEmpty = Utils.findRequiredViewAsType(source, R.id.lnEmpty, "field 'lnEmpty'", FrameLayout.class);
    activity.lnOpenPro = Utils.findRequiredViewAsType(source, R.id.lnOpenPro, "field 'lnOpenPro'", LinearLayout.class);
    // ivMenuMore is both an injected field and a click target. It is fetched once as a plain View
    // and cast separately for the field, and that same instance receives the listener.
    View view = Utils.findRequiredView(source, R.id.ivMenuMore, "field 'ivMenuMore' and method 'onClick'");
    activity.ivMenuMore = Utils.castView(view, R.id.ivMenuMore, "field 'ivMenuMore'", ImageView.class);
    menuMoreView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so rapid taps reach activity.onClick once. All six targets share that handler,
    // which tells them apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // These five views are click targets only. Their lookup messages name just the method, and no
    // activity field receives them.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    pageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpenNow, "method 'onClick'");
    openNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSecret, "method 'onClick'");
    secretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing lets the field be nulled first, so a second unbind() hits
    // the null check and throws instead of touching cleared fields.
    SecretSpaceActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tvSecretPhotoCount = null;
    activity.clTitleView = null;
    activity.tvSelectCount = null;
    activity.flSelectTitle = null;
    activity.rvContent = null;
    activity.lnEditView = null;
    activity.lnEmpty = null;
    activity.lnOpenPro = null;
    activity.ivMenuMore = null;

    // Listeners are cleared before the references are dropped, so these views no longer call into
    // the activity once it is unbound.
    menuMoreView.setOnClickListener(null);
    menuMoreView = null;
    pageBackView.setOnClickListener(null);
    pageBackView = null;
    openNowView.setOnClickListener(null);
    openNowView = null;
    secretView.setOnClickListener(null);
    secretView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
