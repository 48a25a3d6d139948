/*
 * Fills an album cell holder from its layout: the constructor finds the cover image, name label
 * and root layout by id in the source view and assigns them to the target; unbind forgets the
 * target and nulls the three fields.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

import org.raphets.roundimageview.RoundImageView;

public class MapPugAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MapPugAdapter$ViewHolder target;

  @UiThread
  public MapPugAdapter$ViewHolder_ViewBinding(MapPugAdapter$ViewHolder target, View source) {
    this.target = target;

    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.ivAlbum, "field 'ivAlbum'", RoundImageView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tvAlbumName, "field 'tvAlbumName'", TextView.class);
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapPugAdapter$ViewHolder target = this.target;
    // The stored target marks a live binding, so calling unbind again after it was nulled throws
    // rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlbum = null;
    target.tvAlbumName = null;
    target.clRootView = null;
  }
}
