/*
 * Looks up the album image, root layout and name text in a row view and stores them on
 * AlbumAdapter.ViewHolder. Unbind reverses this by nulling the same three fields and dropping the
 * target. Each lookup fails in the constructor if its id is missing or the view has another type.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

import org.raphets.roundimageview.RoundImageView;

public class AlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AlbumAdapter.ViewHolder target;

  @UiThread
  public AlbumAdapter$ViewHolder_ViewBinding(AlbumAdapter.ViewHolder target, View source) {
    this.target = target;

    // The view must be a RoundImageView, not just any ImageView, because the holder field has that
    // type.
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.ivAlbum, "field 'ivAlbum'", RoundImageView.class);
    target.lnRootView = Utils.findRequiredViewAsType(source, R.id.lnRootView, "field 'lnRootView'", LinearLayout.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tvAlbumName, "field 'tvAlbumName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws instead of quietly
    // touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlbum = null;
    target.lnRootView = null;
    target.tvAlbumName = null;
  }
}
