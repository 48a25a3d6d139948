/*
 * Robolectric tests for the time album (year, month and day tabs) and the video album, both opened
 * from the Album tab after the Photo tab has scanned storage. Every test works from four images
 * and two videos with fixed last-modified dates, and the two videos get fake durations.
 * openFromAlbumTab builds the target activity from the intent the Album tab starts, and keeps its
 * controller in screen. That lets tests pause, resume or destroy it and check that its Realm
 * instances close. The list helpers lay out the RecyclerView at a fixed size so that every row has
 * a bound view holder to read or press.
 */
package com.fenmelio.ejax.ngkb;

import static com.fenmelio.ejax.ngkb.DetailTest.clickItem;
import static com.fenmelio.ejax.ngkb.DetailTest.enterPin;
import static com.fenmelio.ejax.ngkb.DetailTest.inTopLayer;
import static com.fenmelio.ejax.ngkb.DetailTest.row;
import static com.fenmelio.ejax.ngkb.DetailTest.time;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmelio.ejax.ngkb.adapter.TimeYearAlbumAdapter;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;
import com.fenmelio.ejax.ngkb.fragment.PhotoDayFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/** Time album (year / month / day tabs) and video album, reached from the Album tab. */
@RunWith(RobolectricTestRunner.class)
public class TimeVideoAlbumTest {

    /**
     * These files are kept so later checks can test their existence and Realm rows. screen is the
     * controller of the activity under test.
     */
    private File b, v1, v2;
    private ActivityController<? extends Activity> screen;

