/*
 * Looks up the year line, cover, month label, count and content block of a
 * TimeMonthAdapter.ViewHolder by id, and nulls them on unbind. ButterKnife.bind finds this class
 * by the holder's binary name plus "_ViewBinding", so renaming either class breaks binding at
 * runtime.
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

public class TimeMonthAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TimeMonthAdapter.ViewHolder target;

  @UiThread
  public TimeMonthAdapter$ViewHolder_ViewBinding(TimeMonthAdapter.ViewHolder target, View source) {
    this.target = target;

    // item_time_album_month must contain all five ids with these view types; otherwise the
    // matching lookup throws IllegalStateException naming the field.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.ivAlbum, "field 'ivAlbum'", RoundImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeMonthAdapter.ViewHolder target = this.target;
    // A second call throws here, since target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.ivAlbum = null;
    target.tvTime = null;
    target.tvCount = null;
    target.clContent = null;
  }
}
