/*
 * Subclasses supply getLayoutRes and initViews. onCreate sets the content, binds views, creates
 * the dialog helper and styles the bars, in that order, before calling initViews, so setup code
 * can use bound views and the loading dialog. isImmersiveEnabled decides whether the status bar is
 * styled here, and isStatusBarFitted decides whether content sits below it.
 */
package com.fenmelio.ejax.ngkb;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.gyf.immersionbar.ImmersionBar;

import app.common.AppUtils;
import app.common.RealmManager;
import app.common.TaskDialogHelper;

import io.realm.RealmConfiguration;

/**
 * Parent of every screen: sets the layout, binds ButterKnife, applies the immersion bar and then
 * calls initViews. It also holds the loading dialog, the statistics hook, the pro-screen launcher,
 * the realm stores and the VIP product names.
 */
public abstract class BaseActivity extends BFYBaseActivity {
    /**
     * Request code attached to the storage permission request; the result comes back to
     * onRequestPermissionsResult carrying it.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 0x200;
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Goods code of the lifetime VIP, also its order number. */
    public String productId = "album_vip_lifetime";
    /** Goods name of the lifetime VIP. */
    public String vipSpKey = "Lifetime VIP";
    /** Goods names of the yearly and monthly plans. */
    public String yearVipName = "Yearly VIP";
    public String monthVipName = "Monthly VIP";
    /** The production flag passed to the payment calls. */
    public boolean isVipEnabled = true;

    /**
     * Time of the last click that isFastDoubleClick accepted; it starts at 0, so the first click
     * passes.
     */
    private long lastClickTime;
    /**
     * Created in onCreate before initViews; the loading and statistics methods use it, so they
     * fail if called before onCreate.
     */
    private TaskDialogHelper dialogHelper;

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void initViews(@Nullable Bundle savedInstanceState);

    /** Whether the content is laid out below the status bar. */
    public boolean isStatusBarFitted() {
        return true;
    }

    /** Whether this class applies the immersion bar; screens that set their own return false. */
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, which looks up views in it.
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        dialogHelper = new TaskDialogHelper(this, null);
        if (isImmersiveEnabled()) {
            // Dark status-bar icons are always set, but only fitted screens also get a white bar
            // and content placed below it. Screens that return false draw under the bar and size
            // their own spacer with applyStatusBarHeight.
            ImmersionBar immersionBar = ImmersionBar.with(this).statusBarDarkFont(true);
            if (isStatusBarFitted()) {
                immersionBar.fitsSystemWindows(true).statusBarColor(android.R.color.white);
            }
            immersionBar.init();
        }
        initViews(savedInstanceState);
    }

    public void showLoading(String msg) {
        dialogHelper.showLoadingDialog(msg);
    }

    /** The loading dialog is always modal, so cancelable is not applied. */
    public void showLoadingDialog(String msg, boolean cancelable) {
        showLoading(msg);
    }

    public void dismissLoading() {
        dialogHelper.dismissLoading();
    }

    /** Statistics event. */
    public void onLoadProgress(String eventId) {
        dialogHelper.recordEvent(eventId);
    }

    /**
     * Starts NewProActivity for a result, which arrives in onActivityResult with requestCode;
     * "property" and "isAdEnter" are passed on as given.
     */
    public void openProActivity(String property, int requestCode, boolean isAdEnter) {
        Intent intent = new Intent(this, NewProActivity.class);
        intent.putExtra("property", property);
        intent.putExtra("isAdEnter", isAdEnter);
        startActivityForResult(intent, requestCode);
    }

    public void openProActivityForResult(String property, int requestCode) {
        openProActivity(property, requestCode, false);
    }

    /**
     * Banner slot for the given key. The ad SDK serves no banner, so the slot and its close
     * button stay hidden, as they do for VIP users and with ads off.
     */
    public void hideBannerAd(FrameLayout container, ImageView close, String key) {
        container.setVisibility(View.GONE);
        close.setVisibility(View.GONE);
    }

    public void hideLayout(FrameLayout layout) {
        layout.setVisibility(View.GONE);
    }

    public void checkStoragePermission() {
        // Asks only when a permission is missing; the user's answer is delivered later and is not
        // returned here.
        if (!AppUtils.hasPermissions(this, STORAGE_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, REQUEST_STORAGE_PERMISSION);
        }
    }

    /** True for a click less than 500 ms after the previous accepted one. */
    public boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // A rejected click leaves lastClickTime unchanged, so the window counts from the last
        // accepted click: clicks at 1000, 1300 and 1600 ms give false, true, false, since 1600 -
        // 1000 = 600.
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Gives the top spacer view the height of the status bar. */
    public void applyStatusBarHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The view must already have layout params, that is, sit inside a parent layout; its
        // height becomes the status-bar height in pixels and its width is kept.
        params.height = ImmersionBar.getStatusBarHeight(this);
        view.setLayoutParams(params);
    }

    /** PhotoInfo store. */
    public RealmConfiguration getPhotoResultRealm() {
        // The store getters return configurations from the shared RealmManager; callers open and
        // close their own Realm with them, as CreateAlbumActivity does.
        return RealmManager.getInstance().getPhotoResultRealm();
    }

    /** DateRealmBean store. */
    public RealmConfiguration getDateResultRealm() {
        return RealmManager.getInstance().getDateResultRealm();
    }

    /** PersonalAlbum store. */
    public RealmConfiguration getPersonalAlbumRealm() {
        return RealmManager.getInstance().getPersonalAlbumRealm();
    }

    /** LocationInfo store. */
    public RealmConfiguration getLocationResultRealm() {
        return RealmManager.getInstance().getLocationResultRealm();
    }

    /** AlbumCategory store. */
    public RealmConfiguration getAlbumCategoryRealm() {
        return RealmManager.getInstance().getAlbumCategoryRealm();
    }
}
