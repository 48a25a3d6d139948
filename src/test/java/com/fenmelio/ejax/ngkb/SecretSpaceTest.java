/*
 * Drives the secret space end to end under Robolectric. Each test starts MainActivity with two
 * scanned camera photos, then walks the PIN screen and the space's popup menu by clicking real
 * views. It checks shared preferences, files on disk, toasts and visible text. The helpers keep
 * their own activity stack: open builds and records a controller; next pauses the caller and opens
 * what it started, keeping the for-result request; back tears down a finishing activity, hands its
 * result below and resumes that one. Tests must call next and back in the order the app starts and
 * finishes screens.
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
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The secret space: its PIN, its entry, and what its menu does with the hidden photos. */
@RunWith(RobolectricTestRunner.class)
public class SecretSpaceTest {

    /**
     * Keyed by activity instance so that next and back pause, resume and destroy the same
     * controller that built it; an entry leaves only through back.
     */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    /**
     * Open activities in start order, newest last. back takes index minus one as the screen
     * beneath, so the first activity opened is never passed to back.
     */
    private final List<Activity> stack = new ArrayList<>();
    /**
     * The start request behind each activity opened by next, kept so back can route a result to
     * the screen below.
     */
    private final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();
    /**
     * The newer of the two camera photos; tests hide, unhide and delete it, while IMG_B stays in
     * the gallery.
     */
    private File photoA;

    /**
     * Runs before each test. Storage permissions let the scan read external storage, and the two
     * small JPEGs are one and two minutes old, so they normally share today's date group.
     */
    @Before
    public void device() throws Exception {
        AppRunner.installDevice();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        photoA = putPhoto("DCIM/Camera/IMG_A.jpg", System.currentTimeMillis() - 60_000, 0);
        putPhoto("DCIM/Camera/IMG_B.jpg", System.currentTimeMillis() - 120_000, 0);
        PayUtil.orderPaid = true; // a paying user: MainActivity's order check makes them VIP
    }

    @After
    public void tearDown() {
        // The static flags outlive the test instance, so they are put back here; otherwise VIP
        // status or a forced reward outcome would carry into the next test.
        PayUtil.orderPaid = false;
        BFYAdMethod.rewardVideoOutcome = null;
        // Destroys from the top of the stack down, the order in which stacked screens close.
        for (int i = stack.size() - 1; i >= 0; i--) {
            controllers.get(stack.get(i)).pause().stop().destroy();
        }
    }

    /**
     * With no stored PIN the screen asks twice; the matching second entry stores it and finishes.
     * After back hands the result to MainActivity, next picks up the SecretSpaceActivity it
     * starts.
     */
    @Test
    public void newPinIsEnteredTwiceAndOpensTheSecretSpace() throws Exception {
        MainActivity main = startOnAlbumTab();
        AppRunner.click(main, R.id.tvSecretSpace);
        PasswordActivity pin = next(main);
        AppRunner.typePin(pin, "1234");
        assertEquals(str(R.string.input_password_again), pin.tvPasswordState.getText().toString());
        AppRunner.typePin(pin, "1234");
        assertEquals("1234", SPUtils.getInstance().getString("number_secret_panel"));
        SecretSpaceActivity space = next(back(pin));
        // No photo is hidden yet, so the empty layout shows and the count is formatted with zero.
        assertEquals(View.VISIBLE, space.lnEmpty.getVisibility());
        assertEquals(String.format(str(R.string.secret_photo), 0), space.tvSecretPhotoCount.getText().toString());
    }

    @Test
    public void storedPinIsAskedAtTheEntry() throws Exception {
        SPUtils.getInstance().put("number_secret_panel", "1234");
        MainActivity main = startOnAlbumTab();
        AppRunner.click(main, R.id.tvSecretSpace);
        PasswordActivity pin = next(main);
        // A stored PIN turns the screen into an unlock, with tvPageBack shown and a single correct
        // entry enough.
        assertEquals(View.VISIBLE, pin.tvPageBack.getVisibility());
        AppRunner.typePin(pin, "1234");
        assertTrue(next(back(pin)) instanceof SecretSpaceActivity);
    }

