/*
 * Full-screen viewer for photo and video records held in a Realm database, with the set of records
 * chosen by a category passed in the launching intent. initViews reads the start index and
 * category and opens the Realm, then loadPhotos copies the matching records into an in-memory list
 * that backs a ViewPager. The shared position field tracks the current page, and the share,
 * delete, info, wallpaper, album and secret actions read photos.get(position). After an item is
 * removed by the delete dialog, by the secret toggle or by an UpdateEvent, the list is trimmed,
 * the adapter is notified, and the labels are refreshed or the screen closes when the list is
 * empty. A ViewFlipper slideshow hides the pager and cycles through the same list, and tapping the
 * slideshow or stopping the screen hands its shown index back to the pager.
 */
package com.fenmelio.ejax.ngkb;

import android.animation.Animator;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.fenmelio.ejax.ngkb.adapter.AlbumAdapter;
import com.fenmelio.ejax.ngkb.bean.LocationInfo;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;
import com.fenmelio.ejax.ngkb.bean.PhotoJsonBean;
import com.fenmelio.ejax.ngkb.bean.UpdateEvent;

import app.core.DetailStringListToken;
import app.core.pager.PhotoPagerAdapter;
import app.common.AppUtils;

import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;

import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.Realm;

import io.realm.RealmQuery;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the album click callback so that rows of the album picker dialog report back through
 * onItemClick.
 */
