/*
 * Robolectric tests that drive the settings tab, the about page, the browse-only articles, the
 * detect page and the cache cleaner. They click views through AppRunner, then check either the
 * intent a click queued or the activity that AppRunner.follow brings up. Every test starts from
 * the device state installed before it. PayUtil.orderPaid is a static flag that some tests set to
 * skip the reward-video path, and it is cleared after each test. Small helpers take the next
 * queued intent, space out clicks in wall-clock time, read view text and write sized cache files.
 */
package com.fenmelio.ejax.ngkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.fenmelio.ejax.ngkb.only_watch.OnlyAboutActivity;
import com.fenmelio.ejax.ngkb.only_watch.OnlyWatchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/** Issue 17: Settings, about, browse-only articles, detect tools, clean cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void device() {
        // Runs before every test, so each one starts from the same device state that AppRunner
        // installs.
        AppRunner.installDevice();
    }

    @After
    public void resetStandIns() {
        // The flag is static and outlives a test, so a test that sets it to true would otherwise
        // change the pay path of every later test in the same run.
        PayUtil.orderPaid = false;
    }

    @Test
    public void settingsTabRowsOpenTheirPages() throws Exception {
        MainActivity main = AppRunner.launch(MainActivity.class);
        // Gives the main screen 1000 ms of AppRunner.idle before the first click, so the tabs and
        // their fragments exist when they are clicked.
        AppRunner.idle(1_000);
        AppRunner.click(main, R.id.lnSetting);
        assertEquals(View.GONE, AppRunner.find(main, R.id.viewTag).getVisibility());
        assertEquals("no newer version", View.GONE, main.iv_new_update.getVisibility());

        assertEquals(View.VISIBLE, AppRunner.find(main, R.id.clVip).getVisibility());
        AppRunner.click(main, R.id.clVip);
        // Robolectric's getNextStartedActivity removes the intent it returns. Each next() call
        // therefore pairs with the click just before it, and the click-then-check order must be
        // kept.
        assertEquals(NewProActivity.class.getName(), next(main).getComponent().getClassName());
        AppRunner.click(main, R.id.ivWelfareCenter);
        assertEquals(WelfareActivity.class.getName(), next(main).getComponent().getClassName());
        AppRunner.click(main, R.id.flMoreApp);
        assertTrue(next(main).getStringExtra(WebActivity.EXTRA_URL).contains("more-apps"));
        AppRunner.click(main, R.id.flInvited);
        // The invite row starts a wrapper intent, and the ACTION_SEND share is carried inside it
        // as EXTRA_INTENT.
        Intent share = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        AppRunner.click(main, R.id.flScore);
        // The rating row opens a market URI built from the app's own package name, so it matches
        // whatever package the test build has.
        assertEquals("market://details?id=" + main.getPackageName(), next(main).getDataString());
        AppRunner.click(main, R.id.flFeedback);
        assertTrue(next(main).getStringExtra(WebActivity.EXTRA_URL).contains("feedback"));
        AppRunner.click(main, R.id.flAboutUs);
        // AppRunner.follow is used where the test needs the launched activity object itself, not
        // only its intent.
        assertTrue(AppRunner.follow(main) instanceof OnlyAboutActivity);
    }

    @Test
    public void aboutPageOpensContactPrecautionsPrivacyAndAgreement() throws Exception {
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1_000);
        AppRunner.click(main, R.id.lnSetting);
        AppRunner.click(main, R.id.flAboutUs);
        OnlyAboutActivity about = AppRunner.follow(main);

        // On this page each row is pressed with tap rather than AppRunner.click, because the rows
        // are pressed in quick succession. Whatever its id says, this row leads to CallUsActivity.
        tap(about, R.id.rl_setting_score);
        Activity callUs = AppRunner.follow(about);
        assertTrue(callUs instanceof CallUsActivity);
        // The heading is searched in all the text of the window, because the test does not tie it
        // to a view id.
        assertTrue(allText(callUs.getWindow().getDecorView()).contains("联系我们"));
        tap(about, R.id.rl_about_notice);
        Activity precautions = AppRunner.follow(about);
        assertEquals("Copyright © 时光相册 版权所有", text(precautions, R.id.tvCopyright));
        tap(about, R.id.rl_test_google);
        // The privacy and agreement rows open WebActivity, so they are checked only by the URL
        // extra each one carries.
        assertTrue(next(about).getStringExtra(WebActivity.EXTRA_URL).contains("privacy/index-cn.html"));
        tap(about, R.id.rl_setting_invited);
        assertTrue(next(about).getStringExtra(WebActivity.EXTRA_URL).contains("service-protocol.html"));
    }

    @Test
    public void browseOnlyModeShowsArticles() throws Exception {
        Activity splash = AppRunner.launch(SplashActivity.class);
        AppRunner.idle(500);
        // Refusing the privacy dialog once reveals the browse-only entry, tv_only_watch, on the
        // same splash screen.
        AppRunner.click(splash, R.id.tvRefuse);
        AppRunner.click(splash, R.id.tv_only_watch);
        OnlyWatchActivity watch = AppRunner.follow(splash);
        AppRunner.idle(400);
        assertEquals(View.VISIBLE, AppRunner.find(watch, R.id.cl_top).getVisibility());

        tap(watch, R.id.cl_function_one);
        Activity article = AppRunner.follow(watch);
        assertTrue(article instanceof EveryDayImageContentActivity);
        assertEquals("体育精神", text(article, R.id.tv_title));
        assertFalse(text(article, R.id.tv_text).isEmpty());
        assertNotNull(((ImageView) AppRunner.find(article, R.id.iv_src)).getDrawable());

        tap(watch, R.id.cl_function_two);
        Activity longArticle = AppRunner.follow(watch);
        assertTrue(longArticle instanceof EveryDayLongActivity);
        ImageView image = AppRunner.find(longArticle, R.id.iv_src);
        assertNotNull(image.getDrawable());
        // The long article's image gets a layout far taller than it is wide. For example, a width
        // of 100 needs a height above 1000 to pass.
        assertTrue(image.getLayoutParams().height > image.getLayoutParams().width * 10);

        tap(watch, R.id.tv_base);
        assertTrue(AppRunner.follow(watch) instanceof OnlyAboutActivity);
    }

    @Test
    public void newsTabShowsTheArticles() throws Exception {
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1_000);
        AppRunner.click(main, R.id.lnNews);
        assertTrue(main.onlyWatchFragment.isVisible());
        // The news fragment lives inside MainActivity's window, so its article card is clicked
        // through main.
        AppRunner.click(main, R.id.cl_function_four);
        Activity article = AppRunner.follow(main);
        assertEquals(main.getString(R.string.vaccines_title), text(article, R.id.tv_title));
    }

    /**
     * Native graphics mode is needed so that the QR bitmap is really drawn, written out as a file
     * and decoded back with a real width.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detectSavesQrImageAndOpensWebPages() throws Exception {
        PayUtil.orderPaid = true; // a paying user saves without the reward video
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1_000);
        AppRunner.click(main, R.id.ivDetect);
        DetectActivity detect = AppRunner.follow(main);

        AppRunner.click(detect, R.id.tvResultSearch);
        // Dismissing the tip is what makes the page request storage with request code 1.
        AppRunner.click(detect, R.id.tvAllow); // the storage permission tip
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        assertEquals(1, shadowOf(detect).getLastRequestedPermission().requestCode);
        // The shadow application gets the grant, so the app's own permission checks pass.
        // Robolectric does not call the result callback, so the test calls it by hand with both
        // results granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage); // the user allows
        detect.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppRunner.idle(400);
        // Only after the grant and the idle does the QR code appear in ivQrCode.
        assertNotNull(((ImageView) AppRunner.find(detect, R.id.ivQrCode)).getDrawable());
        AppRunner.click(detect, R.id.tvDownload);
        assertEquals("保存成功", AppRunner.toast());
        // The save goes to the public DCIM directory under the fixed name hs_result.jpg.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "hs_result.jpg");
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // Decoding the saved bytes proves the file holds a real image, not just a file that
        // exists.
        Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertNotNull("saved QR image", image);
        assertTrue(image.getWidth() > 0);
        AppRunner.click(detect, R.id.tvDownload); // a second save on the same sheet
        // A second save on the same sheet must not write the other image, hs_mechanism.jpg.
        assertFalse(new File(saved.getParentFile(), "hs_mechanism.jpg").exists());

        AppRunner.click(detect, R.id.tvReserve);
        NetWebActivity web = AppRunner.follow(detect);
        assertEquals("核酸预约", web.tvPageTitle.getText().toString());
        WebView page = (WebView) web.lnWeb.getChildAt(0);
        // The reserve page loads its URL into a WebView that NetWebActivity adds as the first
        // child of lnWeb.
        assertEquals("https://ur.alipay.com/6m1Fed", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void cleanCacheShowsSizeAndEmptiesTheCache() throws Exception {
        // The junk files are written before MainActivity starts, so the size it computes when it
        // starts includes them.
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File externalCache = RuntimeEnvironment.getApplication().getExternalCacheDir();
        write(new File(cache, "a.tmp"), 3_000);
        write(new File(externalCache, "thumbs/b.tmp"), 2_000);
        PayUtil.orderPaid = true; // a paying user cleans without the reward video
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1_000);
        // The two files hold 3000 + 2000 = 5000 bytes, and 5000 / 1024 = 4.8828, shown with two
        // decimals as 4.88KB.
        assertEquals("发现4.88KB垃圾", text(main, R.id.tvClearRubbish));

        AppRunner.click(main, R.id.flClearRubbish);
        AdProgressActivity clean = AppRunner.follow(main);
        assertEquals("已清理4.88KB垃圾", clean.tvResultContent.getText().toString());
        assertEquals(View.VISIBLE, clean.lnResultPager.getVisibility());
        assertFalse(new File(cache, "a.tmp").exists());
        // The cleaner removes the thumbs directory itself, not only the file inside it.
        assertFalse(new File(externalCache, "thumbs").exists());

        AppRunner.click(clean, R.id.ivPageBack);
        // After returning from the result page, the row goes back to its plain label without a
        // size.
        assertEquals("清理垃圾", text(main, R.id.tvClearRubbish));
    }

    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A click that started nothing fails here with a clear assertion instead of a
        // NullPointerException in the caller.
        assertNotNull(intent);
        return intent;
    }

    /** Clicks after half a second (wall clock): the pages ignore taps less than 500 ms apart. */
    private static void tap(Activity activity, int id) throws InterruptedException {
        Thread.sleep(500);
        AppRunner.click(activity, id);
    }

    private static void write(File file, int bytes) throws IOException {
        // The parent directories are created first, so nested paths such as thumbs/b.tmp can be
        // written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file is filled with zero bytes, so its length is exactly the requested count.
            out.write(new byte[bytes]);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) AppRunner.find(activity, id)).getText().toString();
    }

    /**
     * Walks the view tree depth first. A TextView returns its own text without descending, each
     * ViewGroup joins its children's text with newlines, and any other view contributes nothing.
     */
    private static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(allText(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return text.toString();
    }

}