    @Test
    public void wrongOrMismatchedPinGetsRedRingsVibrationAndABlockedSecond() throws Exception {
        MainActivity main = startOnAlbumTab();
        AppRunner.click(main, R.id.tvSecretSpace);
        PasswordActivity create = next(main);
        AppRunner.typePin(create, "1234");
        // A second entry that differs from the first is refused, and nothing is stored.
        AppRunner.typePin(create, "1235");
        assertRefused(create);
        assertEquals("", SPUtils.getInstance().getString("number_secret_panel"));
        // The refused screen stays open, so the test finishes it itself; back asserts that it is
        // finishing.
        create.finish();
        back(create);

        // With a stored PIN, a wrong guess on the unlock screen gets the same refusal, and the
        // screen does not close.
        SPUtils.getInstance().put("number_secret_panel", "1234");
        AppRunner.click(main, R.id.tvSecretSpace);
        PasswordActivity unlock = next(main);
        AppRunner.typePin(unlock, "4321");
        assertRefused(unlock);
        assertFalse(unlock.isFinishing());
    }

    /**
     * Hiding moves the file: the original path disappears, a copy appears under .smart_album, and
     * the Photo tab's total drops from two to one.
     */
    @Test
    public void galleryPhotosAddedToTheSpaceAreHiddenThere() throws Exception {
        MainActivity main = startOnAlbumTab();
        SecretSpaceActivity space = enterSpace(main);
        addFromGallery(space, photoA);
        assertEquals(String.format(str(R.string.secret_photo), 1), space.tvSecretPhotoCount.getText().toString());
        assertEquals(1, space.rvContent.getAdapter().getItemCount());
        assertFalse(photoA.exists());
        assertTrue(hidden(photoA).exists());
        assertEquals(String.format(str(R.string.photo_count_1), 1), main.photoFragment.tvTotalPhotoCount.getText().toString());
    }

    @Test
    public void aPhotoWhoseCopyFailsStaysInTheGallery() throws Exception {
        SecretSpaceActivity space = enterSpace(startOnAlbumTab());
        // hidden(photoA) is .smart_album/IMG_A.jpg, so its parent is the .smart_album folder
        // itself.
        File folder = hidden(photoA).getParentFile();
        // Creates the app's external files folder, so that createNewFile can put the blocking file
        // inside it.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile()); // a file where the hidden folder goes: the copy fails
        addFromGallery(space, photoA);
        // The copy failed, so the original must not have been deleted.
        assertTrue(photoA.exists());
    }

    @Test
    public void unhidingMovesTheFileBack() throws Exception {
        // Three days back puts photoA in a date group of its own, apart from IMG_B's.
        long day = System.currentTimeMillis() - 3 * 86_400_000L;
        photoA.setLastModified(day); // the only photo of its day: hiding it empties the day
        MainActivity main = startOnAlbumTab();
        SecretSpaceActivity space = enterSpace(main);
        addFromGallery(space, photoA);
        // Selection mode, a tick on the one secret photo, then tvSecret moves it back. The move
        // runs off the main thread, hence the wait on the file.
        menu(space, R.id.tvSelectPhoto);
        tick(space.rvContent, 0);
        AppRunner.click(space, R.id.tvSecret);
        AppRunner.waitFor(photoA::exists);
        assertEquals(str(R.string.toast_unlock_secret_vip), AppRunner.toast());
        assertTrue(photoA.exists());
        assertFalse(hidden(photoA).exists());
        assertEquals(String.format(str(R.string.secret_photo), 0), space.tvSecretPhotoCount.getText().toString());
        // Both photos are counted again on the Photo tab.
        assertEquals(String.format(str(R.string.photo_count_1), 2), main.photoFragment.tvTotalPhotoCount.getText().toString());
        List<PhotoInfo> grid = main.photoFragment.displayItems; // today's title and B, then A's day and A
        // The title at index 2 must equal the restored file's modified time formatted with the
        // grid's day pattern, so the photo is regrouped by its date rather than added under today.
        assertEquals(4, grid.size());
        assertEquals(TimeUtils.millis2String(day, "yyyy年MM月dd日"), grid.get(2).realmGet$fileTimeStr());
        assertEquals(photoA.getPath(), grid.get(3).realmGet$filePath());
    }

