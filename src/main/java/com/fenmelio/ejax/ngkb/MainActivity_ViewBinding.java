/*
 * Binds MainActivity's views and click handling after its layout is inflated. Each required view
 * is looked up by id and cast to its field's type. The tab rows and the guide's tvKnow get
 * listeners that forward to MainActivity.onClick. References to those clickable views are kept
 * here so unbind can detach the listeners and clear the target's fields, which may happen only
 * once.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  public MainActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  public View tvKnowView;

  public View lnNewsView;

  public View lnAlbumView;

  public View lnPhotoView;

  public View lnSettingView;

  /**
   * Missing views make findRequiredView and findRequiredViewAsType throw, and the quoted text
   * names the field or method in the message. A view of the wrong type fails the cast.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, whether or not it also fills a field.
    View view;
    target.viewDiv = Utils.findRequiredView(source, R.id.viewDiv, "field 'viewDiv'");
    target.viewAlbum = Utils.findRequiredViewAsType(source, R.id.viewAlbum, "field 'viewAlbum'", ImageView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tvAlbum, "field 'tvAlbum'", TextView.class);
    target.viewPhoto = Utils.findRequiredViewAsType(source, R.id.viewPhoto, "field 'viewPhoto'", ImageView.class);
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tvPhoto, "field 'tvPhoto'", TextView.class);
    target.viewNews = Utils.findRequiredViewAsType(source, R.id.viewNews, "field 'viewNews'", ImageView.class);
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tvNews, "field 'tvNews'", TextView.class);
    target.viewSetting = Utils.findRequiredViewAsType(source, R.id.viewSetting, "field 'viewSetting'", ImageView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tvSetting, "field 'tvSetting'", TextView.class);
    target.ivGuideArrow = Utils.findRequiredViewAsType(source, R.id.ivGuideArrow, "field 'ivGuideArrow'", ImageView.class);
    target.ivGuideHand = Utils.findRequiredViewAsType(source, R.id.ivGuideHand, "field 'ivGuideHand'", ImageView.class);
    target.clGuideView = Utils.findRequiredViewAsType(source, R.id.clGuideView, "field 'clGuideView'", ConstraintLayout.class);
    // lnNews is both a field and a click source, so it is found once, cast into the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.lnNews, "field 'lnNews' and method 'onClick'");
    target.lnNews = Utils.castView(view, R.id.lnNews, "field 'lnNews'", LinearLayout.class);
    lnNewsView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // posting, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clTabMenu = Utils.findRequiredViewAsType(source, R.id.clTabMenu, "field 'clTabMenu'", LinearLayout.class);
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // lnAlbum, lnPhoto, lnSetting and tvKnow have no fields in MainActivity; only their listeners
    // are set up.
    view = Utils.findRequiredView(source, R.id.lnAlbum, "method 'onClick'");
    lnAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnPhoto, "method 'onClick'");
    lnPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSetting, "method 'onClick'");
    lnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKnow, "method 'onClick'");
    tvKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Setting this.target to null before clearing makes a second call throw IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity keeps no references to these views after unbinding.
    target.viewDiv = null;
    target.viewAlbum = null;
    target.tvAlbum = null;
    target.viewPhoto = null;
    target.tvPhoto = null;
    target.viewNews = null;
    target.tvNews = null;
    target.viewSetting = null;
    target.tvSetting = null;
    target.ivGuideArrow = null;
    target.ivGuideHand = null;
    target.clGuideView = null;
    target.lnNews = null;
    target.clTabMenu = null;
    target.viewTag = null;
    target.iv_new_update = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // target.
    lnNewsView.setOnClickListener(null);
    lnNewsView = null;
    lnAlbumView.setOnClickListener(null);
    lnAlbumView = null;
    lnPhotoView.setOnClickListener(null);
    lnPhotoView = null;
    lnSettingView.setOnClickListener(null);
    lnSettingView = null;
    tvKnowView.setOnClickListener(null);
    tvKnowView = null;
  }
}
