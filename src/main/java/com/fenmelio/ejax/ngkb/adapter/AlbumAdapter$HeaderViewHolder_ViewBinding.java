/*
 * Binds the header row's root LinearLayout from an inflated view into
 * AlbumAdapter.HeaderViewHolder, and clears it again on unbind. The constructor must run before
 * unbind, and unbind can succeed only once.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class AlbumAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public AlbumAdapter.HeaderViewHolder target;

  @UiThread
  public AlbumAdapter$HeaderViewHolder_ViewBinding(AlbumAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Fails right away if the view has no R.id.lnRootView or that view is not a LinearLayout, so a
    // broken header layout shows up at bind time.
    target.lnRootView = Utils.findRequiredViewAsType(source, R.id.lnRootView, "field 'lnRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumAdapter.HeaderViewHolder target = this.target;
    // The first unbind nulls target, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnRootView = null;
  }
}