    @Test
    public void deletingASecretPhotoRemovesItsHiddenFile() throws Exception {
        MainActivity main = startOnAlbumTab();
        SecretSpaceActivity space = enterSpace(main);
        addFromGallery(space, photoA);
        // A long press selects, and is consumed so that lifting the finger does not also tap.
        assertTrue(space.rvContent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivPhoto).performLongClick());
        // Gives the selection time to settle before the delete button is used.
        AppRunner.idle(400);
        AppRunner.click(space, R.id.tvDelete);
        // tvMove is the confirming button here; the result page that follows reports the deletion.
        AppRunner.click(space, R.id.tvMove);
        AdProgressActivity result = next(space);
        assertEquals(str(R.string.safe_delete_success), result.tvResultType.getText().toString());
        AppRunner.click(result, R.id.ivPageBack);
        back(result);
        // Leaving the result page must close all four Realm instances it held.
        for (io.realm.Realm realm : new io.realm.Realm[]{result.realmMedia, result.realmAlbum, result.realmDate, result.realmPhoto}) {
            assertTrue(realm.isClosed());
        }
        assertFalse(hidden(photoA).exists());
        // Gone from both places: deleting a secret photo does not restore it to the gallery.
        assertFalse(photoA.exists());
        assertEquals(String.format(str(R.string.secret_photo), 0), space.tvSecretPhotoCount.getText().toString());
        assertEquals(String.format(str(R.string.photo_count_1), 1), main.photoFragment.tvTotalPhotoCount.getText().toString());
    }

    /**
     * With nothing selected, each action that needs photos toasts instead of acting.
     */
    @Test
    public void emptySelectionsGetTheSelectImageToast() throws Exception {
        SecretSpaceActivity space = enterSpace(startOnAlbumTab());
        menu(space, R.id.tvSelectPhoto);
        AppRunner.click(space, R.id.tvSecret);
        assertEquals(str(R.string.toast_select_image), AppRunner.toast());
        // Reset between checks so each toast assertion reads the newest toast, not one left from
        // before.
        ShadowToast.reset();
        AppRunner.click(space, R.id.tvDelete);
        assertEquals(str(R.string.toast_select_image), AppRunner.toast());
        ShadowToast.reset();
        menu(space, R.id.tvAddPhoto);
        AppRunner.click(space, R.id.tvAdd);
        assertEquals(str(R.string.toast_select_image), AppRunner.toast());
        // tvAdd with an empty selection must not start the result page.
        assertNull(shadowOf(space).getNextStartedActivity());
    }

    @Test
    public void pinIsChangedFromTheSpaceMenu() throws Exception {
        SecretSpaceActivity space = enterSpace(startOnAlbumTab());
        // From inside the space, the change asks only for the new PIN twice, with no old PIN
        // first, unlike the settings path tested below.
        menu(space, R.id.tvModifyPassword);
        PasswordActivity pin = next(space);
        AppRunner.typePin(pin, "5678");
        assertEquals(str(R.string.input_new_password_again), pin.tvPasswordState.getText().toString());
        AppRunner.typePin(pin, "5678");
        assertEquals(str(R.string.toast_modify_success), AppRunner.toast());
        assertEquals("5678", SPUtils.getInstance().getString("number_secret_panel"));
        // The PIN screen finished itself after the change, which back asserts.
        back(pin);
    }

    @Test
    public void hiddenEntryLeavesTheSwipeForAnAdFreeUser() throws Exception {
        MainActivity main = startOnAlbumTab();
        SecretSpaceActivity space = enterSpace(main);
        // tvShowOrHide sets hide_secret_space. Once it is hidden, the Album tab drops its
        // tvSecretSpace entry and MainActivity shows clGuideView.
        menu(space, R.id.tvShowOrHide);
        assertTrue(SPUtils.getInstance().getBoolean("hide_secret_space"));
        back(space);
        assertEquals(View.VISIBLE, main.clGuideView.getVisibility());
        assertEquals(View.GONE, main.albumFragment.tvSecretSpace.getVisibility());

        // The swipe is then the way in, and the stored 1234 unlocks it.
        swipeRight(main);
        PasswordActivity pin = next(main);
        AppRunner.typePin(pin, "1234");
        space = next(back(pin));
        // Toggling again clears the flag and brings the entry back.
        menu(space, R.id.tvShowOrHide);
        assertFalse(SPUtils.getInstance().getBoolean("hide_secret_space"));
        back(space);
        assertEquals(View.VISIBLE, main.albumFragment.tvSecretSpace.getVisibility());
    }

    @Test
    public void nonVipUserMeetsTheCodesGates() throws Exception {
        // Overrides the VIP flag set in device(); tearDown resets it in any case.
        PayUtil.orderPaid = false;
        // 11 << 20 is 11,534,336 bytes of padding, enough for the non-VIP size check to refuse the
        // add, as the toast below shows.
        putPhoto("DCIM/Camera/IMG_BIG.jpg", System.currentTimeMillis(), 11 << 20);
        MainActivity main = startOnAlbumTab();
        // After the PIN, the reward tip: its video has no fill, and its skip opens the pro page.
        PasswordActivity pin = pinAtTheEntry(main);
        AppRunner.typePin(pin, "1234");
        back(pin);
        // With rewardVideoOutcome still null, the tip closes after the wait and nothing is
        // started.
        assertEquals(str(R.string.ad_video_tip_7), ((TextView) AppRunner.find(main, R.id.tvContent)).getText().toString());
        AppRunner.idle(2_500);
        assertNull("no fill: the tip closes", AppRunner.find(main, R.id.tvSkipAd));
        assertNull(shadowOf(main).getNextStartedActivity());
        // The PIN is now stored, so a single entry unlocks; this time tvSkipAd is tapped while the
        // tip is still up.
        back(pinAtTheEntry(main));
        AppRunner.click(main, R.id.tvSkipAd);
        Activity proPage = next(main);
        assertTrue(proPage instanceof NewProActivity);
        proPage.finish();
        back(proPage);
        // The reward video watched to the end opens the space.
        BFYAdMethod.rewardVideoOutcome = true;
        back(pinAtTheEntry(main));
        AppRunner.idle(2_500);
        SecretSpaceActivity space = next(main);
        // lnOpenPro stays visible inside the space for a non-VIP user.
        assertEquals(View.VISIBLE, space.lnOpenPro.getVisibility());

        menu(space, R.id.tvAddPhoto);
        assertEquals(View.VISIBLE, AppRunner.find(space, R.id.tvAddTo).getVisibility());
        // Ticking every gallery photo, the padded one included, makes tvAdd refuse with the size
        // toast and start nothing.
        tickAll(dialogList(space));
        AppRunner.click(space, R.id.tvAdd);
        assertEquals(str(R.string.toast_most_size_no_vip), AppRunner.toast());
        assertNull(shadowOf(space).getNextStartedActivity());
        AppRunner.click(space, R.id.tvCancel);

        // For a non-VIP user, show/hide starts NewProActivity for a result with request code 144
        // and leaves hide_secret_space unchanged.
        menu(space, R.id.tvShowOrHide);
        ShadowActivity.IntentForResult pro = shadowOf(space).getNextStartedActivityForResult();
        assertEquals(NewProActivity.class.getName(), pro.intent.getComponent().getClassName());
        assertEquals(144, pro.requestCode);
        assertFalse(SPUtils.getInstance().getBoolean("hide_secret_space"));
    }

    @Test
    public void secretSettingOpensAndChangesThePinOldOneFirst() throws Exception {
        SPUtils.getInstance().put("number_secret_panel", "1234");
        // SecretSettingActivity has no starter in the app: opened with a plain intent.
        SecretSettingActivity setting = open(new Intent(RuntimeEnvironment.getApplication(), SecretSettingActivity.class));
        assertEquals(str(R.string.modify_password), setting.tvPassword.getText().toString());
        AppRunner.click(setting, R.id.lnPassword);
        PasswordActivity pin = next(setting);
        // The settings path checks the old PIN first, then asks for the new one twice.
        AppRunner.typePin(pin, "1234");
        assertEquals(str(R.string.input_new_password), pin.tvPasswordState.getText().toString());
        AppRunner.typePin(pin, "5678");
        AppRunner.typePin(pin, "5678");
        assertEquals(str(R.string.toast_modify_success), AppRunner.toast());
        assertEquals("5678", SPUtils.getInstance().getString("number_secret_panel"));
        back(pin);
    }

    @Test
    public void securityQuestionIsSavedBehindThePin() throws Exception {
        // Without a stored PIN the question row only toasts. With one stored, the row goes through
        // the PIN screen before SecretSecurityActivity opens.
        SecretSettingActivity setting = open(new Intent(RuntimeEnvironment.getApplication(), SecretSettingActivity.class));
        AppRunner.click(setting, R.id.lnPasswordQuestion);
        assertEquals(str(R.string.toast_set_password_first), AppRunner.toast());
        SPUtils.getInstance().put("number_secret_panel", "1234");
        AppRunner.click(setting, R.id.lnPasswordQuestion);
        PasswordActivity pin = next(setting);
        AppRunner.typePin(pin, "1234");
        SecretSecurityActivity security = next(back(pin));

        // Save checks the answer first, so an empty form toasts hint_security_answer.
        AppRunner.click(security, R.id.tvSave);
        assertEquals(str(R.string.hint_security_answer), AppRunner.toast());
        AppRunner.click(security, R.id.flQuestion);
        ListView questions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lvNamedEntities);
        // Picks the last row of the question popup. The save after it still wants etQuestion
        // filled and is refused with hint_security_question until then.
        questions.performItemClick(null, questions.getCount() - 1, 0);
        security.etAnswer.setText("Rex");
        AppRunner.click(security, R.id.tvSave);
        assertEquals(str(R.string.hint_security_question), AppRunner.toast());
        security.etQuestion.setText("My dog?");
        AppRunner.click(security, R.id.tvSave);
        assertEquals(str(R.string.toast_set_success), AppRunner.toast());
        // A successful save finishes the screen and leaves the PIN as it was.
        assertTrue(security.isFinishing());
        back(security);
        // The answer is stored as JSON under secret_security.
        assertTrue(SPUtils.getInstance().getString("secret_security").contains("\"secretAnswer\":\"Rex\""));
        assertEquals("1234", SPUtils.getInstance().getString("number_secret_panel"));
        assertEquals(str(R.string.modify_password_question), setting.tvPasswordQuestion.getText().toString());

        // Saved again as it is, the question stays: the custom one, and a preset one that the list no longer has.
        for (boolean preset : new boolean[]{false, true}) {
            String question = preset ? "Old list question?" : "My dog?";
            // Writes the stored JSON directly, so the screen loads that question and a save with
            // no edits must write it back unchanged.
            SPUtils.getInstance().put("secret_security", "{\"isPresetQuestion\":" + preset + ",\"secretQuestion\":\"" + question + "\",\"secretAnswer\":\"Rex\"}");
            AppRunner.click(setting, R.id.lnPasswordQuestion);
            pin = next(setting);
            AppRunner.typePin(pin, "1234");
            security = next(back(pin));
            AppRunner.click(security, R.id.tvSave);
            back(security);
            assertTrue(SPUtils.getInstance().getString("secret_security").contains("\"secretQuestion\":\"" + question + "\""));
        }
    }

    @Test
    public void forgottenPinIsClearedByTheRightAnswer() throws Exception {
        SPUtils.getInstance().put("number_secret_panel", "1234");
        SPUtils.getInstance().put("secret_security", "{\"isPresetQuestion\":false,\"secretQuestion\":\"My dog?\",\"secretAnswer\":\"Rex\"}");
        SecretSpaceActivity space = enterSpace(startOnAlbumTab());
        menu(space, R.id.tvModifyPassword);
        PasswordActivity pin = next(space);
        // tvForgetPassword opens the security screen with the stored custom question already
        // filled in.
        AppRunner.click(pin, R.id.tvForgetPassword);
        SecretSecurityActivity security = next(pin);
        assertEquals("My dog?", security.etQuestion.getText().toString());
        // A wrong answer only toasts and keeps the PIN.
        security.etAnswer.setText("Max");
        AppRunner.click(security, R.id.tvSave);
        assertEquals(str(R.string.toast_secret_password_error), AppRunner.toast());
        security.etAnswer.setText("Rex");
        AppRunner.click(security, R.id.tvSave);
        assertEquals(str(R.string.toast_reset_password), AppRunner.toast());
        // The right answer clears the stored PIN and starts a fresh PIN screen, where the new PIN
        // is entered twice as on first use.
        assertEquals("", SPUtils.getInstance().getString("number_secret_panel"));
        PasswordActivity newPin = next(security);
        AppRunner.typePin(newPin, "2468");
        AppRunner.typePin(newPin, "2468");
        assertEquals("2468", SPUtils.getInstance().getString("number_secret_panel"));
    }

    @Test
    public void secretTipsShowFromTheSettings() throws Exception {
        SecretSettingActivity setting = open(new Intent(RuntimeEnvironment.getApplication(), SecretSettingActivity.class));
        // ivQuestion opens the tips page, and its back button finishes it.
        AppRunner.click(setting, R.id.ivQuestion);
        SecretTipActivity tips = next(setting);
        assertEquals(str(R.string.copyright), tips.tvCopyright.getText().toString());
        AppRunner.click(tips, R.id.ivPageBack);
        assertTrue(tips.isFinishing());
    }

    // ---- helpers ----

    /** Red rings, a 200 ms vibration, and keys ignored for a second, then input is open again. */
    private static void assertRefused(PasswordActivity pin) {
        // Reads which drawable resource the fourth ring was made from; a refused entry paints it
        // red.
        assertEquals(R.drawable.shape_bg_red_ring, shadowOf(pin.viewPasswordFour.getBackground()).getCreatedFromResId());
        Vibrator vibrator = (Vibrator) pin.getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow records the length of the last vibration.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        // A key pressed during the lockout leaves tempList empty, so no digit is collected.
        AppRunner.findText(pin.numberLockPanel, "9").performClick();
        assertTrue(pin.tempList.isEmpty());
        // After a second the rings return to gray.
        AppRunner.idle(1_000);
        assertEquals(R.drawable.shape_bg_gray_border_ring, shadowOf(pin.viewPasswordFour.getBackground()).getCreatedFromResId());
    }

    /** The Album tab's entry with the PIN 1234, set on the first visit. */
    private PasswordActivity pinAtTheEntry(MainActivity main) throws Exception {
        // With no stored PIN this is the first of two entries; with one stored, it unlocks.
        AppRunner.click(main, R.id.tvSecretSpace);
        PasswordActivity pin = next(main);
        AppRunner.typePin(pin, "1234");
        return pin;
    }

    /** The Album tab's entry for a VIP user: a new PIN 1234, then the space. */
    private SecretSpaceActivity enterSpace(MainActivity main) throws Exception {
        PasswordActivity pin = pinAtTheEntry(main);
        // A stored PIN finishes the screen on the first entry; otherwise the confirming second
        // entry is needed.
        if (!pin.isFinishing()) {
            AppRunner.typePin(pin, "1234");
        }
        // back delivers the PIN screen's result to MainActivity, which then starts the space for
        // next.
        return next(back(pin));
    }

    /** Menu "add photos": ticks the files in the gallery dialog and hides them through the result page. */
    private void addFromGallery(SecretSpaceActivity space, File... files) throws Exception {
        menu(space, R.id.tvAddPhoto);
        RecyclerView list = dialogList(space);
        for (File file : files) {
            // Matches by absolute path in allPhotos and ticks position i of the dialog list, so it
            // relies on the list showing allPhotos in the same order.
            for (int i = 0; i < space.allPhotos.size(); i++) {
                if (file.getAbsolutePath().equals(space.allPhotos.get(i).realmGet$filePath())) {
                    tick(list, i);
                }
            }
        }
        AppRunner.click(space, R.id.tvAdd);
        AdProgressActivity result = next(space);
        assertEquals(str(R.string.add_secret_success), result.tvResultType.getText().toString());
        for (File file : files) {
            // The move runs in the background while the result page shows; waiting on each hidden
            // copy keeps later assertions from racing it.
            AppRunner.waitFor(hidden(file)::exists);
        }
        AppRunner.click(result, R.id.ivPageBack);
        back(result);
    }

    private static RecyclerView dialogList(SecretSpaceActivity space) {
        // Walks up from selectPhotoCountView to the nearest ancestor that holds an rvContent,
        // which reaches the dialog's own list.
        View view = space.selectPhotoCountView;
        while (view.findViewById(R.id.rvContent) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(R.id.rvContent);
    }

    private static void tick(RecyclerView list, int position) {
        // Clicks the row's flSelect overlay; only positions already bound to a view holder can be
        // ticked.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.flSelect).performClick();
        // A short idle lets the click's UI update run before the next tick.
        AppRunner.idle(100);
    }

    private static void tickAll(RecyclerView list) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            tick(list, i);
        }
    }

    private static void menu(Activity activity, int item) {
        // Opens the overflow popup, then clicks the item in the newest popup window Robolectric
        // recorded.
        AppRunner.click(activity, R.id.ivMenuMore);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        AppRunner.idle(400);
    }

    private static File hidden(File photo) {
        // Where the tests expect hidden copies: .smart_album under the app's external files
        // folder, with the photo's file name kept.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), ".smart_album/" + photo.getName());
    }

    /** A right swipe on the Album tab, as a finger would make it. */
    private static void swipeRight(MainActivity main) {
        // All three events share one down time, as a single gesture must. x goes 100, 250, 400 at
        // y 800: a 300-pixel move to the right within 20 ms.
        long down = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 800, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 250, 800, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 400, 800, 0));
        AppRunner.idle(400);
    }

    /** A real JPEG in the device's storage, followed by {@code padding} bytes. */
    private static File putPhoto(String relativePath, long time, int padding) throws Exception {
        // Paths are relative to the external storage root, where the Photo tab's scan finds them.
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 bitmap compressed at quality 90 gives a decodable JPEG; the zero bytes after
            // it only add size.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.write(new byte[padding]);
        }
        // Set after the stream closes, so the write does not replace the chosen time.
        file.setLastModified(time);
        return file;
    }

    /** MainActivity with the device's photos scanned by the Photo tab, back on the Album tab. */
    private MainActivity startOnAlbumTab() throws Exception {
        // One second lets startup work, including the order check's dialog, appear.
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppRunner.idle(1_000);
        if (PayUtil.orderPaid) {
            AppRunner.click(main, R.id.tvUseNow); // the paid order's VIP dialog closes on its button
            assertNull(AppRunner.find(main, R.id.tvUseNow));
        }
        // Visiting the Photo tab starts the scan; settle gives it time before the test returns to
        // the Album tab.
        AppRunner.click(main, R.id.lnPhoto);
        settle(5_000);
        AppRunner.click(main, R.id.lnAlbum);
        return main;
    }

    private <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // already showing.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // Bugly (started by MainActivity) would end the test JVM on a worker thread's crash.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        controllers.put(controller.get(), controller);
        stack.add(controller.get());
        System.out.println("activity: " + cls.getSimpleName());
        return controller.get();
    }

    /** Opens the activity that {@code from} started, pausing {@code from} as Android would. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // Read now and kept for back, which uses its request code to decide whether to deliver a
        // result.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        // A caller that finished itself while starting is not paused again.
        if (!from.isFinishing()) {
            controllers.get(from).pause();
        }
        T activity = open(intent);
        requests.put(activity, request);
        return activity;
    }

    /** Closes a finished activity: its result goes to the one below if it asked, which resumes. */
    private Activity back(Activity finished) {
        assertTrue(finished.getClass().getSimpleName() + " is not finishing", finished.isFinishing());
        // Removing by index leaves index minus one pointing at the screen below.
        int index = stack.indexOf(finished);
        stack.remove(index);
        controllers.remove(finished).pause().stop().destroy();
        Activity below = stack.get(index - 1);
        ShadowActivity.IntentForResult request = requests.remove(finished);
        // Only a start with a request code of zero or more gets a result, as in Android, where a
        // negative code means no result is wanted.
        if (request != null && request.requestCode >= 0) {
            shadowOf(below).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        // A screen below that is itself finishing is not resumed; the test pops it next.
        if (!below.isFinishing()) {
            controllers.get(below).resume();
        }
        // Lets the resumed screen run its posted work before the test reads it.
        AppRunner.idle(400);
        return below;
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }


    /** Lets worker threads (scan, file moves) run while the main looper turns. */
    private static void settle(long millis) throws InterruptedException {
        // Each pass sleeps 20 ms of real time so worker threads progress, then idles the looper
        // 100 ms. For 5,000 that is 50 passes, about one second of wall time.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            AppRunner.idle(100);
        }
    }
}
