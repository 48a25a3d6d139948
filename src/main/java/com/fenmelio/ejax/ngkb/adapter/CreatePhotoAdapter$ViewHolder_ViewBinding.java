/*
 * Binds the six views of a photo pick cell into CreatePhotoAdapter.ViewHolder: image, duration
 * text, selection icon, root layout, selection frame and play icon. Unbind nulls all six. A
 * missing id or mismatched view type fails in the constructor, and a second unbind throws.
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

public class CreatePhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CreatePhotoAdapter.ViewHolder target;

  @UiThread
  public CreatePhotoAdapter$ViewHolder_ViewBinding(CreatePhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The field is named icSelect but maps to layout id ivSelect.
    target.icSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'icSelect'", ImageView.class);
    // clRootView is the container CreatePhotoAdapter hides for entries that have a type set, so
    // the item layout must contain it.
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
    target.flSelect = Utils.findRequiredViewAsType(source, R.id.flSelect, "field 'flSelect'", FrameLayout.class);
    target.ivPlayer = Utils.findRequiredViewAsType(source, R.id.ivPlayer, "field 'ivPlayer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvTime = null;
    target.icSelect = null;
    target.clRootView = null;
    target.flSelect = null;
    target.ivPlayer = null;
  }
}
