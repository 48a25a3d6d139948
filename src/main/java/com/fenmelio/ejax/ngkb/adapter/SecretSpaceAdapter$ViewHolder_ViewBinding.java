/*
 * Connects the four view fields of SecretSpaceAdapter.ViewHolder to views found by id in the
 * inflated row, and clears them in unbind, which throws once the binding has been cleared.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class SecretSpaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SecretSpaceAdapter.ViewHolder target;

  @UiThread
  public SecretSpaceAdapter$ViewHolder_ViewBinding(SecretSpaceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    // Each lookup throws if the id is missing or the view type differs. icSelect is filled from
    // the ivSelect id.
    target.icSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'icSelect'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.flSelect = Utils.findRequiredViewAsType(source, R.id.flSelect, "field 'flSelect'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretSpaceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw.
    this.target = null;

    target.ivPhoto = null;
    target.icSelect = null;
    target.tvTime = null;
    target.flSelect = null;
  }
}