    @Before
    public void device() throws Exception {
        AppRunner.installDevice();
        // Storage permissions are granted before any scan, so the Photo tab can read the media put
        // on the device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Six media across three years: a, b and c in 2019, v2 in 2020, d and v1 in 2021, each on
        // a different day.
        AppRunner.putMedia("DCIM/Camera/a.png", time(2019, 3, 1));
        b = AppRunner.putMedia("DCIM/Camera/b.png", time(2019, 3, 20));
        AppRunner.putMedia("DCIM/Camera/c.png", time(2019, 7, 4));
        AppRunner.putMedia("DCIM/Camera/d.png", time(2021, 9, 20));
        v1 = AppRunner.putMedia("DCIM/Camera/v1.mp4", time(2021, 9, 21));
        v2 = AppRunner.putMedia("DCIM/Camera/v2.mp4", time(2020, 1, 10));
        // The device's media metadata: the videos' lengths.
        ShadowMediaMetadataRetriever.addMetadata(v1.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        // These durations show as 01:05 for 65000 ms and 00:03 for 3000 ms.
        ShadowMediaMetadataRetriever.addMetadata(v2.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
    }

    @Test
    public void yearTabShowsYearCardsWithCoverAndCount() throws Exception {
        TimeAlbumActivity time = openFromAlbumTab(R.id.tvTimeAlbum);
        RecyclerView years = time.yearFragment.rvContent;
        // Years run newest first. Counts include videos: 2021 has d and v1, so 2; 2020 has v2, so
        // 1; 2019 has a, b and c, so 3.
        assertEquals(List.of("2021年", "2020年", "2019年"), texts(years, R.id.tvTime));
        assertEquals(List.of("2张", "1张", "3张"), texts(years, R.id.tvCount));
        // The 2021 card's cover is v1, the newest item of that year.
        assertEquals(v1.getPath(), ((TimeYearAlbumAdapter) years.getAdapter()).albums.get(0).album);
        // Position 2 is the 2019 card. Clicking it switches to the month tab.
        clickItem(years, 2, R.id.clRootView);
        assertTrue(time.monthFragment.isVisible());
    }

    @Test
    public void monthTabShowsMonthsUnderTheirYears() throws Exception {
        TimeAlbumActivity time = openFromAlbumTab(R.id.tvTimeAlbum);
        AppRunner.click(time, R.id.tvMonth);
        RecyclerView months = time.monthFragment.rvContent;
        // The list interleaves a year header row before each year's month rows. A header shows
        // only tvYear and a month row shows only tvTime and tvCount, hence the "" entries. In
        // 2019, July (c) comes before March (a and b).
        assertEquals(List.of("2021年", "", "2020年", "", "2019年", "", ""), texts(months, R.id.tvYear));
        assertEquals(List.of("", "09月", "", "01月", "", "07月", "03月"), texts(months, R.id.tvTime));
        assertEquals(List.of("", "2张", "", "1张", "", "1张", "2张"), texts(months, R.id.tvCount));
        // Position 6 is March 2019, and clicking it switches to the day tab.
        clickItem(months, 6, R.id.clContent);
        assertTrue(time.dayFragment.isVisible());
        screen.pause().stop().destroy();
        // Destroying the activity must close both Realms that the month fragment opened.
        assertTrue(time.monthFragment.photoRealm.isClosed() && time.monthFragment.dateRealm.isClosed());
    }

    @Test
    public void dayTabGroupsByDayAndDeletesTheSelection() throws Exception {
        TimeAlbumActivity time = openFromAlbumTab(R.id.tvTimeAlbum);
        AppRunner.click(time, R.id.tvDay);
        PhotoDayFragment day = time.dayFragment;
        // Each of the six files is on its own day, so photoItems holds six day headers and six
        // media: 12 entries. names skips the headers.
        assertEquals(List.of("v1.mp4", "d.png", "v2.mp4", "c.png", "b.png", "a.png"), names(day.photoItems));
        assertEquals(12, day.photoItems.size());
        // In order header, v1, header, d, header, v2, header, c, header, b: position 9 is b. b is
        // the fifth media item, so the detail pager opens at index 4.
        clickItem(day.rvContent, 9, R.id.ivPhoto);
        DetailActivity detail = AppRunner.follow(time);
        assertEquals(4, detail.viewPager.getCurrentItem());
        detail.finish();
        longPress(day.rvContent, 9);
        assertEquals("1", day.tvSelectCount.getText().toString());
        AppRunner.click(time, R.id.tvDelete);
        // The second click, on tvMove, is the one that leads to the progress page.
        AppRunner.click(time, R.id.tvMove);
        AdProgressActivity progress = AppRunner.follow(time);
        AppRunner.click(progress, R.id.ivPageBack);
        assertFalse(b.exists());
        // The delete removes both the file and its Realm row.
        assertEquals(null, row(b));
        // Pausing and resuming the screen makes the day list reload without b.
        backOnScreen();
        assertEquals(List.of("v1.mp4", "d.png", "v2.mp4", "c.png", "a.png"), names(day.photoItems));
    }

    @Test
    public void dayTabAddsTheSelectionToAnAlbumAndHidesIt() throws Exception {
        TimeAlbumActivity time = openFromAlbumTab(R.id.tvTimeAlbum);
        AppRunner.click(time, R.id.tvDay);
        PhotoDayFragment day = time.dayFragment;
        // Position 9 is still b, because nothing was deleted in this test.
        longPress(day.rvContent, 9);
        AppRunner.click(time, R.id.tvAddTo);
        String album = day.albumList.get(0).realmGet$albumName();
        // The test expects the row at position 1 of the top-layer list to be the first entry of
        // albumList, the album whose name was captured above.
        clickItem(inTopLayer(time, R.id.rvContent), 1, 0);
        AdProgressActivity progress = AppRunner.follow(time);
        AppRunner.click(progress, R.id.ivPageBack);
        // Adding to an album is recorded by putting the album name into the row's
        // personalDirectory.
        assertTrue(row(b).realmGet$personalDirectory().contains(album));

        longPress(day.rvContent, 9);
        AppRunner.click(time, R.id.tvSecret);
        hideWithNewPin(time);
        assertTrue(row(b).realmGet$isSecret());
    }

    @Test
    public void videoAlbumShowsVideosWithDurationsAndPlaysOne() throws Exception {
        VideoAlbumActivity videos = openFromAlbumTab(R.id.tvVideoAlbum);
        assertEquals("共2个视频", videos.tvPhotoCount.getText().toString());
        assertEquals(List.of("v1.mp4", "v2.mp4"), names(videos.photoList));
        // Each video sits under its own header row, and headers hide tvTime. Position 3 is v2, so
        // the detail pager opens at index 1.
        assertEquals(List.of("", "01:05", "", "00:03"), texts(videos.rvContent, R.id.tvTime));
        clickItem(videos.rvContent, 3, R.id.ivPhoto);
        DetailActivity detail = AppRunner.follow(videos);
        assertEquals(1, detail.viewPager.getCurrentItem());
        // The pager builds the current page first: it is the first ivPlay in the window.
        View play = AppRunner.find(detail, R.id.ivPlay);
        play.performClick();
        Intent toPlayer = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), toPlayer.getComponent().getClassName());
        // The play button hands the player the current page's file path, here v2.
        assertEquals(v2.getPath(), toPlayer.getStringExtra("filePath"));
    }

