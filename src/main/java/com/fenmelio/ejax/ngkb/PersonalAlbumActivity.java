/*
 * Shows the photos of one user-made album in a grid and lets the user create or rename the album,
 * delete it, pick its cover, play it as a slideshow, and add, copy, delete or hide photos. Two
 * Realm instances are opened in initViews and closed in onDestroy: personalRealm holds PhotoInfo
 * records and albumRealm holds PersonalAlbum records. A photo belongs to an album when the album's
 * name appears in the JSON list of names stored in the photo's personalDirectory, so renaming or
 * deleting an album means rewriting that list on each of its photos. Long-press selection fills
 * selectedPhotos for the bottom edit bar, while the add-photo dialog keeps its own picks in
 * selectedForAdd. Bulk work is handed to AdProgressActivity, and EventBus events reload the grid
 * or the cover afterwards.
 */
package com.fenmelio.ejax.ngkb;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.fenmelio.ejax.ngkb.adapter.AlbumAdapter;
import com.fenmelio.ejax.ngkb.adapter.AllPhotoAdapter;
import com.fenmelio.ejax.ngkb.adapter.CreatePhotoAdapter;
import com.fenmelio.ejax.ngkb.adapter.PopupCategoryAdapter;
import com.fenmelio.ejax.ngkb.bean.AlbumCategory;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;
import com.fenmelio.ejax.ngkb.bean.PhotoJsonBean;
import com.fenmelio.ejax.ngkb.bean.UpdateEvent;
import com.fenmelio.ejax.ngkb.bean.UpdatePersonalEvent;

import com.blankj.utilcode.util.KeyboardUtils;
import app.core.PersonalAlbumSpanSizeLookup;
import app.core.PersonalAlbumDeleteListType;
import app.core.PersonalAlbumRemoveListType;
import app.core.PersonalAlbumRenameListType;
import app.common.AppUtils;
import app.popup.CategoryPopupWindow;
import app.popup.GridSpaceItemDecoration;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import io.realm.RealmQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import org.greenrobot.eventbus.ThreadMode;

public class PersonalAlbumActivity extends BaseActivity implements  AlbumAdapter.OnAlbumClickListener, CreatePhotoAdapter.OnPhotoSelectListener, AllPhotoAdapter.OnPhotoActionListener {

