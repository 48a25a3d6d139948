/*
 * Binds EveryDayImageContentActivity's four views into its fields and routes iv_back clicks to
 * onViewClicked; unbind clears them all again, and a second unbind throws.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EveryDayImageContentActivity_ViewBinding implements Unbinder {
  public EveryDayImageContentActivity target;

  public View backView;

  @UiThread
  public EveryDayImageContentActivity_ViewBinding(final EveryDayImageContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is absent or of another type, so the layout must
    // contain all four ids.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_src = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'iv_src'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before doClick
    // runs.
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
    EveryDayImageContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind fails at the null check instead of clearing
    // the fields twice.
    this.target = null;

    target.iv_screen = null;
    target.iv_src = null;
    target.tv_title = null;
    target.tv_text = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
