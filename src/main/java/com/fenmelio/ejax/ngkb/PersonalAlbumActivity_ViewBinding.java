/*
 * Wires a PersonalAlbumActivity to its layout. Ten views are looked up into activity fields, and
 * nine clickable views get a debounced listener that passes the tapped view to the activity's
 * single onClick(View). Only ivMenuMore is both a field and a click target. The other eight
 * clickable views are held only in this class's view fields, which exist so that unbind can detach
 * their listeners. Binding must come before unbind, and unbind can run only once.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalAlbumActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    public PersonalAlbumActivity target;

    /**
     * Each view field below holds a click target only so that unbind can remove its listener. The
     * declaration order differs from the binding order, but nothing depends on it.
     */
    public View viewIvMenuMore;

    public View viewTvAddTo;

    public View viewTvCancel;

    public View viewTvDelete;

    public View viewTvAddPhoto;

    public View viewTvCreateAlbum;

    public View viewIvPageBack;

    public View viewTvSecret;

    public View viewTvPageBack;

    @UiThread
    public PersonalAlbumActivity_ViewBinding(final PersonalAlbumActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent under source or the view is not of the
        // given class.
        target.flTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'flTitle'", FrameLayout.class);
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tvSelectCount, "field 'tvSelectCount'", TextView.class);
        target.flSelectTitle = Utils.findRequiredViewAsType(source, R.id.flSelectTitle, "field 'flSelectTitle'", FrameLayout.class);
        target.lnEmpty = Utils.findRequiredViewAsType(source, R.id.lnEmpty, "field 'lnEmpty'", LinearLayout.class);
        target.lnEditView = Utils.findRequiredViewAsType(source, R.id.lnEditView, "field 'lnEditView'", LinearLayout.class);
        // Fetched once as a plain View, so the same instance fills the ImageView field and also
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.ivMenuMore, "field 'ivMenuMore' and method 'onClick'");
        target.ivMenuMore = Utils.castView(view, R.id.ivMenuMore, "field 'ivMenuMore'", ImageView.class);
        viewIvMenuMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets the one shared onClick handler tell which control was tapped.
                target.onClick(v);
            }
        });
        target.lnRootView = Utils.findRequiredViewAsType(source, R.id.lnRootView, "field 'lnRootView'", LinearLayout.class);
        target.etAlbumName = Utils.findRequiredViewAsType(source, R.id.etAlbumName, "field 'etAlbumName'", EditText.class);
        // From here on the views have no field in the activity. Only the listener is bound, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        viewIvPageBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onClick'");
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSecret, "method 'onClick'");
        viewTvSecret = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddTo, "method 'onClick'");
        viewTvAddTo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddPhoto, "method 'onClick'");
        viewTvAddPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPageBack, "method 'onClick'");
        viewTvPageBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCreateAlbum, "method 'onClick'");
        viewTvCreateAlbum = view;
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
        PersonalAlbumActivity target = this.target;
        // Because this.target is set to null right after this check, any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields releases the activity's references to the view tree.
        target.flTitle = null;
        target.tvPageTitle = null;
        target.rvContent = null;
        target.tvSelectCount = null;
        target.flSelectTitle = null;
        target.lnEmpty = null;
        target.lnEditView = null;
        target.ivMenuMore = null;
        target.lnRootView = null;
        target.etAlbumName = null;

        // Each listener captures target. Removing it and nulling the holder field stops the views
        // from referencing the activity.
        viewIvMenuMore.setOnClickListener(null);
        viewIvMenuMore = null;
        viewIvPageBack.setOnClickListener(null);
        viewIvPageBack = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
        viewTvSecret.setOnClickListener(null);
        viewTvSecret = null;
        viewTvAddTo.setOnClickListener(null);
        viewTvAddTo = null;
        viewTvAddPhoto.setOnClickListener(null);
        viewTvAddPhoto = null;
        viewTvPageBack.setOnClickListener(null);
        viewTvPageBack = null;
        viewTvCreateAlbum.setOnClickListener(null);
        viewTvCreateAlbum = null;
    }
}
