/*
 * Connects the three view fields of PopupCategoryAdapter.ViewHolder to views found by id in the
 * inflated row, and clears them again in unbind, which throws if called a second time.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class PopupCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PopupCategoryAdapter.ViewHolder target;

  @UiThread
  public PopupCategoryAdapter$ViewHolder_ViewBinding(PopupCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the row lacks the id or the view has another class.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.ivIndicator, "field 'ivIndicator'", ImageView.class);
    target.lnRootView = Utils.findRequiredViewAsType(source, R.id.lnRootView, "field 'lnRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupCategoryAdapter.ViewHolder target = this.target;
    // A cleared binding has a null target, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.ivIndicator = null;
    target.lnRootView = null;
  }
}
