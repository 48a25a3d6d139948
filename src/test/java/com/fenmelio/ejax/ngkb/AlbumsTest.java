/*
 * Drives the album screens under Robolectric, from the album tab through PersonalAlbumActivity,
 * its dialogs and CreateAlbumActivity. It checks both the list rows and what the photo and album
 * stores hold afterwards. Activities sit on a hand-run stack. tap clicks and captures any started
 * intent, follow starts that intent on top and stops the screen below, and back finishes the top
 * screen and resumes the next one. Every RecyclerView is laid out before its rows are read. Store
 * checks detach their results and close the Realm at once.
 */
package com.fenmelio.ejax.ngkb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;
import com.fenmelio.ejax.ngkb.fragment.AlbumFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import app.common.RealmManager;
import io.realm.Realm;

/**
 * Jobs 20-25 (personal albums) and CreateAlbumActivity, run from MainActivity on three photos of
 * the device's storage: DCIM/Camera/a.png, b.png and Pictures/Trip/c.png (oldest first).
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

    /**
     * Names of two of the first-run default albums, matched against the tvAlbumName text of the
     * list rows.
     */
    private static final String TRAVEL = "旅行的意义";
    private static final String LIFE = "记录生活瞬间";

    /** The activity stack, top first; MainActivity at the bottom. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * The intent captured by the last click that started an activity. follow consumes it and sets
     * it back to null.
     */
    private Intent next;
    /**
     * The three media files made in device(). Tests check whether they still exist on disk and
     * look up their PhotoInfo rows by path.
     */
    private File a;
    private File b;
    private File c;

    @Before
    public void device() throws Exception {
        AppRunner.installDevice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The timestamps are 100 seconds apart, which makes a the oldest and c the newest. That
        // order is why position 0 in the album grid holds c.
        a = AppRunner.putMedia("DCIM/Camera/a.png", 1_600_000_000_000L);
        b = AppRunner.putMedia("DCIM/Camera/b.png", 1_600_000_100_000L);
        c = AppRunner.putMedia("Pictures/Trip/c.png", 1_600_000_200_000L);
        // Runs last, after all three files exist, so the scan can find them.
        startAndScan();
    }

    @Test
    public void firstRunListsTheThreeDefaultAlbums() {
        // Four rows: the create header at position 0 and the three default albums.
        assertEquals(4, albumList().getAdapter().getItemCount());
        for (String name : new String[]{TRAVEL, LIFE, "周末的小确幸"}) {
            assertEquals("0张", rowText(row(name), R.id.tvAlbumCount));
        }
        ImageView cover = albumList().findViewHolderForAdapterPosition(row(TRAVEL)).itemView.findViewById(R.id.ivAlbum);
        // An empty album shows a default mipmap cover, checked through the resource the drawable
        // was created from.
        assertEquals(R.mipmap.ic_personal_default_3, shadowOf(cover.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void createAlbumAndAddPhotosOfOneFolder() throws Exception {
        // Row 0 is the create header, which opens the album screen in create mode.
        PersonalAlbumActivity album = openRow(0);
        assertTrue(album.isCreateMode);
        // A blank name is rejected with toast_input_album, and an existing album's name with
        // toast_exit_album, before a new name is accepted.
        album.etAlbumName.setText(" ");
        tap(album, R.id.tvCreateAlbum);
        assertEquals(album.getString(R.string.toast_input_album), AppRunner.toast());
        album.etAlbumName.setText(TRAVEL);
        tap(album, R.id.tvCreateAlbum);
        assertEquals(album.getString(R.string.toast_exit_album), AppRunner.toast());
        String holiday = TRAVEL + "2"; // a name that holds another album's name
        album.etAlbumName.setText(holiday);
        tap(album, R.id.tvCreateAlbum);

        // Creating the album opens the photo picker, which lists all three scanned photos.
        RecyclerView picker = list(layer(album), R.id.rvContent);
        assertEquals(3, picker.getAdapter().getItemCount());
        tap(album, layer(album).findViewById(R.id.tvFilterTitle));
        RecyclerView folders = album.categoryPopup.findViewById(R.id.rvContent);
        // Filtering to the Camera folder leaves a and b, the two photos under DCIM/Camera.
        clickRow(album, folders, indexOf(folders, R.id.tvCategory, "Camera"), R.id.lnRootView);
        assertEquals(2, picker.getAdapter().getItemCount());
        clickRow(album, picker, 0, R.id.flSelect);
        clickRow(album, picker, 1, R.id.flSelect);
        // Adding starts another activity. follow runs it and back returns, after which the title
        // shows the album name and photo count.
        tap(album, layer(album).findViewById(R.id.tvAdd));
        follow();
        back();
        assertEquals(holiday + "(2)", album.tvPageTitle.getText().toString());

        back();
        assertEquals(holiday, rowText(1, R.id.tvAlbumName));
        assertEquals("2张", rowText(1, R.id.tvAlbumCount));
        assertEquals(a.getPath(), album(holiday).realmGet$albumImg());
        // The default album whose name is contained in the new one stays at zero, so albums are
        // matched by exact name.
        assertEquals("0张", rowText(row(TRAVEL), R.id.tvAlbumCount));
        assertEquals(TRAVEL + "(0)", openRow(row(TRAVEL)).tvPageTitle.getText().toString());
    }

    @Test
    public void openAlbumThenRemoveOrDeletePhotos() throws Exception {
        PersonalAlbumActivity album = fill(TRAVEL);
        assertEquals(TRAVEL + "(3)", album.tvPageTitle.getText().toString());

        select(album, 0);                                  // c, the newest
        tap(album, R.id.tvDelete);
        tap(album, layer(album).findViewById(R.id.tvMove)); // box unticked: out of the album only
        follow();
        back();
        assertEquals(TRAVEL + "(2)", album.tvPageTitle.getText().toString());
        // Removing a photo from the album keeps the file and only drops the album name from the
        // photo's personalDirectory.
        assertTrue(c.exists());
        assertFalse(photo(c).realmGet$personalDirectory().contains(TRAVEL));

        select(album, 0);                                  // b
        tap(album, R.id.tvDelete);
        ((CheckBox) layer(album).findViewById(R.id.checkbox)).setChecked(true);
        tap(album, layer(album).findViewById(R.id.tvMove));
        follow();
        back();
        assertEquals(TRAVEL + "(1)", album.tvPageTitle.getText().toString());
        assertFalse(b.exists());
        assertNull(photo(b));

        back();
        assertEquals("1张", rowText(row(TRAVEL), R.id.tvAlbumCount));
        assertEquals(a.getPath(), album(TRAVEL).realmGet$albumImg());
    }

    @Test
    public void openAlbumThenAddPhotoToAnotherAlbumAndHideIt() throws Exception {
        PersonalAlbumActivity album = fill(TRAVEL);
        select(album, 0);                                  // c
        tap(album, R.id.tvAddTo);
        RecyclerView albums = list(layer(album), R.id.rvContent);
        // Finds the LIFE row by its name rather than by a fixed position.
        clickRow(album, albums, indexOf(albums, R.id.tvAlbumName, LIFE), R.id.lnRootView);
        follow();
        back();
        assertTrue(photo(c).realmGet$personalDirectory().contains(LIFE));

        select(album, 0);
        // Hiding starts the password screen. The test returns RESULT_OK to the album screen
        // directly instead of running it, then captures whatever the album screen starts next.
        tap(album, R.id.tvSecret);
        Intent password = next;
        assertEquals(PasswordActivity.class.getName(), password.getComponent().getClassName());
        shadowOf(album).receiveResult(password, Activity.RESULT_OK, null);
        capture(album);
        follow();
        back();
        assertTrue(photo(c).realmGet$isSecret());
        // The title drops from 3 to 2 once c is hidden.
        assertEquals(TRAVEL + "(2)", album.tvPageTitle.getText().toString());

        back();
        assertEquals("2张", rowText(row(TRAVEL), R.id.tvAlbumCount));
        // LIFE shows zero even though c was added to it at the start of this test.
        assertEquals("0张", rowText(row(LIFE), R.id.tvAlbumCount));
    }

    @Test
    public void renameAlbum() throws Exception {
        PersonalAlbumActivity album = fill(TRAVEL);
        tap(album, R.id.ivMenuMore);
        tap(album, layer(album).findViewById(R.id.tvModifyAlbumName));
        EditText name = layer(album).findViewById(R.id.etAlbumName);
        name.setText("");
        // Renaming rejects an empty name and an existing album's name, with the same toasts used
        // when creating an album.
        tap(album, layer(album).findViewById(R.id.tvCreateAlbum));
        assertEquals(album.getString(R.string.toast_input_album), AppRunner.toast());
        name.setText(LIFE);
        tap(album, layer(album).findViewById(R.id.tvCreateAlbum));
        assertEquals(album.getString(R.string.toast_exit_album), AppRunner.toast());
        name.setText("Beach");
        tap(album, layer(album).findViewById(R.id.tvCreateAlbum));
        assertEquals("Beach(3)", album.tvPageTitle.getText().toString());
        // The photo's personalDirectory is a JSON-style array of album names, and it now holds
        // only the new name.
        assertEquals("[\"Beach\"]", photo(a).realmGet$personalDirectory());

        back();
        assertEquals("3张", rowText(row("Beach"), R.id.tvAlbumCount));
        assertNull(album(TRAVEL));
    }

    @Test
    public void deleteAlbumWithOrWithoutItsFiles() throws Exception {
        PersonalAlbumActivity album = fill(TRAVEL);
        // Deleting without files removes the album but keeps the photos, and their
        // personalDirectory is emptied to [].
        deleteAlbum(album, false);
        assertNull(album(TRAVEL));
        assertTrue(a.exists() && b.exists() && c.exists());
        assertEquals("[]", photo(a).realmGet$personalDirectory());

        album = fill(LIFE);
        deleteAlbum(album, true);
        assertNull(album(LIFE));
        assertFalse(a.exists() || b.exists() || c.exists());
        assertNull(photo(a));
        // Two rows remain: the create header and the one default album left.
        assertEquals(2, albumList().getAdapter().getItemCount());
    }

    @Test
    public void createAlbumFromSelectedPhotos() throws Exception {
        PersonalAlbumActivity album = fill(TRAVEL);
        select(album, 0);                                  // c
        tap(album, R.id.tvAddTo);
        // Row 0 of the chooser starts CreateAlbumActivity for a new album.
        clickRow(album, list(layer(album), R.id.rvContent), 0, R.id.lnRootView);
        CreateAlbumActivity create = follow();
        create.etAlbumName.setText("");
        tap(create, R.id.tvCreateAlbum);
        assertEquals(create.getString(R.string.toast_input_album), AppRunner.toast());
        create.etAlbumName.setText(LIFE);
        tap(create, R.id.tvCreateAlbum);
        assertEquals(create.getString(R.string.toast_exit_album), AppRunner.toast());
        create.etAlbumName.setText("Party");
        tap(create, R.id.tvCreateAlbum);
        // A valid name finishes the activity at once, and follow and back then run what it
        // started.
        assertTrue(create.isFinishing());
        follow();
        back();

        back();
        assertEquals("Party", rowText(1, R.id.tvAlbumName));
        assertEquals("1张", rowText(1, R.id.tvAlbumCount));
        // Five rows: the header, Party and the three default albums.
        assertEquals(5, albumList().getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** Opens the album from the list and adds the three photos through its add-photo dialog (job 22). */
    private PersonalAlbumActivity fill(String name) throws Exception {
        PersonalAlbumActivity album = openRow(row(name));
        tap(album, R.id.tvAddPhoto);
        RecyclerView picker = list(layer(album), R.id.rvContent);
        // Ticks the first three picker rows, which are all three scanned photos.
        for (int i = 0; i < 3; i++) {
            clickRow(album, picker, i, R.id.flSelect);
        }
        tap(album, layer(album).findViewById(R.id.tvAdd));
        follow();
        back();
        return album;
    }

    /** Long-presses a photo of the album grid, which selects it. */
    private void select(PersonalAlbumActivity album, int position) {
        layout(album.rvContent);
        // performLongClick returns true only when a listener handled the press, so the assertion
        // also checks that one is attached.
        assertTrue(album.rvContent.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivPhoto).performLongClick());
        AppRunner.idle(400);
    }

    private void deleteAlbum(PersonalAlbumActivity album, boolean withFiles) {
        tap(album, R.id.ivMenuMore);
        tap(album, layer(album).findViewById(R.id.tvDeleteAlbum));
        ((CheckBox) layer(album).findViewById(R.id.checkbox)).setChecked(withFiles);
        tap(album, layer(album).findViewById(R.id.tvDelete));
        assertTrue(album.isFinishing());
        // The finished album screen is torn down and the list below is restarted by hand, because
        // no back press ran.
        stack.pop().pause().stop().destroy();
        stack.peek().restart().start().resume();
        AppRunner.idle(400);
    }

    /** MainActivity, then the Photo tab (it scans MediaStore into the store), then back to the Album tab. */
    private void startAndScan() throws Exception {
        // setup runs create, start and resume. The idle lets MainActivity settle before the tab
        // switch.
        stack.push(Robolectric.buildActivity(MainActivity.class).setup());
        AppRunner.idle(1000);
        AppRunner.click(top(), R.id.lnPhoto);
        Realm realm = Realm.getInstance(RealmManager.getInstance().getPhotoResultRealm());
        // Polls at most 100 rounds until three PhotoInfo rows exist, then continues either way.
        for (int i = 0; i < 100 && realm.where(PhotoInfo.class).findAll().size() < 3; i++) {
            Thread.sleep(50);
            AppRunner.idle(100);
        }
        realm.close();
        AppRunner.idle(1000);
        AppRunner.click(top(), R.id.lnAlbum);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T top() {
        // The cast is unchecked, so the caller's expected type must match the top activity or the
        // assignment throws ClassCastException.
        return (T) stack.peek().get();
    }

    private void tap(Activity activity, View view) {
        view.performClick();
        // Captures right after the click so the intent is kept. capture leaves next unchanged when
        // nothing new started.
        capture(activity);
        AppRunner.idle(400);
    }

    private void tap(Activity activity, int id) {
        tap(activity, AppRunner.find(activity, id));
    }

    /** Keeps the intent of the activity that {@code activity} started last, for follow(). */
    private void capture(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            next = started;
        }
    }

    /** Starts the captured activity over the top one, which stops as Android would. */
    private <T extends Activity> T follow() throws Exception {
        assertTrue("no activity started", next != null);
        // The class comes from the intent's component, and the caller's type parameter must match
        // it.
        Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
        // The current top is paused and stopped but kept on the stack, so back can restart it
        // later.
        stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(cls, next).setup());
        next = null;
        AppRunner.idle(400);
        System.out.println("activity: " + cls.getSimpleName());
        return top();
    }

    /** Back on the top activity, which must finish; the one below comes to the front again. */
    private void back() {
        Activity activity = top();
        activity.onBackPressed();
        AppRunner.idle(400);
        assertTrue(activity.isFinishing());
        stack.pop().pause().stop().destroy();
        while (stack.peek().get().isFinishing()) {      // e.g. CreateAlbumActivity, finished on start
            stack.pop().destroy();
        }
        stack.peek().restart().start().resume();
        AppRunner.idle(400);
    }

    private RecyclerView albumList() {
        // getLast is the bottom of the stack, MainActivity, so its album tab can be read while
        // other screens are open.
        for (Fragment f : ((MainActivity) stack.getLast().get()).getSupportFragmentManager().getFragments()) {
            if (f instanceof AlbumFragment) {
                RecyclerView rv = ((AlbumFragment) f).rvContent;
                layout(rv);
                return rv;
            }
        }
        throw new AssertionError("no album tab");
    }

    private int row(String name) {
        return indexOf(albumList(), R.id.tvAlbumName, name);
    }

    private String rowText(int position, int id) {
        return ((TextView) albumList().findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps a row of the album list (0 = the create header). */
    private PersonalAlbumActivity openRow(int position) throws Exception {
        clickRow(top(), albumList(), position, R.id.clRootView);
        return follow();
    }

    private static PersonalAlbum album(String name) {
        Realm realm = Realm.getInstance(RealmManager.getInstance().getPersonalAlbumRealm());
        try {
            // The detached copies survive the close in finally. The first match is returned, or
            // null when no album has that name.
            List<PersonalAlbum> albums = realm.copyFromRealm(realm.where(PersonalAlbum.class).equalTo("albumName", name).findAll());
            return albums.isEmpty() ? null : albums.get(0);
        } finally {
            realm.close();
        }
    }

    private static PhotoInfo photo(File file) {
        Realm realm = Realm.getInstance(RealmManager.getInstance().getPhotoResultRealm());
        try {
            List<PhotoInfo> photos = realm.copyFromRealm(realm.where(PhotoInfo.class).equalTo("filePath", file.getPath()).findAll());
            return photos.isEmpty() ? null : photos.get(0);
        } finally {
            realm.close();
        }
    }

    /** The dialog layer on top of the activity's window. */
    private static View layer(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's last child is the layer added most recently.
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        layout(rv);
        return rv;
    }

    private static void layout(RecyclerView rv) {
        // A fixed 1080 by 4000 box is tall enough that every row in these tests is laid out.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    private static int indexOf(RecyclerView rv, int id, String text) {
        layout(rv);
        // Returns the first row whose text matches exactly, and skips rows that lack that view.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView view = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            if (view != null && text.equals(view.getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private void clickRow(Activity activity, RecyclerView rv, int position, int id) {
        layout(rv);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // Clicks the row itself when its root has the id, otherwise the child view with that id.
        tap(activity, row.getId() == id ? row : row.findViewById(id));
    }

}
