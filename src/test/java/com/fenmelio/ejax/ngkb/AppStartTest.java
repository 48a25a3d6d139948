/*
 * Robolectric tests of the first run from the splash screen, each on a newly installed device.
 * Agreeing leads, after the splash's delay, to the main screen with the album tab visible, and a
 * picture of that screen is written to target/start.png. Refusing and then choosing browse-only
 * leads to the watch-only screen.
 */
package com.fenmelio.ejax.ngkb;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fenmelio.ejax.ngkb.only_watch.OnlyWatchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The README's start: the launcher activity, the start-up flow of a new user, target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Runs before every test, so no test sees preferences, bus subscribers or storage left by
     * another.
     */
    @Before
    public void device() {
        AppRunner.installDevice();
    }

    @Test
    public void newUserAgreesAndReachesTheAlbumTab() throws Exception {
        Activity splash = AppRunner.launch(SplashActivity.class);
        // Lets the splash's own posted start-up work run before a button is tapped.
        AppRunner.idle(500);
        AppRunner.click(splash, R.id.tvKnow);
        // Ten seconds of looper time covers any delayed move to the main screen.
        AppRunner.idle(10_000);
        Activity main = AppRunner.follow(splash);
        assertTrue(main instanceof MainActivity);
        // The splash must have finished itself when handing over to the main screen.
        assertTrue(splash.isFinishing());
        AppRunner.idle(1_000);
        assertTrue(((MainActivity) main).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.fenmelio.ejax.ngkb.fragment.AlbumFragment && f.isVisible()));
        screenshot(main, new File("target/start.png"));
    }

    @Test
    public void refusedThenBrowseOnlyReachesOnlyWatch() throws Exception {
        Activity splash = AppRunner.launch(SplashActivity.class);
        AppRunner.idle(500);
        AppRunner.click(splash, R.id.tvRefuse);
        // The browse-only button appears only after refusing, and it is found through the same
        // decor view as the splash's own views.
        AppRunner.click(splash, R.id.tv_only_watch);
        assertTrue(AppRunner.follow(splash) instanceof OnlyWatchActivity);
    }

    /**
     * Needs NATIVE graphics mode for real pixels, and the decor view must already be laid out: a
     * zero width or height makes createBitmap throw.
     */
    static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 changes nothing in the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
