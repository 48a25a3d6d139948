/*
 * Fills the image and name fields of AlbumSpinnerAdapter$ViewHolder from a row view by id, and
 * clears them on unbind. After that, the binding refuses a second unbind. A missing id or wrong
 * view type fails in the constructor.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class AlbumSpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AlbumSpinnerAdapter$ViewHolder target;

  @UiThread
  public AlbumSpinnerAdapter$ViewHolder_ViewBinding(AlbumSpinnerAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups run in the constructor, so the holder is fully populated before the binding is
    // handed back.
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.ivAlbum, "field 'ivAlbum'", ImageView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tvAlbumName, "field 'tvAlbumName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumSpinnerAdapter$ViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlbum = null;
    target.tvAlbumName = null;
  }
}
