/*
 * Binds the single ad container field of a SquareAdapter.HeaderViewHolder to its view in the
 * inflated row, and clears it again on unbind. ButterKnife.bind finds this class by the holder's
 * binary name plus "_ViewBinding", so renaming either class breaks binding at runtime.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class SquareAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public SquareAdapter.HeaderViewHolder target;

  @UiThread
  public SquareAdapter$HeaderViewHolder_ViewBinding(SquareAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.flInsertAd = Utils.findRequiredViewAsType(source, R.id.flInsertAd, "field 'flInsertAd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flInsertAd = null;
  }
}
