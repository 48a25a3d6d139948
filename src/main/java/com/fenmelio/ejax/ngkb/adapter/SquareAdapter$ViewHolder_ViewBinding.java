/*
 * Looks up the eight views of a SquareAdapter.ViewHolder row by id and stores them in the holder's
 * public fields, then nulls them all on unbind. ButterKnife.bind locates this class by the
 * holder's binary name plus "_ViewBinding", so renaming either class breaks binding at runtime.
 */
package com.fenmelio.ejax.ngkb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class SquareAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SquareAdapter.ViewHolder target;

  @UiThread
  public SquareAdapter$ViewHolder_ViewBinding(SquareAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the layout lacks that id
    // or the view there is of another type, so item_square must hold all eight ids with these view
    // types.
    target.tvSquareTitle = Utils.findRequiredViewAsType(source, R.id.tvSquareTitle, "field 'tvSquareTitle'", TextView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tvPhotoCount, "field 'tvPhotoCount'", TextView.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tvFollowCount, "field 'tvFollowCount'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.ivVideoAlbum = Utils.findRequiredViewAsType(source, R.id.ivVideoAlbum, "field 'ivVideoAlbum'", ImageView.class);
    target.ivPlayer = Utils.findRequiredViewAsType(source, R.id.ivPlayer, "field 'ivPlayer'", ImageView.class);
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first call cleared target before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSquareTitle = null;
    target.tvPhotoCount = null;
    target.tvFollowCount = null;
    target.tvFollow = null;
    target.rvContent = null;
    target.ivVideoAlbum = null;
    target.ivPlayer = null;
    target.clRootView = null;
  }
}
