/*
 * Robolectric tests that drive MainActivity's Photo tab end to end. device() seeds four dated
 * media files before each test. openPhotoTab launches the app and waits until the scan has filled
 * displayItems. Each test then clicks rows, dialogs and follow-on activities through AppRunner and
 * checks the files on disk and the Realm stores. Row positions refer to the grouped list, which
 * includes day-title rows, as rows() and row() read it from displayItems and the RecyclerView. The
 * default Locale is restored after each test because one test changes it.
 */
package com.fenmelio.ejax.ngkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.fenmelio.ejax.ngkb.adapter.AlbumAdapter;
import com.fenmelio.ejax.ngkb.bean.AlbumCategory;
import com.fenmelio.ejax.ngkb.bean.LocationInfo;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;
import com.fenmelio.ejax.ngkb.fragment.PhotoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.common.RealmManager;
import io.realm.Realm;

/** The Photo tab: the device's photos grouped by day, and what a selection can do with them. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTabTest {

    /**
     * One day in milliseconds, used to place the seeded files on separate days.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Set in device() before every test; the tests check these exact paths on disk and in the
     * photo store.
     */
    private File cameraToday;
    private File cameraOld;
    private File screenshotOld;

    /**
     * Captured when the instance is built, which JUnit does once per test, so restoreLocale undoes
     * any Locale.setDefault a test makes.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Before
    public void device() throws Exception {
        AppRunner.installDevice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Anchoring at noon today keeps each offset inside its own day whatever the clock time.
        // Today noon gets IMG_1. Three days back at noon gets IMG_2, and at 11:00 gets S_1. Ten
        // days back gets the video.
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        long today = noon.getTimeInMillis();
        cameraToday = AppRunner.putMedia("DCIM/Camera/IMG_1.jpg", today);
        cameraOld = AppRunner.putMedia("DCIM/Camera/IMG_2.jpg", today - 3 * DAY);
        // One hour before cameraOld, so it is on the same day and follows IMG_2 within that day's
        // group.
        screenshotOld = AppRunner.putMedia("Pictures/Screenshots/S_1.png", today - 3 * DAY - 3_600_000);
        AppRunner.putMedia("DCIM/Camera/VID_1.mp4", today - 10 * DAY);
    }

    @Test
    public void photoTabShowsTheDevicePhotosGroupedByDay() throws Exception {
        MainActivity main = openPhotoTab();
        // Expected order: today's IMG_1, then the three-days-back group with IMG_2 before the
        // earlier S_1, then the video. Each group is led by a header row, which rows() reports as
        // "title".
        assertEquals(Arrays.asList("title", "IMG_1.jpg", "title", "IMG_2.jpg", "S_1.png", "title", "VID_1.mp4"),
                rows(main.photoFragment));
        TextView header = row(main, 0).findViewById(R.id.tvHeaderTime);
        // The header text doubles as the failure message, so a wrong date format shows in the
        // report.
        assertTrue(header.getText().toString(), header.getText().toString().contains("星期"));
        List<String> folders = new ArrayList<>();
        // The scan must also have stored folder categories named after the parent folders, and at
        // least one location record.
        for (AlbumCategory c : realm(RealmManager.getInstance().getAlbumCategoryRealm()).where(AlbumCategory.class).findAll()) {
            folders.add(c.realmGet$albumName());
        }
        assertTrue(folders.toString(), folders.containsAll(Arrays.asList("Camera", "Screenshots")));
        assertNotNull(realm(RealmManager.getInstance().getLocationResultRealm()).where(LocationInfo.class).findFirst());
    }

    @Test
    public void tappingAPhotoOpensItInDetail() throws Exception {
        MainActivity main = openPhotoTab();
        // Position 3 is IMG_2 (title, IMG_1, title, IMG_2), so the detail page must open on
        // cameraOld's path.
        row(main, 3).findViewById(R.id.ivPhoto).performClick();
        DetailActivity detail = AppRunner.follow(main);
        assertEquals(cameraOld.getAbsolutePath(), detail.photos.get(detail.viewPager.getCurrentItem()).realmGet$filePath());
    }

    @Test
    public void longPressThenDeleteRemovesThePhotoFromTabAndStorage() throws Exception {
        MainActivity main = openPhotoTab();
        // Long-pressing today's photo at position 1 selects it; the idle lets the screen react
        // before tvDelete is clicked.
        row(main, 1).findViewById(R.id.ivPhoto).performLongClick();
        AppRunner.idle(400);
        AppRunner.click(main, R.id.tvDelete);
        // The tvMove click after tvDelete is what leads to AdProgressActivity, whose result pager
        // must then be visible.
        AppRunner.click(main, R.id.tvMove);
        AdProgressActivity progress = AppRunner.follow(main);
        assertEquals(View.VISIBLE, progress.lnResultPager.getVisibility());
        // After backing out, the row, the file and its non-secret store record must all be gone.
        progress.onBackPressed();
        AppRunner.idle(400);

        assertFalse(cameraToday.exists());
        assertFalse(rows(main.photoFragment).contains("IMG_1.jpg"));
        assertNull(photo(cameraToday));
    }

    @Test
    public void selectButtonThenAddToAnExistingAlbum() throws Exception {
        MainActivity main = openPhotoTab();
        AppRunner.click(main, R.id.tvSelect);
        // Only flSelect at position 3 (IMG_2) is ticked, leaving S_1 in the same day unselected,
        // which the last assertion checks.
        row(main, 3).findViewById(R.id.flSelect).performClick();
        AppRunner.click(main, R.id.tvAddTo);
        // The name of the dialog's first album is read before clicking. albumRow 1 is that album
        // because row 0 is the new-album entry.
        String album = main.photoFragment.albumResults.get(0).realmGet$albumName();
        albumRow(main, 1).performClick();
        AppRunner.idle(400);
        AdProgressActivity progress = AppRunner.follow(main);
        assertEquals(View.VISIBLE, progress.lnResultPager.getVisibility());

        // personalDirectory holds a JSON-style array of album names, here just the chosen one.
        assertEquals("[\"" + album + "\"]", photo(cameraOld).realmGet$personalDirectory());
        assertNull(photo(screenshotOld).realmGet$personalDirectory());
    }

    @Test
    public void dayHeaderTickThenAddToANewAlbum() throws Exception {
        MainActivity main = openPhotoTab();
        AppRunner.click(main, R.id.tvSelect);
        // Position 2 is the three-days-back header; ticking it selects both of that day's photos,
        // hence a count of 2.
        row(main, 2).findViewById(R.id.lnTimeView).performClick();
        assertEquals("2", ((TextView) AppRunner.find(main, R.id.tvSelectCount)).getText().toString());
        AppRunner.click(main, R.id.tvAddTo);
        albumRow(main, 0).performClick();
        AppRunner.idle(400);
        // Row 0 leads to CreateAlbumActivity. The name typed there must become a PersonalAlbum and
        // the directory of both photos.
        CreateAlbumActivity create = AppRunner.follow(main);
        ((EditText) create.findViewById(R.id.etAlbumName)).setText("Trip");
        AppRunner.click(create, R.id.tvCreateAlbum);
        AdProgressActivity progress = AppRunner.follow(create);
        assertEquals(View.VISIBLE, progress.lnResultPager.getVisibility());

        assertNotNull(realm(RealmManager.getInstance().getPersonalAlbumRealm()).where(PersonalAlbum.class)
                .equalTo("albumName", "Trip").findFirst());
        assertEquals("[\"Trip\"]", photo(cameraOld).realmGet$personalDirectory());
        assertEquals("[\"Trip\"]", photo(screenshotOld).realmGet$personalDirectory());
    }

    @Test
    public void hideAsksThePinAndMovesThePhotoIntoTheSecretSpace() throws Exception {
        MainActivity main = openPhotoTab();
        row(main, 1).findViewById(R.id.ivPhoto).performLongClick();
        AppRunner.idle(400);
        AppRunner.click(main, R.id.tvSecret);
        // A first PIN: entered twice.
        enterPin(main, "2580", "2580");
        AdProgressActivity progress = AppRunner.follow(main);
        // The move runs off the main thread, so the test waits for the original file to vanish
        // before checking the page.
        waitFor(() -> !cameraToday.exists());
        assertEquals(View.VISIBLE, progress.lnResultPager.getVisibility());
        progress.onBackPressed();
        AppRunner.idle(400);

        // Queried without photo()'s isSecret filter: the hidden record keeps the old filePath,
        // while originalPath points at the moved copy under .smart_album, which must exist.
        PhotoInfo hidden = realm(RealmManager.getInstance().getPhotoResultRealm()).where(PhotoInfo.class)
                .equalTo("filePath", cameraToday.getAbsolutePath()).findFirst();
        assertTrue(hidden.realmGet$isSecret());
        assertTrue(hidden.realmGet$originalPath(), hidden.realmGet$originalPath().contains("/.smart_album/"));
        assertTrue(new File(hidden.realmGet$originalPath()).exists());
        assertFalse(cameraToday.exists());
        assertFalse(rows(main.photoFragment).contains("IMG_1.jpg"));
    }

    @Test
    public void theScanEndsCleanlyWhenTheTabIsLeftOrTheStorageEmptied() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught exceptions from any thread are collected, so a crash on a scan thread fails the
        // final assertion instead of going unnoticed.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        // Left while the scan's rows are still on their way: nothing of it reaches the gone screen.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        left.get().findViewById(R.id.lnPhoto).performClick();
        // Spins until the fragment reports that its scan has begun, so the activity is destroyed
        // mid-scan.
        while (!left.get().photoFragment.scanStarted) {
            AppRunner.idle(10);
        }
        left.pause().stop().destroy();
        // Gives the scan's threads time to deliver to the destroyed screen, where any crash would
        // land in crashes.
        AppRunner.idle(1_000);
        // Every file gone since the last scan: the new scan finds none and its loading view closes.
        openPhotoTab();
        // The video is rebuilt from cameraToday's folder because no field keeps it; every delete
        // must return true.
        for (File file : new File[]{cameraToday, cameraOld, screenshotOld, new File(cameraToday.getParentFile(), "VID_1.mp4")}) {
            assertTrue(file.delete());
        }
        MainActivity again = AppRunner.launch(MainActivity.class);
        AppRunner.click(again, R.id.lnPhoto);
        // Requiring scanStarted as well keeps a tvProgress that has not yet appeared from passing
        // as one already closed.
        waitFor(() -> again.photoFragment.scanStarted && AppRunner.find(again, R.id.tvProgress) == null);
        assertNull(AppRunner.find(again, R.id.tvProgress));
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void emptySelectionAndTheSizeLimitForANonVipUserAreRefused() throws Exception {
        // An extra file of 11 × 1024 × 1024 = 11534336 bytes, above the limit, stamped now so it
        // joins today's group.
        File big = AppRunner.putMedia("DCIM/Camera/BIG.jpg", System.currentTimeMillis());
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            file.setLength(11L * 1024 * 1024);
        }
        MainActivity main = openPhotoTab();
        AppRunner.click(main, R.id.tvSelect);
        // With selection mode on and nothing picked, both delete and add-to must show the
        // select-image toast. The reset clears the first toast so the second check reads a fresh
        // one.
        AppRunner.click(main, R.id.tvDelete);
        assertEquals(main.getString(R.string.toast_select_image), AppRunner.toast());
        ShadowToast.reset();
        AppRunner.click(main, R.id.tvAddTo);
        assertEquals(main.getString(R.string.toast_select_image), AppRunner.toast());

        // Ads on and no VIP: hiding more than 10 MB is refused after the PIN, in a comma-decimal locale too.
        Locale.setDefault(Locale.GERMANY);
        // With a PIN already stored, the keypad takes a single entry here, unlike the two entries
        // of a first PIN in the hide test.
        SPUtils.getInstance().put("number_secret_panel", "1111");
        // BIG.jpg's position is looked up because its time places it among today's rows.
        row(main, rows(main.photoFragment).indexOf("BIG.jpg")).findViewById(R.id.flSelect).performClick();
        AppRunner.click(main, R.id.tvSecret);
        enterPin(main, "1111");
        assertEquals(main.getString(R.string.toast_most_size_no_vip), AppRunner.toast());
        // No started activity and the file still present show that the hide never began.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(big.exists());
    }

    @Test
    public void progressPageFilesANewFolderWhereTheFolderListsReadIt() throws Exception {
        // The intent AdProgressActivity.startDownload builds for one image (its square screens have no starter).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdProgressActivity.class)
                .putExtra("page_value", 6).putExtra("resource", new int[]{R.mipmap.ic_default})
                .putExtra("media_type", "image").putExtra("currentPosition", 0).putExtra("isDownAll", false);
        // Launched straight from the built intent; after the idle, a DCIM category must exist in
        // the category store.
        AppRunner.launch(intent);
        AppRunner.idle(400);
        assertNotNull(realm(RealmManager.getInstance().getAlbumCategoryRealm()).where(AlbumCategory.class)
                .equalTo("albumName", "DCIM").findFirst());
    }

    // ---- helpers ----

    private static MainActivity openPhotoTab() throws Exception {
        // The first idle lets MainActivity settle before the tab switch; the wait ends once the
        // scan has put items in displayItems.
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1_000);
        AppRunner.click(main, R.id.lnPhoto);
        waitFor(() -> !main.photoFragment.displayItems.isEmpty());
        return main;
    }

    /** PasswordActivity as MainActivity started it: the keypad, then its result back to the Photo tab. */
    private static void enterPin(MainActivity main, String... entries) throws Exception {
        // The PIN screen is the next intent main started. Launching it from that intent and
        // passing its result code and data to receiveResult delivers the result to main.
        Intent intent = shadowOf(main).getNextStartedActivity();
        PasswordActivity password = AppRunner.launch(intent);
        for (String entry : entries) {
            AppRunner.typePin(password, entry);
        }
        // The keypad must finish after the last entry; if it is still open, the entries were not
        // accepted.
        assertTrue(password.isFinishing());
        shadowOf(main).receiveResult(intent, shadowOf(password).getResultCode(), shadowOf(password).getResultIntent());
        AppRunner.idle(400);
    }

    private static List<String> rows(PhotoFragment fragment) {
        List<String> rows = new ArrayList<>();
        for (PhotoInfo item : fragment.displayItems) {
            // Items with a non-null type are day headers and show as "title"; the others show by
            // file name.
            rows.add(item.type != null ? "title" : item.realmGet$fileName());
        }
        return rows;
    }

    private static View row(MainActivity main, int position) {
        RecyclerView list = main.photoFragment.rvContent;
        // Scrolling first makes the list bind that position, since
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        list.scrollToPosition(position);
        AppRunner.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A row of the album dialog (0 = new album); its list shares the id rvContent with the tab's grid. */
    private static View albumRow(Activity activity, int position) {
        RecyclerView list = albumList(activity.getWindow().getDecorView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search of the window's view tree for the RecyclerView backed by an AlbumAdapter;
     * returns null when none is found.
     */
    private static RecyclerView albumList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof AlbumAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = albumList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Realm realm(io.realm.RealmConfiguration configuration) {
        return Realm.getInstance(configuration);
    }

    private static PhotoInfo photo(File file) {
        // Matches only the non-secret record, because a hidden photo keeps the same filePath with
        // isSecret true.
        return realm(RealmManager.getInstance().getPhotoResultRealm()).where(PhotoInfo.class)
                .equalTo("filePath", file.getAbsolutePath()).equalTo("isSecret", false).findFirst();
    }

    /** Waits for the loaders', the scan's or the move's worker threads, then lets the screen settle. */
    private static void waitFor(BooleanSupplier done) {
        // Blocks until the condition holds, then idles 400 ms so UI work posted by the finished
        // thread runs.
        AppRunner.waitFor(done);
        AppRunner.idle(400);
    }
}
