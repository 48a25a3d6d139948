/*
 * Binds PlayerActivity's single videoPlayer field to the JzvdStd with id videoPlayer under source,
 * and fails at bind time if that view is missing or of another type. unbind clears the field and
 * can be called only once.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

public class PlayerActivity_ViewBinding implements Unbinder {
    public PlayerActivity target;

    @UiThread
    public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
        this.target = target;

        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", JzvdStd.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
    }
}