public class DetailActivity extends BaseActivity implements AlbumAdapter.OnAlbumClickListener {

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.viewFlipper)
    public ViewFlipper viewFlipper;
    @BindView(R.id.tvPhotoDes)
    public TextView tvPhotoDes;
    @BindView(R.id.tvCreateTime)
    public TextView tvCreateTime;
    @BindView(R.id.flTitle)
    public FrameLayout flTitle;
    @BindView(R.id.clBottomEdit)
    public ConstraintLayout clBottomEdit;
    /**
     * Opened in initViews on getPhotoResultRealm() and closed in onDestroy; the dialogs and the
     * secret toggle query and write through it.
     */
    public Realm realm;
    /**
     * Detached copies made by copyFromRealm, so trimming this list does not touch the database;
     * each removal must be followed by notifyDataSetChanged on photoAdapter.
     */
    public List<PhotoInfo> photos;
    public PhotoPagerAdapter photoAdapter;
    public PhotoJsonBean photoCategory;
    /**
     * Index of the shown page, first taken from the intent and then kept by onPageChange; the
     * actions use it to pick the current item.
     */
    public int position;
    /**
     * Read from the intent; when true, loadPhotos starts the slideshow as soon as the list is
     * loaded.
     */
    public boolean isSlidePlay;
    /**
     * Result of the latest showAlbumDialog query; addToAlbum indexes into it.
     */
    public RealmResults<PersonalAlbum> albums;
    /**
     * Album picker shown most recently, kept so that onItemClick can dismiss it.
     */
    public AnyLayer dialog;

    /**
     * This screen turns off the base class's immersive mode and status bar fitting.
     */
    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public boolean isStatusBarFitted() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_detail;
    }

    /**
     * One handler bound to six views, dispatched by view id.
     */
    @OnClick({R.id.ivShare, R.id.ivDelete, R.id.viewFlipper, R.id.ivPhotoInfo, R.id.ivMore, R.id.ivPageBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivShare:
                // Sharing stops without a message when the current item's file no longer exists on
                // disk.
                File file = new File(photos.get(position).realmGet$filePath());
                if (!file.exists()) {
                    return;
                }
                // The app name fills the %s slot of the share caption.
                String shareText = String.format("我正在使用%s，快来试试吧！https://m.photoshare.example", com.blankj.utilcode.util.AppUtils.getAppName());
                startActivity(IntentUtils.getShareTextImageIntent(shareText, file));
                break;
            case R.id.ivDelete:
                showDeleteDialog();
                break;
            case R.id.ivPhotoInfo:
                showPhotoInfoDialog();
                break;
            case R.id.ivMore:
                showMoreMenu();
                break;
            case R.id.viewFlipper:
                // Tapping the slideshow leaves it. The pager jumps to the flipper's shown child,
                // which is the same list index because startSlideshow adds one child per photo in
                // list order.
                viewPager.setCurrentItem(viewFlipper.getDisplayedChild());
                if (viewFlipper.isFlipping()) viewFlipper.stopFlipping();
                // Clears the keep-screen-on flag set by startSlideshow.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                clBottomEdit.setVisibility(View.VISIBLE);
                flTitle.setVisibility(View.VISIBLE);
                viewFlipper.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                break;
            case R.id.ivPageBack:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call made at the start of initViews.
        EventBus.getDefault().unregister(this);
        // realm is still null when initViews closed the screen early on a negative start index.
        if (realm != null) {
            realm.close();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        if (!event.isUpdate) return;
        photos.remove(position);
        photoAdapter.notifyDataSetChanged();
        if (photos.size() > 0) {
            // Clamps to the last index. Removing index 4 from five items leaves four, so the page
            // becomes min(4, 3) = 3. Removing index 1 from five keeps index 1, which now holds the
            // following item.
            onPageChange(Math.min(position, photos.size() - 1));
        } else {
            finish();
        }
    }

    @OnPageChange(R.id.viewPager)
    public void onPageChange(int position) {
        this.position = position;
        tvCreateTime.setText(DateFormat.format("yyyy年MM月dd日 HH:mm", photos.get(position).realmGet$fileTime()));
        // An empty or null description hides the label instead of showing blank text.
        if (TextUtils.isEmpty(photos.get(position).realmGet$fileDes())) {
            tvPhotoDes.setVisibility(View.GONE);
        } else {
            tvPhotoDes.setVisibility(View.VISIBLE);
            tvPhotoDes.setText(photos.get(position).realmGet$fileDes());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0x20) {
            handleSecretToggle();
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Registered before the early exit below, so the unregister in onDestroy has a matching
        // registration on every path.
        EventBus.getDefault().register(this);
        int currentPosition = getIntent().getIntExtra("currentPosition", 0);
        // A negative index closes the screen before the database is opened.
        if (currentPosition < 0) {
            finish();
            return;
        }
        isSlidePlay = getIntent().getBooleanExtra("isSlidePlay", false);
        photoCategory = (PhotoJsonBean) getIntent().getSerializableExtra("photo_category");
        // A missing category falls back to an empty type, which loadPhotos maps to no query.
        if (photoCategory == null) {
            photoCategory = new PhotoJsonBean("", false, "");
        }
        // type is forced to be non-null because the string switch in loadPhotos and the equals
        // calls in the dialogs dereference it.
        if (photoCategory.type == null) photoCategory.type = "";
        position = currentPosition;
        realm = Realm.getInstance(getPhotoResultRealm());
        loadPhotos();
    }

    public final void loadPhotos() {
        // Maps the category type to a case number, runs the matching query newest first, then
        // builds the pager from a detached copy.
        RealmResults<PhotoInfo> results = null;
        int category;
        switch (photoCategory.type) {
            case "main_photo":
                category = 0;
                break;
            case "location":
                category = 1;
                break;
            case "video_album":
                category = 2;
                break;
            case "personal_album":
                category = 3;
                break;
            case "photo_day":
                category = 4;
                break;
            case "secret_space":
                category = 5;
                break;
            // An unknown or empty type leaves results null, so nothing loads and the pager gets no
            // adapter.
            default:
                category = -1;
        }
        switch (category) {
            case 0:
                // isFilter narrows the main list to one folder by matching parentDirectory against
                // albumCategory.
                if (photoCategory.isFilter) {
                    results = realm.where(PhotoInfo.class)
                            .equalTo("isHide", false)
                            .equalTo("isSecret", false)
                            .equalTo("parentDirectory", photoCategory.albumCategory)
                            .sort("fileTime", Sort.DESCENDING)
                            .findAll();
                } else {
                    results = realm.where(PhotoInfo.class)
                            .equalTo("isHide", false)
                            .equalTo("isSecret", false)
                            .sort("fileTime", Sort.DESCENDING)
                            .findAll();
                }
                break;
            case 1:
                // Location view: every visible, non-secret record whose location equals the
                // category's location.
                results = realm.where(PhotoInfo.class)
                        .sort("fileTime", Sort.DESCENDING)
                        .equalTo("location", photoCategory.location)
                        .equalTo("isHide", false)
                        .equalTo("isSecret", false)
                        .findAll();
                break;
            case 2:
                // Videos are picked by a substring match of "video" in fileType.
                results = realm.where(PhotoInfo.class)
                        .sort("fileTime", Sort.DESCENDING)
                        .contains("fileType", "video")
                        .equalTo("isSecret", false)
                        .equalTo("isHide", false)
                        .findAll();
                break;
            case 3:
                // personalDirectory holds a JSON list of album names, and the album name is
                // matched in JSON form. The name Trip becomes "Trip" with its quotes, which is
                // found inside ["Trip","Home"].
                results = realm.where(PhotoInfo.class)
                        .sort("fileTime", Sort.DESCENDING)
                        .equalTo("isHide", false)
                        .equalTo("isSecret", false)
                        .contains("personalDirectory", new Gson().toJson(photoCategory.albumCategory))
                        .findAll();
                break;
            case 4:
                // Day view uses the same filter as the unfiltered main list.
                results = realm.where(PhotoInfo.class)
                        .equalTo("isHide", false)
                        .equalTo("isSecret", false)
                        .sort("fileTime", Sort.DESCENDING)
                        .findAll();
                break;
            case 5:
                // Secret space is the only category that selects records with isSecret true.
                results = realm.where(PhotoInfo.class)
                        .equalTo("isHide", false)
                        .equalTo("isSecret", true)
                        .sort("fileTime", Sort.DESCENDING)
                        .findAll();
                break;
        }
        if (results == null) return;
        // copyFromRealm detaches the records so later trims of the list leave the database alone.
        photos = realm.copyFromRealm(results);
        if (isSlidePlay) {
            startSlideshow();
        }
        // The start index must be below the result count. The labels are filled here directly, as
        // in onPageChange, because setting the pager's current item below may not report a change
        // for the starting page.
        tvCreateTime.setText(DateFormat.format("yyyy年MM月dd日 HH:mm", photos.get(position).realmGet$fileTime()));
        if (TextUtils.isEmpty(photos.get(position).realmGet$fileDes())) {
            tvPhotoDes.setVisibility(View.GONE);
        } else {
            tvPhotoDes.setVisibility(View.VISIBLE);
            tvPhotoDes.setText(photos.get(position).realmGet$fileDes());
        }
        // The pager adapter receives toggleTitleBar as its callback.
        photoAdapter = new PhotoPagerAdapter(this, photos, this::toggleTitleBar);
        viewPager.setAdapter(photoAdapter);
        viewPager.setCurrentItem(position);
    }

    public final void toggleTitleBar() {
        // Shows or hides the top bar and the bottom edit bar together, based on the top bar's
        // current visibility.
        if (flTitle.getVisibility() == View.VISIBLE) {
            flTitle.setVisibility(View.GONE);
            clBottomEdit.setVisibility(View.GONE);
        } else {
            flTitle.setVisibility(View.VISIBLE);
            clBottomEdit.setVisibility(View.VISIBLE);
        }
    }

    // 显示照片信息
    public final void showPhotoInfoDialog() {
        // Bottom sheet showing the current item's time, size, path and dimensions, with an
        // editable remark that is saved when the sheet closes.
        AnyLayer customDialog = AnyLayer.with(this);
        customDialog.contentView(R.layout.dialog_photo_info);
        customDialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        customDialog.gravity(Gravity.BOTTOM);
        customDialog.contentAnim(new per.goweii.anylayer.LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        });
        customDialog.onVisibleChangeListener(new per.goweii.anylayer.LayerManager.OnVisibleChangeListener() {
            @Override
            public void onShow(AnyLayer dialog) {

            }

            @Override
            public void onDismiss(AnyLayer dialog) {
                EditText etRemark = dialog.getView(R.id.etRemark);
                KeyboardUtils.hideSoftInput(DetailActivity.this);
                if (TextUtils.isEmpty(etRemark.getText().toString())) return;
                realm.executeTransaction(realm -> {
                    // The managed record is found again by file path, with isSecret true only
                    // inside secret space, because photos holds detached copies. The copy in
                    // photos is updated as well so the pager and the label match the database.
                    RealmQuery<PhotoInfo> realmQuery = realm.where(PhotoInfo.class)
                            .equalTo("filePath", photos.get(position).realmGet$filePath())
                            .sort("fileTime", Sort.DESCENDING)
                            .equalTo("isSecret", photoCategory.type.equals("secret_space"))
                            .equalTo("isHide", false);
                    PhotoInfo photoInfo = realmQuery.findFirst();
                    if (photoInfo == null) return;
                    photoInfo.realmSet$fileDes(etRemark.getText().toString());
                    photos.get(position).realmSet$fileDes(photoInfo.realmGet$fileDes());
                    photoAdapter.notifyDataSetChanged();
                    tvPhotoDes.setVisibility(View.VISIBLE);
                    tvPhotoDes.setText(etRemark.getText().toString());
                });
            }
        });
        customDialog.bindData(layer -> {
            TextView tvCreateTime = layer.getView(R.id.tvCreateTime);
            TextView tvPhotoPixel = layer.getView(R.id.tvPhotoPixel);
            TextView tvPhotoSize = layer.getView(R.id.tvPhotoSize);
            TextView tvPhotoPath = layer.getView(R.id.tvPhotoPath);
            EditText etRemark = layer.getView(R.id.etRemark);
            // Pre-fills the remark field with the existing description.
            if (!TextUtils.isEmpty(photos.get(position).realmGet$fileDes())) {
                etRemark.setText(photos.get(position).realmGet$fileDes());
            }
            tvCreateTime.setText(String.format("%s%s", getString(R.string.create_time), TimeUtils.millis2String(photos.get(position).realmGet$fileTime(), "yyyy年MM月dd日 HH:mm")));
            File photoFile = new File(photos.get(position).realmGet$filePath());
            // When the file is missing, the size, path and dimension fields are left as the layout
            // defines them.
            if (photoFile.exists()) {
                // A fileType containing "image" reads dimensions from a decoded bitmap; any other
                // type is handled as a video and read through MediaMetadataRetriever.
                if (photos.get(position).realmGet$fileType().contains("image")) {
                    tvPhotoSize.setText(String.format("%s%s", getString(R.string.photo_size), Formatter.formatFileSize(this, photoFile.length())));
                    tvPhotoPath.setText(String.format("%s%s", getString(R.string.photo_path), photos.get(position).realmGet$filePath()));
                    Bitmap photoBitmap = BitmapFactory.decodeFile(photos.get(position).realmGet$filePath());
                    int height = photoBitmap.getHeight();
                    int width = photoBitmap.getWidth();
                    tvPhotoPixel.setText(String.format("%s%s", getString(R.string.photo_pixel), width + " X " + height));
                } else {
                    tvPhotoSize.setText(String.format("%s%s", getString(R.string.video_size), Formatter.formatFileSize(this, photoFile.length())));
                    tvPhotoPath.setText(String.format("%s%s", getString(R.string.video_path), photos.get(position).realmGet$filePath()));
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(photos.get(position).realmGet$filePath());
                    // Video dimensions come back as strings and are joined as they are, giving
                    // text such as 1920 X 1080.
                    String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    tvPhotoPixel.setText(String.format("%s%s", getString(R.string.video_pixel), width + " X " + height));
                }
            }
            // The done key dismisses the sheet, which triggers the save in onDismiss; returning
            // false leaves default action handling in place.
            etRemark.setOnEditorActionListener((v, id, event) -> {
                if (id == EditorInfo.IME_ACTION_DONE) {
                    layer.dismiss();
                }
                return false;
            });
        });
        customDialog.onClickToDismiss(R.id.ivPageBack);
        customDialog.show();
    }

    public final void showMoreMenu() {
        // Bottom menu whose rows depend on the category and on the media type of the current item.
        AnyLayer moreMenuDialog = AnyLayer.with(this);
        moreMenuDialog.contentView(R.layout.dialog_bottom_menu);
        moreMenuDialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        moreMenuDialog.gravity(Gravity.BOTTOM);
        moreMenuDialog.bindData(layer -> {
            View viewDiv1 = layer.getView(R.id.viewDiv1);
            TextView tvSetWallpaper = layer.getView(R.id.tvSetWallpaper);
            View viewDiv2 = layer.getView(R.id.viewDiv2);
            TextView tvSetAlbum = layer.getView(R.id.tvSetAlbum);
            TextView tvSecret = layer.getView(R.id.tvSecret);
            // The set-cover row is shown only for location and personal albums. In secret space
            // the secret row is relabelled to unlock instead.
            if (photoCategory.type.equals("location") || photoCategory.type.equals("personal_album")) {
                viewDiv2.setVisibility(View.VISIBLE);
                tvSetAlbum.setVisibility(View.VISIBLE);
            } else if (photoCategory.type.equals("secret_space")) {
                tvSecret.setText(R.string.unlock_secret);
            }
            // For videos the wallpaper and cover rows are hidden, overriding the category choice
            // above.
            if (photos.get(position).realmGet$fileType().contains("video")) {
                viewDiv1.setVisibility(View.GONE);
                tvSetWallpaper.setVisibility(View.GONE);
                viewDiv2.setVisibility(View.GONE);
                tvSetAlbum.setVisibility(View.GONE);
            }
        });
        moreMenuDialog.contentAnim(new per.goweii.anylayer.LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        });
        moreMenuDialog.onClick(R.id.tvMoveTo, (layer, v) -> {
            showAlbumDialog();
            layer.dismiss();
        });
        moreMenuDialog.onClick(R.id.tvSecret, (layer, v) -> {
            layer.dismiss();
            // The password screen opens in unlock mode when a password is already saved under
            // number_secret_panel. Its OK result returns through onActivityResult under 0x20.
            String secretPassword = com.blankj.utilcode.util.SPUtils.getInstance().getString("number_secret_panel", "");
            Intent intent = new Intent(this, PasswordActivity.class);
            intent.putExtra("isUnlock", !TextUtils.isEmpty(secretPassword));
            startActivityForResult(intent, 0x20);
        });
        moreMenuDialog.onClick(R.id.tvSetWallpaper, (layer, v) -> {
            showWallpaperDialog();
            layer.dismiss();
        });
        moreMenuDialog.onClick(R.id.tvSlidePlay, (layer, v) -> {
            startSlideshow();
            layer.dismiss();
        });
        moreMenuDialog.onClick(R.id.tvSetAlbum, (layer, v) -> {
            // Makes the current item's file path the cover image of the location or personal album
            // named by the category.
            if (photoCategory.type.equals("location")) {
                // A separate Realm for location data is opened here and closed after the
                // transaction, which runs synchronously.
                Realm realm = Realm.getInstance(getLocationResultRealm());
                realm.executeTransaction(r -> {
                    RealmQuery<LocationInfo> query = realm.where(LocationInfo.class)
                            .equalTo("location", photoCategory.location);
                    LocationInfo location = query.findFirst();
                    if (location == null) return;
                    location.realmSet$imgAlbum(photos.get(position).realmGet$filePath());
                    ToastUtils.showShort(R.string.toast_set_success);
                });
                realm.close();
            } else if (photoCategory.type.equals("personal_album")) {
                // Same approach for personal albums, matched by albumName against albumCategory.
                Realm realm = Realm.getInstance(getPersonalAlbumRealm());
                realm.executeTransaction(r -> {
                    RealmQuery<PersonalAlbum> query = realm.where(PersonalAlbum.class)
                            .equalTo("albumName", photoCategory.albumCategory);
                    PersonalAlbum album = query.findFirst();
                    if (album == null) return;
                    album.realmSet$albumImg(photos.get(position).realmGet$filePath());
                    ToastUtils.showShort(R.string.toast_set_success);
                });
                realm.close();
            }
            layer.dismiss();
        });
        moreMenuDialog.onClickToDismiss(R.id.tvCancel);
        moreMenuDialog.show();
    }

    // 删除对话框
    public final void showDeleteDialog() {
        // Confirmation for deleting the current item. Outside personal albums the checkbox is
        // hidden and pre-checked, so confirming deletes both the file and its record. Inside a
        // personal album it starts unchecked, and leaving it unchecked only takes the item out of
        // that album.
        AnyLayer alertDialog = AnyLayer.with(this);
        alertDialog.contentView(R.layout.dialog_delete);
        alertDialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        alertDialog.bindData(layer -> {
            TextView tvDeleteTipLeft = layer.getView(R.id.tvDeleteTipLeft);
            TextView tvDeleteCount = layer.getView(R.id.tvDeleteCount);
            TextView tvDeleteUnit = layer.getView(R.id.tvDeleteUnit);
            TextView tvDeleteTip = layer.getView(R.id.tvDeleteTip);
            TextView tvMove = layer.getView(R.id.tvMove);
            tvDeleteTipLeft.setVisibility(View.GONE);
            tvDeleteCount.setVisibility(View.GONE);
            tvDeleteUnit.setText(R.string.delete_current_photo);
            CheckBox checkBox = layer.getView(R.id.checkbox);
            if (!photoCategory.type.equals("personal_album")) {
                checkBox.setVisibility(View.GONE);
                tvDeleteTip.setText(R.string.delete_select_photo_tip);
                tvMove.setText(R.string.delete);
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            FrameLayout flNativeAd = layer.getView(R.id.flNativeAd);
            flNativeAd.setVisibility(View.GONE);
        });
        alertDialog.onClick(R.id.tvMove, (layer, v) -> {
            CheckBox checkBox = layer.getView(R.id.checkbox);
            // The managed record is found by path among visible records with the secret flag of
            // this screen. Without a match nothing is removed and the dialog stays open.
            PhotoInfo photoInfo = realm.where(PhotoInfo.class)
                    .equalTo("isHide", false).equalTo("isSecret", photoCategory.type.equals("secret_space"))
                    .equalTo("filePath", photos.get(position).realmGet$filePath())
                    .findFirst();
            if (photoInfo == null) return;
            RealmResults<PhotoInfo> list = realm.where(PhotoInfo.class)
                    .equalTo("isHide", false).equalTo("isSecret", photoCategory.type.equals("secret_space"))
                    .findAll();
            // Checked: the file is deleted from storage with a result toast and passed to
            // AppUtils.scanMediaFile, then the record is deleted from the database.
            if (checkBox.isChecked()) {
                File file = new File(photos.get(position).realmGet$filePath());
                if (file.exists()) {
                    if (file.delete()) {
                        ToastUtils.showShort("删除成功");
                    } else {
                        ToastUtils.showShort("删除失败");
                    }
                    AppUtils.scanMediaFile(this, file);
                }
                // The record is removed by its index within the matching list.
                realm.executeTransaction(realm -> list.deleteFromRealm(list.indexOf(photoInfo)));
            } else {
                // Unchecked: outside personal albums the record is hidden instead of deleted. The
                // album name is then removed from the JSON personalDirectory list, so
                // ["Trip","Home"] becomes ["Home"] when leaving Trip. A record with an empty
                // parentDirectory stops after the hide step.
                realm.executeTransaction(realm -> {
                    if (!photoCategory.type.equals("personal_album"))
                        photoInfo.realmSet$isHide(true);
                    if (TextUtils.isEmpty(photoInfo.realmGet$parentDirectory())) return;
                    List<String> personalDirectory = new Gson().fromJson(photoInfo.realmGet$personalDirectory(), new DetailStringListToken(this).getType());
                    if (personalDirectory != null && personalDirectory.contains(photoCategory.albumCategory)) {
                        personalDirectory.remove(photoCategory.albumCategory);
                        photoInfo.realmSet$personalDirectory(new Gson().toJson(personalDirectory));
                    }
                });
            }
            // Same trim, clamp and close-on-empty as the other removal paths.
            photos.remove(position);
            photoAdapter.notifyDataSetChanged();
            if (photos.size() > 0) {
                onPageChange(Math.min(position, photos.size() - 1));
            }
            if (photos.size() == 0) {
                finish();
            }
            layer.dismiss();
        });
        alertDialog.onClickToDismiss(R.id.tvCancel);
        alertDialog.show();
    }

    public final void showWallpaperDialog() {
        // Wallpaper choices; each row passes the current item's originalPath, not its filePath.
        AnyLayer setWallPagerDialog = AnyLayer.with(this);
        setWallPagerDialog.contentView(R.layout.dialog_wall_pager);
        setWallPagerDialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        setWallPagerDialog.gravity(Gravity.BOTTOM);
        setWallPagerDialog.contentAnim(new per.goweii.anylayer.LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        });
        setWallPagerDialog.onClick(R.id.tvHomeWallPager, (layer, v) -> {
            setHomeWallpaper(photos.get(position).realmGet$originalPath());
            layer.dismiss();
        });
        setWallPagerDialog.onClick(R.id.tvLockWallPager, (layer, v) -> {
            setLockWallpaper(photos.get(position).realmGet$originalPath());
            layer.dismiss();
        });
        setWallPagerDialog.onClick(R.id.tvSetTogether, (layer, v) -> {
            setBothWallpaper(photos.get(position).realmGet$originalPath());
            layer.dismiss();
        });
        setWallPagerDialog.onClickToDismiss(R.id.tvCancel);
        setWallPagerDialog.show();
    }

    public final void setBothWallpaper(String path) {
        // The loading view is shown first, and the wallpaper work runs on a plain background
        // thread. Success and failure both return to the UI thread to dismiss it and show a toast.
        showLoading(getString(R.string.loading_1));
        new Thread(() -> {
            WallpaperManager wallMgr = WallpaperManager.getInstance(this);
            // try-with-resources closes the stream. Any exception, including a missing file, leads
            // to the failure toast.
            try (InputStream wallPagerStream = new FileInputStream(new File(path))) {
                // From API 24 the stream is set with FLAG_LOCK and then the decoded bitmap is
                // passed to setBitmap. Older versions take only the stream through the
                // single-argument setStream.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wallMgr.setStream(wallPagerStream, null, false, WallpaperManager.FLAG_LOCK);
                    wallMgr.setBitmap(BitmapFactory.decodeFile(path));
                } else {
                    wallMgr.setStream(wallPagerStream);
                }
                runOnUiThread(() -> {
                    dismissLoading();
                    Toast.makeText(this, R.string.toast_set_success, Toast.LENGTH_SHORT).show();
                });
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> {
                    dismissLoading();
                    Toast.makeText(this, R.string.toast_set_fail, Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    public final void setHomeWallpaper(String path) {
        // Decodes the file and passes the bitmap to setBitmap on a background thread; any
        // exception leads to the failure toast.
        showLoading(getString(R.string.loading_1));
        new Thread(() -> {
            WallpaperManager wallMgr = WallpaperManager.getInstance(this);
            try {
                wallMgr.setBitmap(BitmapFactory.decodeFile(path));
                runOnUiThread(() -> {
                    dismissLoading();
                    Toast.makeText(this, R.string.toast_set_success, Toast.LENGTH_SHORT).show();
                });
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> {
                    dismissLoading();
                    Toast.makeText(this, R.string.toast_set_fail, Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    public final void setLockWallpaper(String path) {
        // Lock-screen wallpaper uses FLAG_LOCK, which needs API 24. Earlier versions return here
        // with no loading view and no message.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;
        showLoading(getString(R.string.loading_1));
        new Thread(() -> {
            WallpaperManager wallMgr = WallpaperManager.getInstance(this);
            try (InputStream wallPagerStream = new FileInputStream(new File(path))) {
                wallMgr.setStream(wallPagerStream, null, false, WallpaperManager.FLAG_LOCK);
                runOnUiThread(() -> {
                    dismissLoading();
                    Toast.makeText(this, R.string.toast_set_success, Toast.LENGTH_SHORT).show();
                });
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> {
                    dismissLoading();
                    Toast.makeText(this, R.string.toast_set_fail, Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    public final void showAlbumDialog() {
        // Personal albums are listed newest first. When viewing a personal album, that album is
        // left out so the item cannot be added to the album it is already in.
        Realm realm = Realm.getInstance(getPersonalAlbumRealm());
        if (photoCategory.type.equals("personal_album")) {
            albums = realm.where(PersonalAlbum.class)
                    .sort("createTime", Sort.DESCENDING)
                    .notEqualTo("albumName", photoCategory.albumCategory)
                    .findAll();
        } else {
            albums = realm.where(PersonalAlbum.class)
                    .sort("createTime", Sort.DESCENDING)
                    .findAll();
        }
        AnyLayer customDialog = AnyLayer.with(this);
        customDialog.contentView(R.layout.dialog_album_category);
        customDialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        customDialog.gravity(Gravity.BOTTOM);
        customDialog.contentAnim(new per.goweii.anylayer.LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        });
        customDialog.bindData(layer -> {
            TextView tvDialogTitle = layer.getView(R.id.tvDialogTitle);
            RecyclerView rvContent = layer.getView(R.id.rvContent);
            // The dialog title depends on whether the current item is a video.
            tvDialogTitle.setText(photos.get(position).realmGet$fileType().contains("video") ? R.string.add_video_title_1 : R.string.add_photo_title_1);
            // The adapter reports row clicks back to this activity's onItemClick.
            AlbumAdapter adapter = new AlbumAdapter(albums, this);
            rvContent.setAdapter(adapter);
        });
        customDialog.onClickToDismiss(R.id.ivPageBack);
        // Kept in the field so that onItemClick can close the picker.
        dialog = customDialog;
        customDialog.show();
    }

    @Override
    public void onItemClick(int position) {
        if (position == 0) {
            List<PhotoInfo> result = new ArrayList<>();
            result.add(photos.get(this.position));
            Intent intent = new Intent(this, CreateAlbumActivity.class);
            intent.putExtra("isCreate", true);
            // The current item is sent as a one-element JSON array under the filePath extra.
            intent.putExtra("filePath", new Gson().toJson(result));
            startActivity(intent);
        } else {
            addToAlbum(position - 1);
        }
        dialog.dismiss();
    }

    public final void addToAlbum(int position) {
        // position here is an index into albums. The one-item list and the target album go to
        // AdProgressActivity.startWithAlbum.
        ArrayList<PhotoInfo> result = new ArrayList<>();
        result.add(photos.get(this.position));
        AdProgressActivity.startWithAlbum(this, 1, result, albums.get(position), false);
    }

    public final void handleSecretToggle() {
        // Runs after the password screen returns OK, and does nothing when the list is empty.
        if (photos.size() == 0) return;
        // Size in megabytes from AppUtils.bytesToMb. When AppUtils.shouldShowAd() is false, a 12
        // MB file is refused with the no-vip toast. Otherwise only files over 500 MB are refused,
        // so 12 MB passes and 600 MB does not.
        double selectedSize = AppUtils.bytesToMb(new File(photos.get(position).realmGet$filePath()).length()) + 0.0;
        if (!AppUtils.shouldShowAd() && selectedSize > 10) {
            ToastUtils.showShort(R.string.toast_most_size_no_vip);
            return;
        } else {
            if (selectedSize > 500) {
                ToastUtils.showShort(R.string.toast_most_size_vip);
                return;
            }
        }
        // The managed record is found by path without filtering on isSecret.
        RealmQuery<PhotoInfo> query = realm.where(PhotoInfo.class)
                .equalTo("isHide", false)
                .equalTo("filePath", photos.get(position).realmGet$filePath());
        PhotoInfo info = query.findFirst();
        if (info == null) {
            return;
        }
        // Outside secret space the move is handed to AdProgressActivity with the single record,
        // and the method returns without changing the list here.
        if (!photoCategory.type.equals("secret_space")) {
            ArrayList<PhotoInfo> result = new ArrayList<>();
            result.add(info);
            AdProgressActivity.startWithPhotos(this, 3, result, false);
            return;
        }
        // Inside secret space this writes isSecret false, passes true to AppUtils.backupPhoto and
        // shows the matching toast, all within one transaction.
        realm.executeTransaction(realm -> {
            info.realmSet$isSecret(!photoCategory.type.equals("secret_space"));
            AppUtils.backupPhoto(this, info, photoCategory.type.equals("secret_space"));
            ToastUtils.showShort(!photoCategory.type.equals("secret_space") ? R.string.toast_secret_success : R.string.toast_not_secret_success);
        });
        // The item is taken out of the secret list with the same trim, clamp and close-on-empty as
        // the other removal paths.
        photos.remove(position);
        photoAdapter.notifyDataSetChanged();
        if (photos.size() > 0) {
            onPageChange(Math.min(position, photos.size() - 1));
        } else {
            finish();
        }
    }

    public final void startSlideshow() {
        // Replaces the pager with the flipper, hides both bars and keeps the screen on until the
        // slideshow is left.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        viewPager.setVisibility(View.GONE);
        viewFlipper.setVisibility(View.VISIBLE);
        flTitle.setVisibility(View.GONE);
        clBottomEdit.setVisibility(View.GONE);
        viewFlipper.setInAnimation(this, R.anim.scale_alpha_anim);
        viewFlipper.setOutAnimation(this, R.anim.alpha_anim);
        // Clears previous children so that starting again from the menu does not add duplicate
        // images, leaving exactly one child per photo in list order.
        viewFlipper.removeAllViews();
        for (int i = 0; i < photos.size(); i++) {
            ImageView img = new ImageView(this);
            viewFlipper.addView(img);
            // Glide loads each originalPath into its own ImageView.
            Glide.with(this).load(photos.get(i).realmGet$originalPath())
                    .into(img);
            // Only the photo at the current position gets the entry animation right away.
            if (i == position) {
                img.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_alpha_anim));
            }
        }
        // 设置时间间隔
        viewFlipper.setFlipInterval(4000);
        // Each photo stays for 4000 ms, which is four seconds. When the flipper is idle it starts
        // at position, unless it already shows its last child, in which case it starts again from
        // child 0. With five photos and child 4 shown, the slideshow starts from the first photo.
        if (!viewFlipper.isFlipping()) {
            if (viewFlipper.getDisplayedChild() == viewFlipper.getChildCount() - 1) {
                viewFlipper.setDisplayedChild(0);
            } else {
                viewFlipper.setDisplayedChild(position);
            }
            viewFlipper.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewFlipper != null) {
            if (viewFlipper.isFlipping()) {
                viewPager.setCurrentItem(viewFlipper.getDisplayedChild());
                viewFlipper.stopFlipping();
                clBottomEdit.setVisibility(View.VISIBLE);
                flTitle.setVisibility(View.VISIBLE);
            }
        }
    }
}
