/*
 * Robolectric tests for the app's start-up and its main screen. They cover the splash privacy
 * dialog and its two links, the permission request, the wait for the device id, and skipping the
 * dialog on a second launch. They also cover the four bottom tabs, the double back press to exit,
 * and the splash ad shown on return from the background. Several tests use real Thread.sleep waits
 * because the app reads the wall clock, while AppRunner.idle moves its queued work along.
 * Persistent preferences, such as agreement and banAd, carry state between launches within one
 * test.
 */
package com.fenmelio.ejax.ngkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SPStaticUtils;
import com.fenmelio.ejax.ngkb.app.MyApplication;
import com.fenmelio.ejax.ngkb.fragment.AlbumFragment;
import com.fenmelio.ejax.ngkb.fragment.PhotoFragment;
import com.fenmelio.ejax.ngkb.fragment.SettingFragment;
import com.fenmelio.ejax.ngkb.only_watch.OnlyWatchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 1 (start-up: privacy dialog, permissions, device id, splash) and job 9 (the main screen's tabs, exit). */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void device() {
        // Every test starts from the same device state installed by AppRunner.
        AppRunner.installDevice();
    }

    private static SplashActivity splashWithDialog() throws Exception {
        SplashActivity splash = AppRunner.launch(SplashActivity.class);
        // The 500 ms idle gives the splash time to show its privacy dialog before the test touches
        // tvContent or the dialog's buttons.
        AppRunner.idle(500);
        return splash;
    }

    @Test
    public void privacyLinksOpenTheAgreementAndThePrivacyPages() throws Exception {
        SplashActivity splash = splashWithDialog();
        TextView content = AppRunner.find(splash, R.id.tvContent);
        // The dialog text carries exactly two ClickableSpans in text order: the agreement link
        // first, then the privacy link.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertTrue(shadowOf(splash).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL).contains("service-protocol"));
        links[1].onClick(content);
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra(WebActivity.EXTRA_URL).contains("index-cn"));
    }

    @Test
    public void agreeWhenTheConfigAsksForPermissionsRequestsThem() throws Exception {
        SplashActivity splash = splashWithDialog();
        // The remote config's isApplyInitPermission answers "true" (the stand-in answers the default).
        MyApplication.getInstance().applyInitPermission = true;
        // The config flag is set by hand before agreeing, so that agreeing takes the
        // permission-request path.
        AppRunner.click(splash, R.id.tvKnow);
        // Agreeing asks for three permissions at once under request code 1315.
        assertEquals(1315, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertEquals(3, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The test grants READ_PHONE_STATE in the shadow application and passes only the third
        // result as granted. The app then records PhoneState as true.
        splash.onRequestPermissionsResult(1315, splash.permissions, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(PreferenceUtil.getBoolean("PhoneState", false));
        // Ten seconds of idle cover the splash's remaining waits before it starts MainActivity.
        AppRunner.idle(10_000);
        assertTrue(AppRunner.follow(splash) instanceof MainActivity);
    }

    @Test
    public void refuseTwiceExits() throws Exception {
        SplashActivity splash = splashWithDialog();
        AppRunner.click(splash, R.id.tvRefuse);
        // The first refusal does not exit. It reveals the browse-only entry instead.
        assertTrue(AppRunner.find(splash, R.id.tv_only_watch) != null);
        AppRunner.click(splash, R.id.tvRefuse);
        assertTrue(splash.isFinishing());
        // The second refusal finishes the splash without starting any other activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void deviceIdWaitEndsWithErrorAndTheSplashGoesOn() throws Exception {
        SplashActivity splash = splashWithDialog();
        AppRunner.click(splash, R.id.tvKnow);
        // After 8.5 s of idle the device-id wait has ended. The app stores "error" under oaid_,
        // marks oaidReady, and the splash still moves on to MainActivity.
        AppRunner.idle(8_500);
        assertEquals("error", SPStaticUtils.getString("oaid_"));
        assertTrue(MyApplication.getInstance().oaidReady);
        assertTrue(AppRunner.follow(splash) instanceof MainActivity);
    }

    @Test
    public void secondLaunchSkipsThePrivacyDialog() throws Exception {
        SplashActivity first = splashWithDialog();
        AppRunner.click(first, R.id.tvKnow);
        AppRunner.idle(10_000);
        SplashActivity second = splashWithDialog();
        // The first launch's agreement persists, so the second splash has no dialog and no tvKnow
        // button.
        assertNull(AppRunner.find(second, R.id.tvKnow));
        AppRunner.idle(10_000);
        assertTrue(AppRunner.follow(second) instanceof MainActivity);
    }

    @Test
    public void theFourTabsSwitchTheirIconColourAndFragment() throws Exception {
        MainActivity main = AppRunner.launch(MainActivity.class);
        int on = ContextCompat.getColor(main, R.color.bg_5F4AE1);
        int off = ContextCompat.getColor(main, R.color.tv_b2);
        int[] tabs = {R.id.lnPhoto, R.id.lnNews, R.id.lnSetting, R.id.lnAlbum};
        Class<?>[] fragments = {PhotoFragment.class, OnlyWatchFragment.class, SettingFragment.class, AlbumFragment.class};
        TextView[] labels = {main.tvPhoto, main.tvNews, main.tvSetting, main.tvAlbum};
        // After each tab click, only that tab's label uses the on colour. Every attached fragment
        // must be visible exactly when it is an instance of that tab's class.
        for (int i = 0; i < tabs.length; i++) {
            AppRunner.click(main, tabs[i]);
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(i == j ? on : off, labels[j].getCurrentTextColor());
            }
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The fragment's simple name is the failure message, so a mismatch names the
                // fragment at fault.
                assertEquals(f.getClass().getSimpleName(), fragments[i].isInstance(f), f.isVisible());
            }
        }
        // The loop ended on the Album tab, so only the album icon shows its selected resource.
        // Icons are swapped by drawable resource, while the news icon is tinted.
        assertEquals(R.mipmap.ic_tab_album_s, iconRes(main.viewAlbum));
        assertEquals(R.mipmap.ic_tab_photo_n, iconRes(main.viewPhoto));
        assertEquals(R.mipmap.ic_tab_setting_n, iconRes(main.viewSetting));
        // The news icon is not swapped by resource. Its state is shown by a SRC_ATOP colour
        // filter: the off colour when unselected and color_8b7af6 when selected.
        assertEquals(new PorterDuffColorFilter(off, PorterDuff.Mode.SRC_ATOP), main.viewNews.getColorFilter());
        AppRunner.click(main, R.id.lnNews);
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(main, R.color.color_8b7af6), PorterDuff.Mode.SRC_ATOP),
                main.viewNews.getColorFilter());
        AppRunner.click(main, R.id.lnSetting);
        assertEquals(R.mipmap.ic_tab_setting_s, iconRes(main.viewSetting));
        AppRunner.click(main, R.id.lnPhoto);
        assertEquals(R.mipmap.ic_tab_photo_s, iconRes(main.viewPhoto));
        assertEquals(R.mipmap.ic_tab_album_n, iconRes(main.viewAlbum));
    }

    private static int iconRes(ImageView view) {
        // Robolectric's shadow drawable records the resource id it was inflated from, which lets
        // the test compare icons by resource.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void backTwiceWithinASecondLeaves() throws Exception {
        MainActivity main = AppRunner.launch(MainActivity.class);
        // The app reads the wall clock (System.currentTimeMillis), so the waits are real.
        main.onBackPressed();
        AppRunner.idle(100);
        assertTrue(ShadowToast.showedCustomToast(main.getString(R.string.toast_exist_app), android.R.id.message));
        assertFalse(main.isFinishing());
        Thread.sleep(1_100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        Thread.sleep(300);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Sends the activity to the background for {@code away} ms (wall clock, as the app reads it) and back; answers what it started. */
    private static Intent awayAndBack(ActivityController<MainActivity> controller, long away) throws InterruptedException {
        // Clearing first ensures that the intent returned below was started by this return to the
        // foreground and not earlier.
        shadowOf(controller.get()).clearNextStartedActivities();
        controller.pause().stop();
        Thread.sleep(away);
        controller.restart().resume();
        AppRunner.idle(200);
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void returnFromBackgroundShowsTheSplashAdUnlessBanned() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppRunner.idle(1_000);
        // A 100 ms absence starts nothing, while an 800 ms absence starts SplashAdActivity on
        // return.
        assertNull(awayAndBack(controller, 100));
        Intent ad = awayAndBack(controller, 800);
        assertEquals(SplashAdActivity.class.getName(), ad.getComponent().getClassName());
        PreferenceUtil.put("banAd", true);
        // With banAd set, one return shows no ad, and the flag is used up: it reads false
        // afterwards.
        assertNull(awayAndBack(controller, 800));
        assertFalse(PreferenceUtil.getBoolean("banAd", true));
    }
}
