/*
 * Binds an AlbumFragment to the views under a root view. The constructor looks up each required
 * view by id, casts it into one of the fragment's view fields, and sends clicks on nine of the
 * views to the fragment's single onClick method through debounced listeners. Each view that gets a
 * listener is also kept in a field of this binding. unbind reverses the work by nulling the
 * fragment's fields and detaching every listener, and it can run only once per binding.
 */
package com.fenmelio.ejax.ngkb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

public class AlbumFragment_ViewBinding implements Unbinder {
  /**
   * Target fragment; unbind sets it to null, which is how a second unbind call is detected.
   */
  public AlbumFragment albumFragment;

  /**
   * Each view* field holds a view that has a click listener, so unbind can detach it later; views
   * that only fill fragment fields are not kept here.
   */
  public View viewSecretSpace;

  public View viewAddMoreAlbum;

  public View viewDetect;

  public View viewDismiss;

  public View viewTimeAlbum;

  public View viewMapPug;

  public View viewVideoAlbum;

  public View viewClearRubbish;

  public View viewReceiveIntegral;

  @UiThread
  public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
    this.albumFragment = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSecretSpace, "field 'tvSecretSpace' and method 'onClick'");
    target.tvSecretSpace = Utils.castView(view, R.id.tvSecretSpace, "field 'tvSecretSpace'", ConstraintLayout.class);
    viewSecretSpace = view;
    // Every listener forwards to the same target.onClick, so the fragment must tell the views
    // apart by id; the debouncing listener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_secret_space_ad = Utils.findRequiredViewAsType(source, R.id.iv_secret_space_ad, "field 'iv_secret_space_ad'", ImageView.class);
    target.iv_clear_ad = Utils.findRequiredViewAsType(source, R.id.iv_clear_ad, "field 'iv_clear_ad'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    // The fragment field tvRubbish is filled from id tvClearRubbish, so the field name and the id
    // differ here.
    target.tvRubbish = Utils.findRequiredViewAsType(source, R.id.tvClearRubbish, "field 'tvRubbish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAddMoreAlbum, "field 'tvAddMoreAlbum' and method 'onClick'");
    target.tvAddMoreAlbum = Utils.castView(view, R.id.tvAddMoreAlbum, "field 'tvAddMoreAlbum'", TextView.class);
    viewAddMoreAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDetect, "field 'ivDetect' and method 'onClick'");
    target.ivDetect = Utils.castView(view, R.id.ivDetect, "field 'ivDetect'", ImageView.class);
    viewDetect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDismiss, "field 'ivDismiss' and method 'onClick'");
    target.ivDismiss = Utils.castView(view, R.id.ivDismiss, "field 'ivDismiss'", ImageView.class);
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icReceiveIntegral, "field 'icReceiveIntegral' and method 'onClick'");
    target.icReceiveIntegral = Utils.castView(view, R.id.icReceiveIntegral, "field 'icReceiveIntegral'", ImageView.class);
    viewReceiveIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last four views get click handling only; the fragment has no field for them, so this
    // binding holds the only reference.
    view = Utils.findRequiredView(source, R.id.tvTimeAlbum, "method 'onClick'");
    viewTimeAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMapPug, "method 'onClick'");
    viewMapPug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVideoAlbum, "method 'onClick'");
    viewVideoAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flClearRubbish, "method 'onClick'");
    viewClearRubbish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumFragment target = this.albumFragment;
    // The target field is cleared before the other fields, so a repeated call fails fast here
    // instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.albumFragment = null;

    target.tvSecretSpace = null;
    target.iv_secret_space_ad = null;
    target.iv_clear_ad = null;
    target.rvContent = null;
    target.tvRubbish = null;
    target.tvAddMoreAlbum = null;
    target.ivDetect = null;
    target.ivDismiss = null;
    target.icReceiveIntegral = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, each of which captures the target fragment.
    viewSecretSpace.setOnClickListener(null);
    viewSecretSpace = null;
    viewAddMoreAlbum.setOnClickListener(null);
    viewAddMoreAlbum = null;
    viewDetect.setOnClickListener(null);
    viewDetect = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
    viewReceiveIntegral.setOnClickListener(null);
    viewReceiveIntegral = null;
    viewTimeAlbum.setOnClickListener(null);
    viewTimeAlbum = null;
    viewMapPug.setOnClickListener(null);
    viewMapPug = null;
    viewVideoAlbum.setOnClickListener(null);
    viewVideoAlbum = null;
    viewClearRubbish.setOnClickListener(null);
    viewClearRubbish = null;
  }
}