    /**
     * Category name that filters the add-photo dialog; null means all photos. The dialog's dismiss
     * listener resets it to null.
     */
    public String selectedCategory;
    public boolean isFilterActive;
    /**
     * Size of albumPhotos when it was last loaded. onResume compares the live result size against
     * it to decide whether to rebuild the grid.
     */
    public int lastPhotoCount;
    /**
     * While true, the next grid tap sets the album cover instead of opening the photo. Both back
     * paths leave this mode and restore the "name(count)" title.
     */
    public boolean isSetAlbumCoverMode;
    @BindView(R.id.etAlbumName)
    public EditText etAlbumName;
    @BindView(R.id.flSelectTitle)
    public FrameLayout flSelectTitle;
    @BindView(R.id.flTitle)
    public FrameLayout flTitle;
    /**
     * Realm for PhotoInfo records. Every photo query and every personalDirectory write in this
     * activity goes through it.
     */
    public Realm personalRealm;
    /**
     * Realm for PersonalAlbum records: album names, creation times and cover paths.
     */
    public Realm albumRealm;
    @BindView(R.id.ivMenuMore)
    public ImageView ivMenuMore;
    public AllPhotoAdapter allPhotoAdapter;
    /**
     * Live query results for the current album. They are null in create mode until loadAlbumPhotos
     * runs, which is why several readers check for null first.
     */
    public RealmResults<PhotoInfo> albumPhotos;
    /**
     * Holds the add-to-album dialog. onItemClick(int) dismisses it once a row has been handled.
     */
    public AnyLayer menuDialog;
    @BindView(R.id.lnEditView)
    public LinearLayout lnEditView;
    @BindView(R.id.lnEmpty)
    public LinearLayout lnEmpty;
    @BindView(R.id.lnRootView)
    public LinearLayout lnRootView;
    /**
     * Albums other than the current one, newest first. Row 0 of the dialog is the create-album
     * entry, so adapter positions are one higher than indices into this list.
     */
    public RealmResults<PersonalAlbum> categoryAlbums;
    /**
     * Detached copy of albumPhotos that backs AllPhotoAdapter.
     */
    public List<PhotoInfo> photoList;
    public String albumName;
    public TextView filterTitleView;
    public View filterTagView;
    public TextView addToView;
    @BindView(R.id.rvContent)
    public RecyclerView rvContent;
    public CategoryPopupWindow categoryPopup;
    public CreatePhotoAdapter createPhotoAdapter;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.tvSelectCount)
    public TextView tvSelectCount;
    public boolean isCreateMode; // Flag to check if it's create mode
    public boolean isSelectMode; // Flag to check if it's select mode
    public ArrayList<PhotoInfo> selectedPhotos = new ArrayList<>(); // List to store selected photos
    /**
     * Kept so that onBackPressed can close this dialog before doing anything else.
     */
    public AnyLayer addPhotoDialog;
    public TextView selectCountView;
    public PersonalAlbum currentAlbum;
    /**
     * Detached photos shown in the add-photo dialog. loadPhotos clears and refills this same list
     * object, and CreatePhotoAdapter is built on that object, so a refill followed by
     * notifyDataSetChanged updates the dialog.
     */
    public List<PhotoInfo> allPhotos = new ArrayList<>();
    /**
     * Photos picked inside the add-photo dialog. This list is separate from selectedPhotos, which
     * belongs to the album grid's edit bar.
     */
    public ArrayList<PhotoInfo> selectedForAdd = new ArrayList<>();

    /**
     * Rebuilds allPhotos from every photo that is neither hidden nor secret, newest first. When
     * isFilter is set, only photos whose parentDirectory equals selectedName are kept. The list is
     * cleared first so that repeated calls replace its contents instead of appending to them.
     */
    public final void loadPhotos(boolean isFilter, String selectedName) {
        allPhotos.clear();

        RealmResults<PhotoInfo> photoInfoRealmResults;
        if (isFilter) {
            // Filter the photos based on the provided category
            photoInfoRealmResults = personalRealm.where(PhotoInfo.class).sort("fileTime", Sort.DESCENDING).equalTo("isHide", false).equalTo("isSecret", false).equalTo("parentDirectory", selectedName).findAll();
        } else {
            // If filter is not applied, load all photos ordered by 'fileTime' in descending order
            photoInfoRealmResults = personalRealm.where(PhotoInfo.class).sort("fileTime", Sort.DESCENDING).equalTo("isHide", false).equalTo("isSecret", false).findAll();
        }

        // copyFromRealm detaches the objects, so they stay readable without a live query, but
        // edits made to them are not written back to the Realm.
        allPhotos.addAll(personalRealm.copyFromRealm(photoInfoRealmResults));
    }


    // Update the select count label
    public void setSelectCount(int count) {
        // Returns quietly when the label is not bound.
        if (tvSelectCount == null) {
            return;
        }
        tvSelectCount.setText(String.valueOf(count));
    }

    @Override
    public void onSelectChanged(boolean isSelected, PhotoInfo photoInfo) {
        // The contains checks stop a photo from being added twice or removed when absent, so the
        // label shows the number of distinct photos.
        if (isSelected) {
            if (!selectedPhotos.contains(photoInfo)) {
                selectedPhotos.add(photoInfo);
            }
        } else if (selectedPhotos.contains(photoInfo)) {
            selectedPhotos.remove(photoInfo);
        }
        setSelectCount(selectedPhotos.size());
    }

    /**
     * Single handler for the title bar, the name-entry panel and the bottom edit bar.
     */
    @OnClick({R.id.ivMenuMore, R.id.ivPageBack, R.id.tvPageBack, R.id.tvAddPhoto, R.id.tvSecret, R.id.tvCreateAlbum, R.id.tvAddTo, R.id.tvDelete, R.id.tvCancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivMenuMore:
                showAlbumMenuDialog();
                break;
            case R.id.ivPageBack:
                // In cover-picking mode, the back arrow only leaves that mode and keeps the
                // activity open.
                if (isSetAlbumCoverMode) {
                    isSetAlbumCoverMode = false;
                    ivMenuMore.setVisibility(View.VISIBLE);
                    tvPageTitle.setText(String.format("%s(%s)", albumName, albumPhotos.size()));
                } else {
                    finish();
                }
                break;
            case R.id.tvAddPhoto:
                showAddPhotoDialog(albumName);
                break;
            case R.id.tvSecret:
                // PasswordActivity is told whether a panel password is already stored. Request
                // code 32 is matched in onActivityResult, which moves the selection to the secret
                // area only on RESULT_OK.
                String pwd = com.blankj.utilcode.util.SPUtils.getInstance().getString("number_secret_panel", "");
                Intent intent = new Intent(this, PasswordActivity.class);
                intent.putExtra("isUnlock", !TextUtils.isEmpty(pwd));
                startActivityForResult(intent, 32);
                break;
            case R.id.tvCreateAlbum:
                createAlbum();
                break;
            case R.id.tvAddTo:
                // Adding to an album and deleting both need at least one selected photo.
                if (selectedPhotos.size() == 0) {
                    ToastUtils.showShort(R.string.toast_select_image);
                    return;
                }
                showAddToAlbumDialog();
                break;
            case R.id.tvDelete:
                if (selectedPhotos.size() == 0) {
                    ToastUtils.showShort(R.string.toast_select_image);
                    return;
                }
                showDeletePhotoDialog();
                break;
            case R.id.tvPageBack:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.tvCancel:
                // Starts the slide-down animation, but the bar is set to GONE right away.
                // setSelectMode(false) then clears the selection.
                lnEditView.animate()
                        .translationY(lnEditView.getHeight())
                        .setInterpolator(new DecelerateInterpolator(2))
                        .setStartDelay(100)
                        .start();
                lnEditView.setVisibility(View.GONE);
                setSelectMode(false);
                break;
        }
    }

    public final void showAddToAlbumDialog() {
        // The current album is excluded by name, so it is not offered as a target.
        categoryAlbums = albumRealm.where(PersonalAlbum.class).sort("createTime", Sort.DESCENDING).notEqualTo("albumName", albumName).findAll();

        menuDialog = AnyLayer.with(this)
                .contentView(R.layout.dialog_album_category)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public android.animation.Animator inAnim(View view) {
                        return AnimHelper.createBottomInAnim(view);
                    }

                    @Override
                    public android.animation.Animator outAnim(View view) {
                        return AnimHelper.createBottomOutAnim(view);
                    }
                })
                .bindData(holder -> {
                    TextView tvTitle = holder.getView(R.id.tvDialogTitle);
                    tvTitle.setText(String.format(getString(R.string.add_photo_title), String.valueOf(selectedPhotos.size())));
                    RecyclerView rvContent = holder.getView(R.id.rvContent);
                    rvContent.setAdapter(new AlbumAdapter(categoryAlbums, this));
                })
                .onClickToDismiss(R.id.ivPageBack);
        menuDialog.show();
    }

    /**
     * Opens the bottom sheet for picking photos to add to the album called name. The full
     * unfiltered photo list is loaded first, and albumName is set before bindData reads it for the
     * "add to" label.
     */
    public final void showAddPhotoDialog(String name) {
        loadPhotos(false, null);
        albumName = name;
        addPhotoDialog = AnyLayer.with(this)
                .contentView(R.layout.dialog_all_photo)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .gravity(Gravity.BOTTOM)
                .onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
                    @Override
                    public void onShow(AnyLayer dialog) {

                    }

                    @Override
                    public void onDismiss(AnyLayer dialog) {
                        // Resets the filter, the picks and the count label on dismiss, so the next
                        // time the dialog opens it starts clean.
                        filterTitleView.setText(R.string.all_photo);
                        selectedForAdd.clear();
                        isFilterActive = false;
                        selectedCategory = null;
                        if (createPhotoAdapter != null) {
                            createPhotoAdapter.selectAll(false);
                            createPhotoAdapter.notifyDataSetChanged();
                        }
                        selectCountView.setText(String.format(PersonalAlbumActivity.this.getString(R.string.select_total_count), "0"));
                    }
                })
                .bindData(holder -> {
                    filterTitleView = holder.getView(R.id.tvFilterTitle);

                    selectCountView = holder.getView(R.id.tvSelectPhotoCount);
                    selectCountView.setText(String.format(getString(R.string.select_total_count), "0"));

                    filterTitleView.setText(selectedCategory == null ? getString(R.string.all_photo) : selectedCategory);
                    addToView = holder.getView(R.id.tvAddTo);
                    addToView.setText(String.format(getString(R.string.add_to_album), albumName));
                    filterTagView = holder.getView(R.id.viewTag);

                    RecyclerView rvContent = holder.getView(R.id.rvContent);
                    // A new spacing decoration is added each time the dialog binds its views.
                    rvContent.addItemDecoration(new GridSpaceItemDecoration(3));

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                    rvContent.setLayoutManager(gridLayoutManager);
                    createPhotoAdapter = new CreatePhotoAdapter(allPhotos, this);
                    rvContent.setAdapter(createPhotoAdapter);

                    gridLayoutManager.setSpanSizeLookup(new PersonalAlbumSpanSizeLookup(this));

                    LinearLayout lnEmpty = holder.getView(R.id.lnEmpty);
                    // An empty photo library shows the empty view instead of the grid.
                    if (allPhotos.size() == 0) {
                        lnEmpty.setVisibility(View.VISIBLE);
                        rvContent.setVisibility(View.GONE);
                    } else {
                        lnEmpty.setVisibility(View.GONE);
                        rvContent.setVisibility(View.VISIBLE);
                    }

                    FrameLayout flBannerAd = holder.getView(R.id.flBannerAd);
                    ImageView ivCloseBannerAd = holder.getView(R.id.iv_close_banner);
                    hideBannerAd(flBannerAd, ivCloseBannerAd, "banner2");
                })
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public android.animation.Animator inAnim(View view) {
                        return AnimHelper.createBottomInAnim(view);
                    }

                    @Override
                    public android.animation.Animator outAnim(View view) {
                        return AnimHelper.createBottomOutAnim(view);
                    }
                })
                .onClick(R.id.tvFilterTitle, (customDialog, v) -> showCategoryPopup())
                .onClick(R.id.tvAdd, (customDialog, v) -> {
                    // This is called before the empty check, so it runs even when nothing has been
                    // picked.
                    onLoadProgress("007_1.0.0_function6");
                    if (selectedForAdd.size() == 0) {
                        ToastUtils.showShort(R.string.toast_select_image);
                        return;
                    }

                    // currentAlbum comes from the intent in view mode or from createAlbum in
                    // create mode.
                    AdProgressActivity.startWithAlbumOptions(this, 1, selectedForAdd, currentAlbum, false, true);
                    customDialog.dismiss();
                })
                .onClickToDismiss(R.id.tvCancel, (customDialog, v) -> {
                    // In create mode albumPhotos can still be null because loadAlbumPhotos has not
                    // run, so only that branch checks for null.
                    if (isCreateMode) {
                        if (albumPhotos == null || albumPhotos.size() == 0) {
                            lnEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (albumPhotos.size() == 0) {
                            lnEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                })
        ;

        addPhotoDialog.show();
    }

    /**
     * Returns the activity's own list object, not a copy, so callers see later refills made by
     * loadPhotos.
     */
    public static List getAllPhotos(PersonalAlbumActivity activity) {

        return activity.allPhotos;
    }

    /**
     * Bottom menu for the current album's actions. Each action dismisses the menu after starting
     * its own dialog or screen.
     */
    public final void showAlbumMenuDialog() {
        AnyLayer layer = AnyLayer.with(this)
                .contentView(R.layout.dialog_personal_album_menu)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public android.animation.Animator inAnim(View view) {
                        return AnimHelper.createBottomInAnim(view);
                    }

                    @Override
                    public android.animation.Animator outAnim(View view) {
                        return AnimHelper.createBottomOutAnim(view);
                    }
                })
                .bindData(holder -> {
                    TextView tvSetAlbum = holder.getView(R.id.tvSetAlbum);
                    View viewDiv1 = holder.getView(R.id.viewDiv1);

                    TextView tvSlidePlay = holder.getView(R.id.tvSlidePlay);
                    View viewDiv2 = holder.getView(R.id.viewDiv2);

                    // An empty album hides the cover and slideshow entries together with their
                    // dividers.
                    if (albumPhotos == null || albumPhotos.size() == 0) {
                        tvSetAlbum.setVisibility(View.GONE);
                        viewDiv1.setVisibility(View.GONE);
                        tvSlidePlay.setVisibility(View.GONE);
                        viewDiv2.setVisibility(View.GONE);
                    }
                })
                .onClick(R.id.tvAddPhoto, (dialog, v) -> {
                    showAddPhotoDialog(albumName);
                    dialog.dismiss();
                })
                .onClick(R.id.tvSetAlbum, (dialog, v) -> {
                    // Only enters the mode here; the actual choice happens in onItemClick when the
                    // user taps a photo.
                    isSetAlbumCoverMode = true;
                    ivMenuMore.setVisibility(View.GONE);
                    ToastUtils.showShort(R.string.toast_select_photo);
                    tvPageTitle.setText(R.string.set_album);
                    dialog.dismiss();
                })
                .onClick(R.id.tvSlidePlay, (dialog, v) -> {
                    Intent intent = new Intent(this, DetailActivity.class);
                    // DetailActivity receives a description of this album plus a start position of
                    // 0 and the slideshow flag, instead of a list of photos.
                    intent.putExtra("photo_category", new PhotoJsonBean("personal_album", false, albumName));
                    intent.putExtra("currentPosition", 0);
                    intent.putExtra("isSlidePlay", true);
                    startActivity(intent);
                    dialog.dismiss();
                })
                .onClick(R.id.tvModifyAlbumName, (dialog, v) -> {
                    showModifyAlbumNameDialog();
                    dialog.dismiss();
                })
                .onClick(R.id.tvDeleteAlbum, (dialog, v) -> {
                    showDeleteAlbumDialog();
                    dialog.dismiss();
                })
                .onClickToDismiss(R.id.tvCancel)
        ;
        layer.show();
    }

    /**
     * Deletes the album after a confirmation. With the checkbox clear, each photo only loses this
     * album's name from its personalDirectory and its file is kept. With it checked, each file is
     * deleted and rescanned, and then every record in the album is removed. In both cases
     * deleteAlbum runs next and the activity finishes.
     */
    public final void showDeleteAlbumDialog() {
        AnyLayer layer = AnyLayer.with(this)
                .contentView(R.layout.dialog_delete_album)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .onClickToDismiss(R.id.tvCancel)
                .bindData(holder -> {
                    CheckBox checkBox = holder.getView(R.id.checkbox);
                    checkBox.setChecked(false);
                })
                .onClick(R.id.tvDelete, (dialog, v) -> {
                    CheckBox checkBox = dialog.getView(R.id.checkbox);
                    if (albumPhotos != null) {
                        for (PhotoInfo photoInfo : albumPhotos) {
                            if (photoInfo != null) {
                                if (!checkBox.isChecked()) {
                                    // remove
                                    if (!TextUtils.isEmpty(photoInfo.realmGet$personalDirectory())) {
                                        // Parses the stored JSON name list.
                                        // PersonalAlbumRemoveListType supplies the generic List
                                        // type that Gson needs.
                                        List<String> personalList = new Gson().fromJson(photoInfo.realmGet$personalDirectory(), new PersonalAlbumRemoveListType(this).getType());
                                        if (personalList.contains(albumName)) {
                                            personalList.remove(albumName);
                                            // Each photo is written in its own transaction.
                                            personalRealm.executeTransaction(realm -> photoInfo.realmSet$personalDirectory(new Gson().toJson(personalList)));
                                        }
                                    }
                                } else {
                                    // delete
                                    File file = new File(photoInfo.realmGet$filePath());
                                    if (file.exists()) {
                                        file.delete();
                                        // Rescanning the deleted file lets the system media index
                                        // drop it.
                                        AppUtils.scanMediaFile(this, file);
                                    }
                                }
                            }
                        }

                        if (checkBox.isChecked()) {
                            // All of the album's records are removed in one transaction after the
                            // file loop. The live albumPhotos is then empty, so the loop in
                            // deleteAlbum finds no photos.
                            personalRealm.executeTransaction(realm -> albumPhotos.deleteAllFromRealm());
                        }
                    }
                    deleteAlbum();
                    dialog.dismiss();
                    finish();
                });
        layer.show();
    }

    /**
     * Confirms deletion of the selected photos. The selection, the current album and the checkbox
     * state are passed to AdProgressActivity, and select mode is then left, which clears the
     * selection.
     */
    public final void showDeletePhotoDialog() {
        AnyLayer layer = AnyLayer.with(this)
                .contentView(R.layout.dialog_delete)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .bindData(holder -> {
                    TextView tvDeleteCount = holder.getView(R.id.tvDeleteCount);
                    tvDeleteCount.setText(String.valueOf(selectedPhotos.size()));

                    CheckBox checkBox = holder.getView(R.id.checkbox);
                    checkBox.setChecked(false);

                    FrameLayout flNativeAdRoot = holder.getView(R.id.flNativeAd);
                    flNativeAdRoot.setVisibility(View.GONE);
                })
                .onClickToDismiss(R.id.tvCancel)
                .onClick(R.id.tvMove, (dialog, v) -> {
                    CheckBox checkBox = dialog.getView(R.id.checkbox);
                    AdProgressActivity.startWithAlbum(this, 4, selectedPhotos, currentAlbum, checkBox.isChecked());
                    setSelectMode(false);
                    dialog.dismiss();
                });
        layer.show();
    }

    /**
     * Renames the album. The new name must be non-empty and not already used by another album. The
     * album record is renamed, each photo's personalDirectory has the old name swapped for the new
     * one, and the grid is reloaded under the new name.
     */
    public final void showModifyAlbumNameDialog() {
        AnyLayer layer = AnyLayer.with(this)
                .contentView(R.layout.dialog_create_album)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .onClickToDismiss(R.id.ivDismiss)
                .onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
                    @Override
                    public void onShow(AnyLayer dialog) {

                    }

                    @Override
                    public void onDismiss(AnyLayer dialog) {
                        KeyboardUtils.hideSoftInput(PersonalAlbumActivity.this);
                    }
                })
                .bindData(holder -> {
                    EditText etAlbumName = holder.getView(R.id.etAlbumName);
                    if (!TextUtils.isEmpty(albumName)) {
                        etAlbumName.setText(albumName);
                    }

                    TextView tvTitle = holder.getView(R.id.tvTitle);
                    TextView tvCreateAlbum = holder.getView(R.id.tvCreateAlbum);
                    tvTitle.setText(R.string.modify_album_name);
                    tvCreateAlbum.setText(R.string.sure_modify);
                })
                .onClick(R.id.tvCreateAlbum, (dialog, v) -> {
                    EditText etAlbumName = dialog.getView(R.id.etAlbumName);

                    if (TextUtils.isEmpty(etAlbumName.getText().toString())) {
                        ToastUtils.showShort(R.string.toast_input_album);
                        return;
                    }

                    // Duplicate check uses an exact name match against all albums.
                    PersonalAlbum personalAlbum = albumRealm.where(PersonalAlbum.class).equalTo("albumName", etAlbumName.getText().toString()).findFirst();
                    if (personalAlbum != null) {
                        ToastUtils.showShort(R.string.toast_exit_album);
                        return;
                    }

                    // The title set inside this transaction still uses the old this.albumName.
                    // loadAlbumPhotos below replaces it with the new name.
                    albumRealm.executeTransaction(realm -> {
                        PersonalAlbum oldAlbum = albumRealm.where(PersonalAlbum.class).equalTo("albumName", this.albumName).findFirst();
                        // This return only leaves the transaction lambda; the photo loop below
                        // still runs.
                        if (oldAlbum == null) {
                            ToastUtils.showShort(R.string.toast_exit_album);
                            return;
                        }
                        oldAlbum.realmSet$albumName(etAlbumName.getText().toString());
                        if (albumPhotos == null) {
                            tvPageTitle.setText(String.format("%s(%s)", this.albumName, 0));
                        } else {
                            tvPageTitle.setText(String.format("%s(%s)", this.albumName, albumPhotos.size()));
                        }
                    });

                    // These photo updates need the old name, so they run before this.albumName is
                    // reassigned below.
                    if (albumPhotos != null) {
                        for (PhotoInfo photoInfo : albumPhotos) {
                            personalRealm.executeTransaction(realm -> {
                                // A photo with no stored list gets a new list containing only the
                                // new name. Example: "" becomes ["Trip"].
                                if (TextUtils.isEmpty(photoInfo.realmGet$personalDirectory())) {
                                    List<String> personalList = new ArrayList<>();
                                    personalList.add(etAlbumName.getText().toString());
                                    photoInfo.realmSet$personalDirectory(new Gson().toJson(personalList));
                                } else {
                                    List<String> personalList = new Gson().fromJson(photoInfo.realmGet$personalDirectory(), new PersonalAlbumRenameListType(this).getType());
                                    // remove old name
                                    if (personalList.contains(this.albumName)) {
                                        personalList.remove(this.albumName);
                                    }

                                    // add new name
                                    if (!personalList.contains(etAlbumName.getText().toString())) {
                                        personalList.add(etAlbumName.getText().toString());
                                        photoInfo.realmSet$personalDirectory(new Gson().toJson(personalList));
                                    }
                                }
                            });
                        }
                    }

                    // The field is updated last, and the album is then queried again by its new
                    // name.
                    this.albumName = etAlbumName.getText().toString();
                    loadAlbumPhotos(etAlbumName.getText().toString());

                    dialog.dismiss();
                    KeyboardUtils.hideSoftInput(this);
                });
        layer.show();
    }

    /**
     * Removes the current album's name from each of its photos, then deletes the album record.
     * Nothing happens if no album has that name.
     */
    public final void deleteAlbum() {
        RealmResults<PersonalAlbum> personalAlbums = albumRealm.where(PersonalAlbum.class).findAll();
        PersonalAlbum personalAlbum = albumRealm.where(PersonalAlbum.class).equalTo("albumName", this.albumName).findFirst();
        if (personalAlbum == null) {
            return;
        }

        if (albumPhotos != null) {
            for (PhotoInfo photoInfo : albumPhotos) {
                personalRealm.executeTransaction(realm -> {
                    // This guard tests parentDirectory, but the JSON that is parsed is
                    // personalDirectory. A photo with no personalDirectory but a parentDirectory
                    // gives a null personalList, which is skipped.
                    if (!TextUtils.isEmpty(photoInfo.realmGet$parentDirectory())) {
                        List<String> personalList = new Gson().fromJson(photoInfo.realmGet$personalDirectory(), new PersonalAlbumDeleteListType(this).getType());
                        if (personalList != null && personalList.contains(this.albumName)) {
                            personalList.remove(this.albumName);
                            photoInfo.realmSet$personalDirectory(new Gson().toJson(personalList));
                        }
                    }
                });
            }
        }
        // The record is deleted by its index within the list of all albums, which is found with
        // indexOf.
        albumRealm.executeTransaction(realm -> personalAlbums.deleteFromRealm(personalAlbums.indexOf(personalAlbum)));
    }

    /**
     * Runs on the main thread, so it can touch views directly. It rebuilds the grid only when the
     * event asks for an update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdatePersonalEvent event) {
        if (!event.isUpdate) {
            return;
        }

        loadAlbumPhotos(albumName);
    }

    public void loadAlbumPhotos(String albumName) {
        // Album membership is tested with a "contains" match on personalDirectory, which holds a
        // JSON list of album names, for the name as a JSON string, quotes included, so a name that
        // is a substring of another album's name does not match that album's photos.
        albumPhotos = personalRealm.where(PhotoInfo.class).sort("fileTime", Sort.DESCENDING).equalTo("isSecret", false).equalTo("isHide", false).contains("personalDirectory", new Gson().toJson(albumName)).findAll();
        // Recorded so that onResume can detect changes made while another screen was on top.
        lastPhotoCount = albumPhotos.size();
        tvPageTitle.setText(String.format("%s(%s)", albumName, albumPhotos.size()));
        if (albumPhotos.size() == 0) {
            lnEmpty.setVisibility(View.VISIBLE);
        } else {
            lnEmpty.setVisibility(View.GONE);
        }

        // The adapter gets detached copies, and a new adapter is created on each load.
        photoList = personalRealm.copyFromRealm(albumPhotos);
        allPhotoAdapter = new AllPhotoAdapter(photoList, this);
        rvContent.setAdapter(allPhotoAdapter);
        // The cover is checked again on each load, because photos may have left the album.
        refreshAlbumCover();
    }

    /**
     * A long press enters select mode and slides the edit bar up. The opposite call slides it
     * down, clears the selection and leaves select mode. In both cases the adapter's selection
     * mode is set to match and the grid is redrawn.
     */
    @Override
    public void onLongPressed(boolean isLongPressed, boolean isSelected, String photoJson) {
        if (isLongPressed) {
            setSelectMode(true);
            lnEditView.setVisibility(View.VISIBLE);
            lnEditView.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2))
                    .setStartDelay(100)
                    .start();
        } else {
            lnEditView.animate()
                    .translationY(lnEditView.getHeight())
                    .setInterpolator(new DecelerateInterpolator(2))
                    .setStartDelay(100)
                    .start();
            lnEditView.setVisibility(View.GONE);
            selectedPhotos.clear();
            setSelectMode(false);
        }
        if (allPhotoAdapter != null) {
            allPhotoAdapter.setSelectionMode(isLongPressed);
            allPhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Cover-picking mode takes priority: the tapped photo becomes the cover unless its fileType
     * contains "video". After that, taps in select mode are ignored here, and any other tap opens
     * DetailActivity at that position within this album.
     */
    @Override
    public void onItemClick(int position, PhotoInfo photoInfo) {
        if (isSetAlbumCoverMode) {
            if (photoInfo.realmGet$fileType().contains("video")) {
                ToastUtils.showShort(R.string.toast_not_video);
                return;
            }

            setAlbumCover(photoInfo.realmGet$filePath());
            isSetAlbumCoverMode = false;
            ivMenuMore.setVisibility(View.VISIBLE);
            tvPageTitle.setText(String.format("%s(%s)", albumName, albumPhotos.size()));
            return;
        }

        if (isSelectMode) {
            return;
        }
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("photo_category", new PhotoJsonBean("personal_album", false, albumName));
        intent.putExtra("photoInfo", photoInfo);
        intent.putExtra("currentPosition", position);
        startActivity(intent);
    }

    /**
     * Stores photoPath as the cover of the album named albumName. Does nothing if no such album
     * exists.
     */
    public final void setAlbumCover(String photoPath) {
        PersonalAlbum personalAlbum = albumRealm.where(PersonalAlbum.class).equalTo("albumName", albumName).findFirst();
        if (personalAlbum == null) {
            return;
        }

        albumRealm.executeTransaction(realm -> personalAlbum.realmSet$albumImg(photoPath));
        ToastUtils.showShort(R.string.toast_set_success);
    }

    /**
     * Registers for EventBus events, reads the isCreate flag and the personalAlbum extra, and
     * opens both Realms before any query runs. Create mode shows the name-entry panel and focuses
     * it after 300 ms so the keyboard opens on a laid-out field. View mode without an album
     * finishes at once.
     */
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        isCreateMode = intent.getBooleanExtra("isCreate", false);
        currentAlbum = intent.getParcelableExtra("personalAlbum");

        personalRealm = Realm.getInstance(getPhotoResultRealm());
        albumRealm = Realm.getInstance(getPersonalAlbumRealm());

        rvContent.addItemDecoration(new GridSpaceItemDecoration(3));
        // The add-photo list is loaded up front in both modes.
        loadPhotos(false, null);
        if (isCreateMode) {
            tvPageTitle.setText(R.string.new_album);
            lnEditView.setVisibility(View.GONE);
            lnRootView.setVisibility(View.VISIBLE);
            etAlbumName.postDelayed(() -> {
                etAlbumName.setFocusable(true);
                etAlbumName.setFocusableInTouchMode(true);
                etAlbumName.requestFocus();
                KeyboardUtils.showSoftInput(this);
            } , 300L);
        } else {
            lnRootView.setVisibility(View.GONE);
            if (currentAlbum == null) {
                // Returning here skips the storage permission check at the end.
                finish();
                return;
            }

            albumName = currentAlbum.realmGet$albumName();
            loadAlbumPhotos(currentAlbum.realmGet$albumName());
        }

        checkStoragePermission();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_personal_album;
    }


    /**
     * Swaps between the normal title bar and the selection title bar. Leaving select mode also
     * clears the selection.
     */
    public void setSelectMode(boolean isSelectMode) {
        this.isSelectMode = isSelectMode;
        if (isSelectMode) {
            // 进入选择模式时，显示选择标题，隐藏普通标题
            flTitle.setVisibility(View.GONE);
            flSelectTitle.setVisibility(View.VISIBLE);
        } else {
            // 退出选择模式时，显示普通标题，隐藏选择标题，并清空已选数据
            flTitle.setVisibility(View.VISIBLE);
            flSelectTitle.setVisibility(View.GONE);

            clearSelection();
        }
    }

    /**
     * Reads every category, closing that Realm right after the read; this works because
     * copyFromRealm returns detached objects. A synthetic "all photos" entry is placed at position
     * 0. The popup is built once and reused, but its adapter is replaced on every call.
     */
    public final void showCategoryPopup() {
        Realm realm = Realm.getInstance(getAlbumCategoryRealm());
        List<AlbumCategory> all = realm.copyFromRealm(realm.where(AlbumCategory.class).findAll());
        realm.close();
        AlbumCategory albumCategory = new AlbumCategory();
        albumCategory.realmSet$albumName(getString(R.string.all_photo));
        all.add(0, albumCategory);

        if (categoryPopup == null) {
            categoryPopup = new CategoryPopupWindow(this);
        }
        RecyclerView rvContent = categoryPopup.findViewById(R.id.rvContent);
        // Changing the category changes the listed photos, so earlier picks are dropped first.
        rvContent.setAdapter(new PopupCategoryAdapter(all, (pos, categoryName) -> {
            selectedForAdd.clear();
            if (pos == 0) {
                selectedCategory = null;
            } else {
                selectedCategory = categoryName;
            }

            // Position 0 is the "all photos" entry, so it loads without a filter.
            loadPhotos(pos != 0, categoryName);
            filterTitleView.setText(categoryName);

            categoryPopup.dismiss();

            // createPhotoAdapter is set by the add-photo dialog's bindData, and that dialog opens
            // this popup.
            createPhotoAdapter.selectAll(false);
            createPhotoAdapter.notifyDataSetChanged();
            // Also clears the album grid's selection and hides its edit bar.
            setSelectMode(false);
        }));

        categoryPopup.setBackgroundColor(Color.TRANSPARENT);
        categoryPopup.showPopupWindow(filterTagView);
    }

    /**
     * Checks the size limits before moving the selected photos to the secret area. Sizes are added
     * up in MB. When AppUtils.shouldShowAd() returns false, more than 10 MB is refused; more than
     * 500 MB is refused in every case. Example: three 4 MB photos add up to 12, which is refused
     * only when shouldShowAd() is false.
     */
    public final void moveSelectedToSecret() {
        if (selectedPhotos.size() == 0) {
            ToastUtils.showShort(R.string.toast_select_image);
            return;
        }

        double totalSize = 0;
        for (PhotoInfo photoInfo : selectedPhotos) {
            File file = new File(photoInfo.realmGet$filePath());
            // File.length() returns 0 for a missing file, so a missing file adds nothing to the
            // total.
            totalSize += AppUtils.bytesToMb(file.length());
        }

        if (!AppUtils.shouldShowAd() && totalSize > 10) {
            ToastUtils.showShort(R.string.toast_most_size_no_vip);
            return;
        }

        if (totalSize > 500) {
            ToastUtils.showShort(R.string.toast_most_size_vip);
            return;
        }

        AdProgressActivity.startWithPhotos(this, 3, selectedPhotos, false);

        setSelectMode(false);
    }

    /**
     * position is already an index into categoryAlbums, since the caller has removed the offset
     * for the create-album row.
     */
    public final void addToAlbum(int position) {
        PersonalAlbum personalAlbum = categoryAlbums.get(position);
        if (personalAlbum == null) {
            return;
        }

        AdProgressActivity.startWithAlbum(this, 1, selectedPhotos, personalAlbum, false);
        setSelectMode(false);
    }

    /**
     * Empties the selection, turns off the adapter's selection state, resets the count label and
     * hides the edit bar.
     */
    public final void clearSelection() {
        selectedPhotos.clear();
        if (allPhotoAdapter != null) {
            allPhotoAdapter.setSelectionMode(false);
            allPhotoAdapter.selectAll(false);
            allPhotoAdapter.notifyDataSetChanged();
        }

        selectedPhotos.clear();
        setSelectCount(0);
        lnEditView.setVisibility(View.GONE);
    }

    /**
     * Handles taps in the add-to-album dialog. Row 0 opens CreateAlbumActivity with the selected
     * photos passed as JSON. Any other row maps to categoryAlbums index position - 1; for example,
     * row 3 adds the photos to categoryAlbums.get(2). The dialog is dismissed in both cases.
     */
    @Override
    public void onItemClick(int position) {
        if (position != 0) {
            // categoryAlbums excludes the current album (see showAddToAlbumDialog), so photos
            // cannot be added to the album they are already in.
            PersonalAlbum personalAlbum = categoryAlbums.get(position - 1);
            if (personalAlbum == null) {
                menuDialog.dismiss();
                return;
            }

            addToAlbum(position - 1);
        } else {
            Intent intent = new Intent(this, CreateAlbumActivity.class);
            intent.putExtra("filePath", new Gson().toJson(selectedPhotos));
            startActivity(intent);
            setSelectMode(false);
        }

        menuDialog.dismiss();
    }

    /**
     * Keeps selectedForAdd in step with the checkboxes in the add-photo dialog.
     */
    @Override
    public void onPickChanged(boolean isSelected, PhotoInfo photoInfo) {
        if (isSelected) {
            if (!selectedForAdd.contains(photoInfo)) {
                selectedForAdd.add(photoInfo);
            }
        } else {
            // Removing a photo that is not in the list does nothing.
            selectedForAdd.remove(photoInfo);
        }

        selectCountView.setText(String.format(getString(R.string.select_total_count), String.valueOf(selectedForAdd.size())));
    }

    /**
     * 刷新专辑封面
     * 只获取第一张照片作为封面
     */
    public final void refreshAlbumCover() {
        PersonalAlbum personalAlbum = albumRealm.where(PersonalAlbum.class).equalTo("albumName", albumName).findFirst();
        if (personalAlbum == null) {
            return;
        }

        // 获取专辑内时间最早的第一张图片
        RealmQuery<PhotoInfo> query = personalRealm.where(PhotoInfo.class);
        // Earliest non-hidden, non-secret image in this album. fileType must contain "image", so
        // videos are never chosen as the cover.
        query.sort("fileTime", Sort.ASCENDING).equalTo("isHide", false).equalTo("isSecret", false).contains("fileType", "image").contains("personalDirectory", new Gson().toJson(albumName));
        PhotoInfo photoInfo = query.findFirst();

        if (photoInfo == null) {
            // 相册内没有图片，清空封面
            albumRealm.executeTransaction(realm -> personalAlbum.realmSet$albumImg(null));
            return;
        }

        // 如果没有封面，直接设置
        if (personalAlbum.realmGet$albumImg() == null) {
            // The cover has just been set, so the membership check below finds that same photo and
            // leaves it unchanged.
            albumRealm.executeTransaction(realm -> personalAlbum.realmSet$albumImg(photoInfo.realmGet$filePath()));
        }

        // 查询当前封面是否仍在相册内
        RealmQuery<PhotoInfo> coverQuery = personalRealm.where(PhotoInfo.class);
        // filePath is matched with contains against the stored cover path, so any image in the
        // album whose path contains that text counts as the cover still being present.
        coverQuery.sort("fileTime", Sort.ASCENDING).equalTo("isHide", false).equalTo("isSecret", false).contains("fileType", "image").contains("filePath", personalAlbum.realmGet$albumImg()).contains("personalDirectory", new Gson().toJson(albumName));
        PhotoInfo coverPhoto = coverQuery.findFirst();

        // 当前封面不在相册内时，更新为第一张照片
        if (coverPhoto == null) {
            albumRealm.executeTransaction(realm -> personalAlbum.realmSet$albumImg(photoInfo.realmGet$filePath()));
        }
    }

    /**
     * Creates a new album from the trimmed name in the entry panel. Blank names and existing names
     * are refused. The new record is written in a manual transaction and kept as currentAlbum, and
     * the add-photo dialog then opens for it.
     */
    public final void createAlbum() {
        String albumName = etAlbumName.getText().toString().trim();
        if (TextUtils.isEmpty(albumName)) {
            ToastUtils.showShort(R.string.toast_input_album);
            return;
        }

        // The title is updated before the duplicate check, so it shows the typed name even when
        // that name is refused.
        tvPageTitle.setText(albumName);
        PersonalAlbum personalAlbum = albumRealm.where(PersonalAlbum.class).equalTo("albumName", albumName).findFirst();
        if (personalAlbum != null) {
            ToastUtils.showShort(R.string.toast_exit_album);
            return;
        }

        albumRealm.beginTransaction();
        PersonalAlbum newAlbum = albumRealm.createObject(PersonalAlbum.class);
        newAlbum.realmSet$createTime(System.currentTimeMillis());
        newAlbum.realmSet$albumName(albumName);
        albumRealm.commitTransaction();
        currentAlbum = newAlbum;

        KeyboardUtils.hideSoftInput(this);
        lnRootView.setVisibility(View.GONE);
        showAddPhotoDialog(albumName);
    }

    /**
     * This event only needs the cover checked again; the grid is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        if (!event.isUpdate) {
            return;
        }
        // 刷新专辑封面
        refreshAlbumCover();
    }

    /**
     * albumPhotos is a live result, so its size already reflects changes made on other screens.
     * Example: the album held 5 photos and 2 were moved out elsewhere, so the size is now 3, which
     * differs from 5 and triggers a reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (albumPhotos != null && albumPhotos.size() != lastPhotoCount) {
            lastPhotoCount = albumPhotos.size();
            loadAlbumPhotos(albumName);
        }
    }

    /**
     * Back is handled in this order: close the add-photo dialog, then leave select mode, then
     * leave cover-picking mode, and only then the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        KeyboardUtils.hideSoftInput(this);
        if (addPhotoDialog != null && addPhotoDialog.isShow()) {
            addPhotoDialog.dismiss();
            return;
        }
        if (isSelectMode) {
            setSelectMode(false);
        } else if (isSetAlbumCoverMode) {
            isSetAlbumCoverMode = false;
            ivMenuMore.setVisibility(View.VISIBLE);
            tvPageTitle.setText(String.format("%s(%s)", albumName, albumPhotos.size()));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Results that are not RESULT_OK are ignored. Request code 32 is the password screen started
     * from the secret action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 32) {
            moveSelectedToSecret();
        }
    }

    /**
     * Unregisters from EventBus and closes both Realms opened in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideSoftInput(this);
        EventBus.getDefault().unregister(this);
        personalRealm.close();
        albumRealm.close();
    }

}