    @Test
    public void videoAlbumDeletesAddsAndHidesTheSelection() throws Exception {
        VideoAlbumActivity videos = openFromAlbumTab(R.id.tvVideoAlbum);
        // Position 1 is v1, the newer video, under the first header.
        longPress(videos.rvContent, 1);
        AppRunner.click(videos, R.id.tvDelete);
        AppRunner.click(videos, R.id.tvMove);
        AppRunner.click(AppRunner.follow(videos), R.id.ivPageBack);
        assertFalse(v1.exists());
        backOnScreen();
        // After the delete and the reload only v2 remains, and it now sits at position 1.
        assertEquals(List.of("v2.mp4"), names(videos.photoList));

        longPress(videos.rvContent, 1);
        AppRunner.click(videos, R.id.tvAddTo);
        String album = videos.albumResults.get(0).realmGet$albumName();
        clickItem(inTopLayer(videos, R.id.rvContent), 1, 0);
        AppRunner.click(AppRunner.follow(videos), R.id.ivPageBack);
        assertTrue(row(v2).realmGet$personalDirectory().contains(album));

        longPress(videos.rvContent, 1);
        AppRunner.click(videos, R.id.tvSecret);
        hideWithNewPin(videos);
        assertTrue(row(v2).realmGet$isSecret());
        backOnScreen();
        // Once v2 is hidden, no visible videos remain, so the empty view shows.
        assertEquals(View.VISIBLE, videos.clEmpty.getVisibility());
        screen.pause().stop().destroy();
        // All three Realm instances the activity held must be closed after destroy.
        for (Realm realm : new Realm[]{videos.realmVideo, videos.realmDate, videos.realmAlbum}) {
            assertTrue(realm.isClosed());
        }
    }

    @Test
    public void videoAlbumOpenedBeforeTheScanShowsTheVideosOnReturn() throws Exception {
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1000);
        AppRunner.click(main, R.id.tvVideoAlbum);
        // The video album is built before the Photo tab has scanned anything, so it starts empty.
        screen = Robolectric.buildActivity(VideoAlbumActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        VideoAlbumActivity videos = (VideoAlbumActivity) screen.get();
        assertEquals(View.VISIBLE, videos.clEmpty.getVisibility());
        screen.pause();
        AppRunner.click(main, R.id.lnPhoto); // the Photo tab scans the storage
        AppRunner.waitFor(() -> !main.photoFragment.displayItems.isEmpty());
        // Resuming after the scan makes the already-open album reload and show both videos.
        screen.resume();
        AppRunner.idle(400);
        assertEquals(List.of("v1.mp4", "v2.mp4"), names(videos.photoList));
        assertEquals(View.GONE, videos.clEmpty.getVisibility());
    }

