/*
 * Wires a photo row holder to its layout: the constructor finds each of the five ids in the source
 * view, casts it to the field's type and stores it on the target; unbind clears the target and
 * every field.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class ExpandTestAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ExpandTestAdapter$ViewHolder target;

  @UiThread
  public ExpandTestAdapter$ViewHolder_ViewBinding(ExpandTestAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view there is of another type, so the
    // inflated layout must hold all five views.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.flSelect = Utils.findRequiredViewAsType(source, R.id.flSelect, "field 'flSelect'", FrameLayout.class);
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandTestAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvTime = null;
    target.ivSelect = null;
    target.flSelect = null;
    target.clRootView = null;
  }
}
