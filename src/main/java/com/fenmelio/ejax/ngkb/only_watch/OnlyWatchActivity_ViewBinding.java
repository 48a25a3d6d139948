/*
 * Binds the four bottom items of the watch activity to its onViewClicked. No view fields are
 * injected, so the constructor only looks up each item, keeps it and sets a forwarding click
 * listener; unbind undoes this once.
 */
package com.fenmelio.ejax.ngkb.only_watch;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class OnlyWatchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind call.
   */
  public OnlyWatchActivity target;

  public View albumView;

  public View newsView;

  public View photoView;

  public View settingView;

  @UiThread
  public OnlyWatchActivity_ViewBinding(final OnlyWatchActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the bound layout has no view with this id, so all four ids must exist
    // there.
    view = Utils.findRequiredView(source, R.id.lnAlbum, "method 'onViewClicked'");
    albumView = view;
    // ButterKnife's debouncing listener filters clicks before onViewClicked applies its own
    // isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnPhoto, "method 'onViewClicked'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnNews, "method 'onViewClicked'");
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSetting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyWatchActivity target = this.target;
    // Guards against a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners releases the references to the activity captured by each anonymous
    // listener.
    albumView.setOnClickListener(null);
    albumView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
