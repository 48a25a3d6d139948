/*
 * Binds the rounded image and root layout of a SquarePreviewAdapter.ViewHolder cell by id, and
 * nulls both on unbind. ButterKnife.bind finds this class by the holder's binary name plus
 * "_ViewBinding", and a second unbind throws.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

import org.raphets.roundimageview.RoundImageView;

public class SquarePreviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SquarePreviewAdapter.ViewHolder target;

  @UiThread
  public SquarePreviewAdapter$ViewHolder_ViewBinding(SquarePreviewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The view at ivPhoto must be a RoundImageView or a subclass of it; otherwise the lookup
    // throws IllegalStateException naming the field.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", RoundImageView.class);
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquarePreviewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.clRootView = null;
  }
}
