/*
 * Binds an album row holder from PersonalAlbumAdapter to its layout: the constructor finds the
 * cover image, name, photo count label and root layout by id and stores them on the target, which
 * the adapter's bind step then fills with album data; unbind clears them.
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

public class PersonalAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PersonalAlbumAdapter.ViewHolder target;

  @UiThread
  public PersonalAlbumAdapter$ViewHolder_ViewBinding(PersonalAlbumAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.ivAlbum, "field 'ivAlbum'", RoundImageView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tvAlbumName, "field 'tvAlbumName'", TextView.class);
    target.tvAlbumCount = Utils.findRequiredViewAsType(source, R.id.tvAlbumCount, "field 'tvAlbumCount'", TextView.class);
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAlbumAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, because the first call already set the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlbum = null;
    target.tvAlbumName = null;
    target.tvAlbumCount = null;
    target.clRootView = null;
  }
}