    @Test
    public void selectionLimitsGetTheCodesToasts() throws Exception {
        File big = new File(v1.getParentFile(), "big.mp4");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // setLength makes a file of 12 × 1024 × 1024 = 12,582,912 bytes without writing data.
            // That is over the 10 MB limit checked later.
            file.setLength(12L * 1024 * 1024);
        }
        big.setLastModified(time(2018, 5, 5));
        VideoAlbumActivity videos = openFromAlbumTab(R.id.tvVideoAlbum);
        // big.mp4 is dated 2018, so it sorts after v1 (2021) and v2 (2020).
        assertEquals(List.of("v1.mp4", "v2.mp4", "big.mp4"), names(videos.photoList));
        // Nothing selected: add and delete are refused.
        longPress(videos.rvContent, 1);
        // The long press selects v1 at position 1. Tapping its flSelect deselects it, leaving a
        // count of 0.
        clickItem(videos.rvContent, 1, R.id.flSelect);
        assertEquals("0", videos.tvSelectCount.getText().toString());
        AppRunner.click(videos, R.id.tvAddTo);
        assertTrue(toasted(videos, R.string.toast_select_video));
        AppRunner.click(videos, R.id.tvDelete);
        assertTrue(toasted(videos, R.string.toast_select_image));
        // With ads on, a user without VIP cannot hide over 10 MB.
        clickItem(videos.rvContent, 5, R.id.flSelect);
        AppRunner.click(videos, R.id.tvSecret);
        // The intent is peeked, not removed, so AppRunner.follow can still open the password page
        // from it.
        Intent toPassword = shadowOf(videos).peekNextStartedActivityForResult().intent;
        enterNewPin(AppRunner.follow(videos));
        // The password result is delivered by hand. The app then refuses the hide with a toast,
        // and the row stays not secret.
        shadowOf(videos).receiveResult(toPassword, Activity.RESULT_OK, new Intent());
        assertTrue(toasted(videos, R.string.toast_most_size_no_vip));
        assertFalse(row(big).realmGet$isSecret());
    }

    @Test
    public void mapEntryAndLocationScreenOpen() throws Exception {
        MapPugActivity map = openFromAlbumTab(R.id.tvMapPug);
        assertFalse(map.isFinishing());
        // Nothing in the app starts LocationPhotoActivity: it is opened with its own extra.
        String unknown = map.getString(R.string.unKnow);
        LocationPhotoActivity place = AppRunner.launch(new Intent(map, LocationPhotoActivity.class).putExtra("address", unknown));
        // All six media files are counted under the unknown address, hence the (6) in the title.
        assertEquals(unknown + "(6)", place.tvPageTitle.getText().toString());
        // A second instance is built through a controller so that its destroy can be driven and
        // its Realms checked.
        ActivityController<LocationPhotoActivity> left = Robolectric.buildActivity(LocationPhotoActivity.class, place.getIntent()).setup();
        left.pause().stop().destroy();
        for (Realm realm : new Realm[]{left.get().realm, left.get().dateRealm, left.get().albumRealm}) {
            assertTrue(realm.isClosed());
        }
        // Without an address it closes in onCreate (Android then skips its onResume).
        assertTrue(Robolectric.buildActivity(LocationPhotoActivity.class).create().get().isFinishing());
    }

    // --- helpers ---

    /** The app's main screen: the Photo tab first (it scans the storage), then the Album tab's entry. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T openFromAlbumTab(int entry) throws Exception {
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1000);
        AppRunner.click(main, R.id.lnPhoto);
        // Waits up to 100 rounds of 30 ms of real time plus 100 ms of idle, stopping as soon as
        // the scan has produced display items.
        for (int i = 0; i < 100 && main.photoFragment.displayItems.isEmpty(); i++) {
            Thread.sleep(30);
            AppRunner.idle(100);
        }
        AppRunner.click(main, R.id.lnAlbum);
        AppRunner.click(main, entry);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The class named in the started intent must match T, or the unchecked cast fails at the
        // caller.
        screen = Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup();
        return (T) screen.get();
    }

    /** The user comes back to the opened screen from a result page: it pauses and resumes. */
    private void backOnScreen() {
        // Pausing and resuming is enough to make the screen reload its lists from Realm.
        screen.pause().resume();
        AppRunner.idle(400);
    }

    /** The password page the activity opened: a new PIN, its OK; then the progress page, closed. */
    private static void hideWithNewPin(Activity from) throws Exception {
        Intent toPassword = shadowOf(from).peekNextStartedActivityForResult().intent;
        enterNewPin(AppRunner.follow(from));
        shadowOf(from).receiveResult(toPassword, Activity.RESULT_OK, new Intent());
        AppRunner.click(AppRunner.follow(from), R.id.ivPageBack);
    }

    /** A new PIN, 1234, entered twice on the password page; it then closes with OK. */
    private static void enterNewPin(Activity password) {
        enterPin(password);
        enterPin(password);
        assertTrue(password.isFinishing());
    }

    /** A long press, consumed so that lifting the finger does not also tap the photo. */
    private static void longPress(RecyclerView list, int position) {
        // Scrolling and laying out first matter because findViewHolderForAdapterPosition returns
        // null for rows that are not bound.
        list.scrollToPosition(position);
        layout(list);
        // The long press must be consumed, which the assertion on performLongClick's result
        // checks.
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivPhoto).performLongClick());
        AppRunner.idle(400);
    }

    private static void layout(RecyclerView list) {
        AppRunner.idle(100);
        // An exact 1080 × 4000 size binds every row of these short lists. A list taller than that
        // would give null holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The text each shown row has in the view with this id ("" where that view is hidden). */
    private static List<String> texts(RecyclerView list, int id) {
        layout(list);
        List<String> texts = new ArrayList<>();
        // Each row's text is read from its bound view holder, one entry per adapter position,
        // headers included.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView view = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            texts.add(view.isShown() ? view.getText().toString() : "");
        }
        return texts;
    }

    private static List<String> names(List<PhotoInfo> items) {
        List<String> names = new ArrayList<>();
        for (PhotoInfo item : items) {
            // Only items whose type is null or empty are named, so header rows are skipped.
            if (item.type == null || item.type.isEmpty()) names.add(item.realmGet$fileName());
        }
        return names;
    }

    /** The app's toasts (utilcode ToastUtils) carry their text in a custom view. */
    private static boolean toasted(Activity activity, int text) {
        boolean shown = ShadowToast.showedCustomToast(activity.getString(text), android.R.id.message);
        // Resetting means a later check cannot pass because of an earlier toast.
        ShadowToast.reset();
        return shown;
    }
}
