/*
 * Robolectric tests of the photo detail screen, each on a device that has storage permissions and
 * three PNGs with distinct dates. Helpers walk the user's route: the main screen, the Photo tab's
 * scan, a tap in the grid, then More-menu actions, albums, PIN entry and the secret space. Results
 * are checked on screen, in the storage folder and in the Realm rows the app keeps per file, which
 * row() reads.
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
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import com.bafenyi.zh.bafenyipaylib.PayUtil;

import com.fenmelio.ejax.ngkb.bean.LocationInfo;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

import app.common.RealmManager;
import io.realm.Realm;

/** Photo detail (DetailActivity), reached as a user does: Photo tab, tap a photo. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Kept so tests can check these photos' existence and paths after the app moves or deletes
     * them.
     */
    private File b, c;

    @After
    public void unpaid() {
        // orderPaid is static, so without this reset a test that marks the order paid would change
        // the route of every later test.
        PayUtil.orderPaid = false;
    }

    @Before
    public void device() throws Exception {
        AppRunner.installDevice();
        // Granted before any activity starts, so the app's storage checks pass without a
        // permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Distinct dates give a fixed newest-first order, c then b then a, and a shown create time
        // that identifies each photo.
        AppRunner.putMedia("DCIM/Camera/a.png", time(2019, 3, 1));
        b = AppRunner.putMedia("DCIM/Camera/b.png", time(2020, 6, 15));
        c = AppRunner.putMedia("DCIM/Camera/c.png", time(2021, 9, 20));
    }

    @Test
    public void opensOnTappedPhotoAndSwipes() throws Exception {
        DetailActivity detail = openDetail("b.png");
        // The pager opens on the tapped photo: b sits at index 1, between the newer c and the
        // older a.
        assertEquals(1, detail.viewPager.getCurrentItem());
        assertEquals("2020年06月15日 12:00", detail.tvCreateTime.getText().toString());
        // Index 2 is a, the oldest photo, so its time must appear.
        detail.viewPager.setCurrentItem(2);
        AppRunner.idle(400);
        assertEquals("2019年03月01日 12:00", detail.tvCreateTime.getText().toString());
    }

    @Test
    public void playIconOpensPlayerOnTheVideo() throws Exception {
        File video = AppRunner.putMedia("DCIM/Camera/v.mp4", time(2022, 1, 5));
        DetailActivity detail = openDetail("v.mp4");
        // The pager builds the current page first: it is the first ivPlay in the window.
        View play = AppRunner.find(detail, R.id.ivPlay);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        Intent toPlayer = shadowOf(detail).getNextStartedActivity();
        // The player receives the file path in the filePath extra, and that path becomes its data
        // source's URL.
        assertEquals(video.getPath(), toPlayer.getStringExtra("filePath"));
        PlayerActivity player = AppRunner.launch(toPlayer);
        assertEquals(video.getPath(), player.videoPlayer.jzDataSource.getCurrentUrl().toString());
        assertEquals(Jzvd.STATE_PREPARING, player.videoPlayer.state);
    }

    @Test
    public void infoShowsDetailsAndSavesRemark() throws Exception {
        DetailActivity detail = openDetail("b.png");
        AppRunner.click(detail, R.id.ivPhotoInfo);
        // The 40 X 30 comes from the bitmap that putMedia writes.
        assertTrue(text(detail, R.id.tvPhotoPixel).endsWith("40 X 30"));
        assertTrue(text(detail, R.id.tvPhotoPath).endsWith(b.getPath()));
        ((EditText) AppRunner.find(detail, R.id.etRemark)).setText("beach");
        // Several ivPageBack views can be in the window; the info panel's is the last one, and
        // closing the panel saves the remark.
        inTopLayer(detail, R.id.ivPageBack).performClick();
        AppRunner.idle(400);
        assertEquals("beach", detail.tvPhotoDes.getText().toString());
        // Reopened, the info shows the saved remark; emptied, it is ignored and the remark stays.
        AppRunner.click(detail, R.id.ivPhotoInfo);
        EditText remark = AppRunner.find(detail, R.id.etRemark);
        assertEquals("beach", remark.getText().toString());
        remark.setText("");
        inTopLayer(detail, R.id.ivPageBack).performClick();
        AppRunner.idle(400);
        // The empty text leaves the description saved in the Realm row unchanged.
        assertEquals("beach", row(b).realmGet$fileDes());
        assertEquals(View.VISIBLE, detail.tvPhotoDes.getVisibility());
    }

    @Test
    public void shareStartsShareIntentWithTheFile() throws Exception {
        DetailActivity detail = openDetail("b.png");
        AppRunner.click(detail, R.id.ivShare);
        // The share goes through a chooser, and the ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Only the end is checked, so the test holds whatever URI form the app builds around the
        // name.
        assertTrue(stream.toString().endsWith("b.png"));
    }

    @Test
    public void deleteRemovesThePhoto() throws Exception {
        DetailActivity detail = openDetail("b.png");
        AppRunner.click(detail, R.id.ivDelete);
        // tvMove is the confirm button of the deletion dialog.
        AppRunner.click(detail, R.id.tvMove);
        assertFalse(b.exists());
        assertNull(row(b));
        // Two photos remain, and the pager moves on to a, the photo after b.
        assertEquals(2, detail.photoAdapter.getCount());
        assertEquals("2019年03月01日 12:00", detail.tvCreateTime.getText().toString());
    }

    @Test
    public void deleteInsideAnAlbumOnlyTakesThePhotoOutOfIt() throws Exception {
        DetailActivity detail = openInAlbum("b.png");
        AppRunner.click(detail, R.id.ivDelete);
        AppRunner.click(detail, R.id.tvMove);
        // Deleting inside an album keeps both the file and its row; only the album membership
        // becomes empty.
        assertTrue(b.exists());
        // personalDirectory is stored as text, with "[]" as the empty list.
        assertEquals("[]", row(b).realmGet$personalDirectory());
        // With its only photo taken out, the album's detail closes.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void moveToPutsThePhotoIntoTheAlbum() throws Exception {
        PersonalAlbumActivity album = moveIntoFirstAlbum("b.png");
        assertEquals(1, album.allPhotoAdapter.getItemCount());
        // The album holds exactly the moved photo.
        assertEquals(b.getPath(), album.photoList.get(0).realmGet$filePath());
    }

    @Test
    public void hideAsksPinThenMovesPhotoToSecretSpace() throws Exception {
        DetailActivity detail = openDetail("b.png");
        hideCurrent(detail, b);
        // A hidden photo keeps its row, flagged secret, while its file leaves the storage folder
        // and the pager drops it.
        assertTrue(row(b).realmGet$isSecret());
        assertFalse(b.exists());
        assertEquals(2, detail.photoAdapter.getCount());
    }

    @Test
    public void unhideInSecretSpaceMovesPhotoBack() throws Exception {
        DetailActivity detail = openDetail("b.png");
        hideCurrent(detail, b);
        PayUtil.orderPaid = true; // a paying user enters the space without the reward video
        MainActivity main = (MainActivity) AppRunner.launch(MainActivity.class);
        AppRunner.idle(1000);
        AppRunner.click(main, R.id.tvSecretSpace);
        // peek leaves the intent in place for follow; it is kept so the result can be sent back
        // for it.
        Intent toPassword = shadowOf(main).peekNextStartedActivityForResult().intent;
        // A single entry is enough because hideCurrent already set the PIN.
        enterPin(AppRunner.follow(main));
        // The PIN screen's result is sent to the main screen by hand, with RESULT_OK.
        shadowOf(main).receiveResult(toPassword, Activity.RESULT_OK, new Intent());
        SecretSpaceActivity secret = AppRunner.follow(main);
        // Item 0 of the secret space is b, the only hidden photo.
        clickItem(secret.rvContent, 0, R.id.ivPhoto);
        DetailActivity secretDetail = AppRunner.follow(secret);
        AppRunner.click(secretDetail, R.id.ivMore);
        AppRunner.click(secretDetail, R.id.tvSecret);
        toPassword = shadowOf(secretDetail).peekNextStartedActivityForResult().intent;
        enterPin(AppRunner.follow(secretDetail));
        shadowOf(secretDetail).receiveResult(toPassword, Activity.RESULT_OK, new Intent());
        // The file comes back in the background; waitFor lets that finish before the row is
        // checked.
        AppRunner.waitFor(b::exists);
        assertFalse(row(b).realmGet$isSecret());
        // Once the photo is restored, the secret detail closes.
        assertTrue(secretDetail.isFinishing());
    }

    @Test
    public void wallpaperSetsHomeLockOrBoth() throws Exception {
        DetailActivity detail = openDetail("b.png");
        WallpaperManager wallpapers = WallpaperManager.getInstance(detail);
        setWallpaper(detail, R.id.tvLockWallPager);
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        // Setting lock only must leave the home bitmap unset.
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        setWallpaper(detail, R.id.tvHomeWallPager);
        // A width of 40 shows that the photo's own bitmap reached the home screen.
        assertEquals(40, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        setWallpaper(detail, R.id.tvSetTogether);
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        // The file gone from the storage: the loading view closes with a failure toast.
        assertTrue(b.delete());
        setWallpaper(detail, R.id.tvSetTogether);
        assertEquals(getString(R.string.toast_set_fail), ShadowToast.getTextOfLatestToast());
        // tvProgress belongs to the loading view; a null lookup shows that view was removed.
        assertNull(AppRunner.find(detail, R.id.tvProgress));
    }

    @Test
    public void slideshowFlipsThroughPhotos() throws Exception {
        DetailActivity detail = openDetail("b.png");
        // Robolectric never reports the activity's window as shown; a device does, and a
        // ViewFlipper flips only while its window is visible.
        detail.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        AppRunner.click(detail, R.id.ivMore);
        AppRunner.click(detail, R.id.tvSlidePlay);
        assertTrue(detail.viewFlipper.isFlipping());
        // The slideshow starts from the current photo, b at 1, and within 4 s of looper time one
        // flip advances it to 2.
        assertEquals(1, detail.viewFlipper.getDisplayedChild());
        AppRunner.idle(4_000);
        assertEquals(2, detail.viewFlipper.getDisplayedChild());
        // Tapping stops the flipping, and the pager takes the index of the photo shown.
        AppRunner.click(detail, R.id.viewFlipper);
        assertFalse(detail.viewFlipper.isFlipping());
        assertEquals(2, detail.viewPager.getCurrentItem());
    }

    @Test
    public void setAsCoverSetsTheAlbumsAndTheLocationsCover() throws Exception {
        DetailActivity detail = openInAlbum("b.png");
        AppRunner.click(detail, R.id.ivMore);
        AppRunner.click(detail, R.id.tvSetAlbum);
        // The detail's category names the album it was opened from, and the Realm row with that
        // name must now use b as its cover.
        String albumName = detail.photoCategory.albumCategory;
        PersonalAlbum album = Realm.getInstance(RealmManager.getInstance().getPersonalAlbumRealm())
                .where(PersonalAlbum.class).equalTo("albumName", albumName).findFirst();
        assertEquals(b.getPath(), album.realmGet$albumImg());

        // Nothing in the app starts LocationPhotoActivity yet: it is opened with its own extra.
        String unknown = getString(R.string.unKnow);
        Intent intent = new Intent(detail, LocationPhotoActivity.class).putExtra("address", unknown);
        LocationPhotoActivity place = AppRunner.launch(intent);
        // Item 1 of the location's list; the assertion below expects it to be c.
        clickItem(place.rvContent, 1, R.id.ivPhoto);
        DetailActivity placeDetail = AppRunner.follow(place);
        AppRunner.click(placeDetail, R.id.ivMore);
        AppRunner.click(placeDetail, R.id.tvSetAlbum);
        LocationInfo location = Realm.getInstance(RealmManager.getInstance().getLocationResultRealm())
                .where(LocationInfo.class).equalTo("location", unknown).findFirst();
        assertEquals(c.getPath(), location.realmGet$imgAlbum());
    }

    // --- helpers: the user's way through the app ---

    /** Starts the app's main screen, opens the Photo tab (which scans the storage) and taps a photo. */
    private DetailActivity openDetail(String name) throws Exception {
        MainActivity main = AppRunner.launch(MainActivity.class);
        // Lets the main screen's first queued work run before the tab is tapped.
        AppRunner.idle(1000);
        AppRunner.click(main, R.id.lnPhoto);
        RecyclerView grid = main.photoFragment.rvContent;
        // The scan's results arrive asynchronously, and the grid stays empty until they are
        // posted.
        AppRunner.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // position stays -1 if no path ends with the name; if several do, the last match wins.
        int position = -1;
        // displayItems and the grid share positions, so the index found here is the adapter
        // position.
        for (int i = 0; i < main.photoFragment.displayItems.size(); i++) {
            String path = main.photoFragment.displayItems.get(i).realmGet$filePath();
            if (path != null && path.endsWith(name)) position = i;
        }
        clickItem(grid, position, R.id.ivPhoto);
        return AppRunner.follow(main);
    }

    /** Detail's More, Move to, the first album; then that album opened from the Album tab. */
    private PersonalAlbumActivity moveIntoFirstAlbum(String name) throws Exception {
        DetailActivity detail = openDetail(name);
        AppRunner.click(detail, R.id.ivMore);
        AppRunner.click(detail, R.id.tvMoveTo);
        // Position 1 of the picker is taken as the first album; viewId 0 clicks the whole row.
        clickItem(inTopLayer(detail, R.id.rvContent), 1, 0);
        // Moving opens a progress page, which is closed with its back button.
        AdProgressActivity progress = AppRunner.follow(detail);
        AppRunner.click(progress, R.id.ivPageBack);
        // A fresh main screen is launched so its album tab shows the updated albums.
        MainActivity main = AppRunner.launch(MainActivity.class);
        AppRunner.idle(1000);
        // Position 1 of the album tab is the album the photo was moved into.
        clickItem(main.albumFragment.rvContent, 1, R.id.clRootView);
        return AppRunner.follow(main);
    }

    private DetailActivity openInAlbum(String name) throws Exception {
        PersonalAlbumActivity album = moveIntoFirstAlbum(name);
        clickItem(album.rvContent, 0, R.id.ivPhoto);
        return AppRunner.follow(album);
    }

    /** Detail's More, Hide, a new PIN 1234 entered twice, the progress page closed. */
    private void hideCurrent(DetailActivity detail, File file) throws Exception {
        AppRunner.click(detail, R.id.ivMore);
        AppRunner.click(detail, R.id.tvSecret);
        Intent toPassword = shadowOf(detail).peekNextStartedActivityForResult().intent;
        PasswordActivity password = AppRunner.follow(detail);
        // Entered twice: once to set the new PIN, once to confirm it.
        enterPin(password);
        enterPin(password);
        assertTrue(password.isFinishing());
        // The PIN screen's result is handed back by hand; only then does the detail go on to hide
        // the photo.
        shadowOf(detail).receiveResult(toPassword, Activity.RESULT_OK, new Intent());
        AdProgressActivity progress = AppRunner.follow(detail);
        // The file disappears once the hide finishes in the background, and only then is the
        // progress page closed.
        AppRunner.waitFor(() -> !file.exists());
        AppRunner.click(progress, R.id.ivPageBack);
    }

    private void setWallpaper(DetailActivity detail, int choice) {
        // Clearing earlier toasts makes the wait below end on this choice's toast, not on an older
        // one.
        ShadowToast.reset();
        AppRunner.click(detail, R.id.ivMore);
        AppRunner.click(detail, R.id.tvSetWallpaper);
        AppRunner.click(detail, choice);
        // The wallpaper is set off the main thread, and the toast marks its end, whether it
        // succeeded or failed.
        AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** Types 1234 on the PIN pad. */
    static void enterPin(Activity password) {
        AppRunner.typePin(password, "1234");
    }


    /** Scrolls the list to the item, lays it out and clicks the item's view (0: the whole row). */
    static void clickItem(RecyclerView list, int position, int viewId) {
        // After the scroll, measuring and laying the list out at 1080 x 1920 binds holders for the
        // visible positions, so the holder lookup below can find the item.
        list.scrollToPosition(position);
        AppRunner.idle(100);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        AppRunner.idle(400);
    }

    /** The view with this id in the topmost dialog layer: the last match in the window. */
    @SuppressWarnings("unchecked")
    static <V extends View> V inTopLayer(Activity activity, int id) {
        // A one-element array lets each recursive call overwrite the match, so the last match in
        // child order is kept.
        View[] last = new View[1];
        findLast(activity.getWindow().getDecorView(), id, last);
        return (V) last[0];
    }

    private static void findLast(View view, int id, View[] last) {
        // A parent is tested before its children, so a match in a later-added layer replaces an
        // earlier one.
        if (view.getId() == id) last[0] = view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findLast(((ViewGroup) view).getChildAt(i), id, last);
            }
        }
    }

    static PhotoInfo row(File file) {
        // Matching by file name rather than path still finds the row after the file leaves its
        // folder or returns to it; the result is null once the row is deleted.
        return Realm.getInstance(RealmManager.getInstance().getPhotoResultRealm())
                .where(PhotoInfo.class).equalTo("fileName", file.getName()).findFirst();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) AppRunner.find(activity, id)).getText().toString();
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Builds the millisecond time of noon on the given day in the default time zone.
     */
    static long time(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops every field first, so the result is exactly 12:00:00.000 with no leftover
        // current-time milliseconds.
        calendar.clear();
        // Months are passed 1-based and Calendar's are 0-based, so 6 becomes 5.
        calendar.set(year, month - 1, day, 12, 0, 0);
        return calendar.getTimeInMillis();
    }

}
