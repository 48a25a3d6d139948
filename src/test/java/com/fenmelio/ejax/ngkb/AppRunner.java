/*
 * Test helpers that drive the app under Robolectric the way a user on a device would.
 * installDevice must run first in each test: it clears static state left by the previous test,
 * mounts external storage, registers a MediaStore provider and sets ANDROID_ID. putMedia then
 * fills the storage, and launch and follow turn started intents into live activities. click,
 * typePin, idle and waitFor advance the paused main looper after each step, so posted work runs
 * before the test asserts.
 */
package com.fenmelio.ejax.ngkb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import host.media.MediaStoreProvider;

/** Runs the app as the device would: MediaStore over the storage folder, activities started from intents. */
public final class AppRunner {

    /**
     * Only static helpers; the class is never instantiated.
     */
    private AppRunner() {
    }

    /**
     * The device's storage, its MediaStore and its ANDROID_ID (which the pay calls send). Also drops utilcode's SPUtils cache and the default
     * EventBus, which would otherwise keep the previous test's preferences and activities (a device
     * has one Application per process).
     */
    public static void installDevice() {
        try {
            // Clearing this static map makes the next SPUtils lookup build a new instance over the
            // fresh application's preferences, instead of returning one cached by an earlier test.
            java.lang.reflect.Field cache = com.blankj.utilcode.util.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
            // With the static default instance nulled, the next EventBus.getDefault() builds a new
            // bus, so subscribers registered by earlier tests' activities receive no events.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field aborts setup rather than letting tests run on state
            // left by earlier tests.
            throw new IllegalStateException(e);
        }
        // Code that checks the storage state before scanning or writing sees the storage as
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the provider under the authority "media", the one MediaStore URIs use, so the
        // app's queries reach the storage folder.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // A device keeps ANDROID_ID in Settings.Secure and forwards Settings.System reads of it there;
        // Robolectric does not forward, so System gets it too.
        android.content.ContentResolver resolver = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver();
        // A fixed value keeps anything derived from the id the same on every run.
        String androidId = "5f2c9a1e7b3d4c60";
        android.provider.Settings.Secure.putString(resolver, android.provider.Settings.Secure.ANDROID_ID, androidId);
        android.provider.Settings.System.putString(resolver, android.provider.Settings.Secure.ANDROID_ID, androidId);
    }

    /**
     * Writes a file into the device's storage, dated {@code time} (ms): a real 40 x 30 PNG or JPEG
     * for an image name, a few bytes otherwise.
     */
    public static File putMedia(String relativePath, long time) throws IOException {
        // The path is resolved under the external storage directory; for example,
        // DCIM/Camera/a.png becomes that directory plus DCIM/Camera/a.png, and missing parent
        // folders are created first.
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The regex must match the whole name, so only lower-case .png, .jpg and .jpeg names
            // get a decodable image; any other name, such as .mp4, gets the short byte run below.
            if (relativePath.matches(".*\\.(png|jpe?g)")) {
                // The 40 x 30 size is what the detail tests expect in the pixel line.
                android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(android.graphics.Color.RED);
                bitmap.compress(relativePath.endsWith(".png") ? android.graphics.Bitmap.CompressFormat.PNG
                        : android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // Non-image files only need to exist with some content; nothing here decodes them.
                out.write(new byte[]{0x00, 0x00, 0x00, 0x18, 0x66, 0x74, 0x79, 0x70});
            }
        }
        // This runs after the stream closes, so the write cannot overwrite the time; the create
        // times the tests expect come from this value.
        file.setLastModified(time);
        return file;
    }

    /**
     * Advances the main looper's clock by millis and runs every task due by then, delayed posts
     * included; it does not wait for background threads.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets the app's worker threads run while the main looper turns, until {@code done} holds or
     * 10 s (wall clock) have passed; answers whether it holds.
     */
    public static boolean waitFor(java.util.function.BooleanSupplier done) {
        // Wall-clock time, not looper time, bounds the wait, because worker threads run in real
        // time.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                // The sleep gives worker threads real time to post their results; idle(100) then
                // runs what they posted along with any timers due within 100 ms of looper time.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test instead of silently cutting the wait short.
                throw new AssertionError(e);
            }
            idle(100);
        }
        // Checked once more so that a condition met on the last pass still counts; some callers
        // ignore the result and assert on their own.
        return done.getAsBoolean();
    }

    /** Creates, starts and resumes the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, and its class is loaded by name, so the
        // unchecked cast holds only when the caller's T matches that class.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, in the order a device uses.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Each launched screen is logged, so a test's output shows the path it took.
        System.out.println("activity: " + cls.getSimpleName());
        return activity;
    }

    public static <T extends Activity> T launch(Class<T> cls) throws ClassNotFoundException {
        // Builds an explicit intent from the application context and goes through the intent path,
        // so both overloads start activities the same way.
        return launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls));
    }

    /** Launches the next activity that {@code from} started, or returns null if it started none. */
    public static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity consumes the recorded intent, so a second follow on the same
        // activity moves on to the next activity it started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : launch(next);
    }

    /** Clicks the view with this id, looked up in the activity's window (dialog layers included). */
    public static void click(Activity activity, int id) {
        View view = activity.getWindow().getDecorView().findViewById(id);
        if (view == null) {
            // The message gives the resource entry name rather than the number, so a failure says
            // which view was missing.
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        // Looper time of 400 ms lets delayed posts and animations triggered by the click finish
        // before the next step.
        idle(400);
    }

    /** The first view under {@code view} whose text is {@code text}, or null. */
    public static View findText(View view, String text) {
        // contentEquals compares character content, so styled text matches too; the search is
        // depth-first, and the first match in child order wins.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the digits on the PIN screen's keypad (its keys show their digit). */
    public static void typePin(Activity password, String digits) {
        for (char digit : digits.toCharArray()) {
            // Each key is searched for again per digit; the keypad must show each digit as the
            // whole text of a TextView.
            findText(password.getWindow().getDecorView(), String.valueOf(digit)).performClick();
        }
        // One wait after the last digit lets the PIN screen act on the complete entry.
        idle(600);
    }

    /** The latest toast's text, or null; utilcode's ToastUtils shows it in a custom view. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // The shadow's text is null for a toast given a custom view, so the text is then read from
        // the android.R.id.message TextView inside that view.
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((android.widget.TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static <V extends View> V find(Activity activity, int id) {
        // V is inferred at the call site, so a wrong type fails with a ClassCastException at the
        // assignment.
        return activity.getWindow().getDecorView().findViewById(id);
    }
}
