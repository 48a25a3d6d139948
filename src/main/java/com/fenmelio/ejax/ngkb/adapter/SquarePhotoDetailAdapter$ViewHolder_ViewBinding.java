/*
 * Binds the one image field of a SquarePhotoDetailAdapter.ViewHolder to its view by id, and nulls
 * it on unbind. ButterKnife.bind finds this class by the holder's binary name plus "_ViewBinding".
 * The lookup throws IllegalStateException naming 'ivPhoto' if item_square_photo_detail lacks an
 * ImageView with that id.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class SquarePhotoDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SquarePhotoDetailAdapter.ViewHolder target;

  @UiThread
  public SquarePhotoDetailAdapter$ViewHolder_ViewBinding(SquarePhotoDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquarePhotoDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
  }
}
