/*
 * Binds the create-album header's root layout, the one view the header needs for its click
 * listener, from the source view into the target; unbind nulls both the target and that field, and
 * a repeat unbind throws.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class PersonalAlbumAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public PersonalAlbumAdapter.HeaderViewHolder target;

  @UiThread
  public PersonalAlbumAdapter$HeaderViewHolder_ViewBinding(
      PersonalAlbumAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAlbumAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRootView = null;
  }
}
