/*
 * Shows the grid of photos stored in Realm with isSecret true and isHide false, newest first, and
 * lets the user select them to unlock or delete, or open a bottom dialog of non-secret photos to
 * add. Selection lives in two lists: selectedSecrets for the main grid, fed by SecretSpaceAdapter
 * callbacks, and selectedAllPhotos for the add dialog, fed by CreatePhotoAdapter callbacks.
 * setSelectMode swaps the title bars, and leaving select mode always clears the grid selection
 * through resetSelection. Adding and deleting are handed to AdProgressActivity with a mode number,
 * while unlocking is done here in Realm transactions. EventBus events tell other screens what
 * changed, and the Realm opened in initViews serves every query until onDestroy closes it.
 */
package com.fenmelio.ejax.ngkb;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.fenmelio.ejax.ngkb.adapter.CreatePhotoAdapter;
import com.fenmelio.ejax.ngkb.adapter.PopupCategoryAdapter;
import com.fenmelio.ejax.ngkb.adapter.SecretSpaceAdapter;
import com.fenmelio.ejax.ngkb.bean.AlbumCategory;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;
import com.fenmelio.ejax.ngkb.bean.PhotoJsonBean;
import com.fenmelio.ejax.ngkb.bean.UpdateEvent;
import com.fenmelio.ejax.ngkb.bean.UpdateSecretEvent;

import com.blankj.utilcode.util.ActivityUtils;
import app.core.PhotoSpanSizeLookup;
import app.common.AppUtils;
import app.popup.CategoryPopupWindow;
import app.popup.MenuPopupWindow;
import app.popup.GridSpaceItemDecoration;

import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.Realm;

import io.realm.RealmQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 密语空间
 */
public class SecretSpaceActivity extends BaseActivity implements SecretSpaceAdapter.OnSecretPhotoListener, CreatePhotoAdapter.OnPhotoSelectListener {

    @BindView(R.id.rvContent)
    public RecyclerView rvContent;
    @BindView(R.id.tvSecretPhotoCount)
    public TextView tvSecretPhotoCount;
    @BindView(R.id.lnOpenPro)
    public LinearLayout lnOpenPro;
    @BindView(R.id.lnEditView)
    public LinearLayout lnEditView;
    @BindView(R.id.tvSelectCount)
    public TextView tvSelectCount;
    @BindView(R.id.ivMenuMore)
    public ImageView ivMenuMore;
    /**
     * Only one of lnEmpty and lnOpenPro is shown for an empty grid: lnEmpty when
     * AppUtils.shouldShowAd() is true, lnOpenPro when it is false.
     */
    @BindView(R.id.lnEmpty)
    public FrameLayout lnEmpty;
    @BindView(R.id.clTitleView)
    public ConstraintLayout clTitleView;
    @BindView(R.id.flSelectTitle)
    public FrameLayout flSelectTitle;

    /**
     * Opened in initViews with the getPhotoResultRealm configuration and closed in onDestroy;
     * every PhotoInfo query in this class runs on it.
     */
    public Realm realm;
    public SecretSpaceAdapter secretAdapter;
    /**
     * While true, onItemClick ignores taps; it is changed only through setSelectMode.
     */
    public boolean selectMode;

    /**
     * Managed PhotoInfo records picked in the main grid; onItemSelected keeps it free of
     * duplicates.
     */
    public ArrayList<PhotoInfo> selectedSecrets = new ArrayList<>();
    /**
     * Live query results: after a local commit sets isSecret to false, the record drops out, which
     * is why sizes read after unlocking or in onResume are current.
     */
    public RealmResults<PhotoInfo> secretPhotos;
    public CategoryPopupWindow categoryPopup;
    /**
     * Detached copies of non-secret photos. loadPhotos clears and refills this same list instance,
     * which is the one handed to CreatePhotoAdapter.
     */
    public List<PhotoInfo> allPhotos = new ArrayList<>();
    public ArrayList<PhotoInfo> selectedAllPhotos = new ArrayList<>();
    /**
     * Last size of secretPhotos seen by this screen; onResume compares against it to decide
     * whether to redraw.
     */
    public int secretCount;


    /**
     * Clears both the list and the adapter's own selection flags, turns off the adapter's select
     * mode, shows 0 as the count and hides the edit bar.
     */
    public final void resetSelection() {
        selectedSecrets.clear();
        secretAdapter.setSelectMode(false);
        secretAdapter.selectAll(false);
        secretAdapter.notifyDataSetChanged();
        selectedSecrets.clear();
        updateSelectCount(0);
        lnEditView.setVisibility(View.GONE);
    }

    /**
     * Runs the secret query, shows its size, picks the empty view and builds a new adapter on the
     * fresh results. For example, 0 results with shouldShowAd() true shows lnEmpty; 4 results hide
     * both empty views.
     */
    public final void loadSecretPhotos() {
        RealmQuery<PhotoInfo> query = realm.where(PhotoInfo.class);
        RealmQuery<PhotoInfo> photoInfoRealmQuery = query
                .sort("fileTime", Sort.DESCENDING)
                .equalTo("isHide", false)
                .equalTo("isSecret", true);
        secretPhotos = photoInfoRealmQuery
                .findAll();
        secretCount = secretPhotos.size();
        tvSecretPhotoCount.setText(String.format(getString(R.string.secret_photo), secretPhotos.size()));
        if (secretPhotos.size() == 0) {
            if (AppUtils.shouldShowAd()) {
                lnEmpty.setVisibility(View.VISIBLE);
            } else {
                lnOpenPro.setVisibility(View.VISIBLE);
            }
        } else {
            lnOpenPro.setVisibility(View.GONE);
            lnEmpty.setVisibility(View.GONE);
        }
        secretAdapter = new SecretSpaceAdapter(secretPhotos, this);
        rvContent.setAdapter(secretAdapter);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(3);
        // Adds the 3-column spacing only once, so running initViews again does not stack a second
        // decoration.
        if (rvContent.getItemDecorationCount() == 0) {
            rvContent.addItemDecoration(decoration);
        }
        // The Realm must be open before loadSecretPhotos queries it.
        realm = Realm.getInstance(getPhotoResultRealm());
        loadSecretPhotos();
        checkStoragePermission();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_secret_space;
    }

    @Override
    public void onItemSelected(boolean isSelected, PhotoInfo photoInfo) {
        // The contains checks keep the list unique; selecting two photos and then deselecting one
        // leaves the count label at 1.
        if (isSelected) {
            if (!selectedSecrets.contains(photoInfo)) {
                selectedSecrets.add(photoInfo);
            }
        } else {
            if (selectedSecrets.contains(photoInfo)) {
                selectedSecrets.remove(photoInfo);
            }
        }
        updateSelectCount(selectedSecrets.size());
    }

    @Override
    public void onItemLongPress(boolean isOpen, boolean allowLongClick, String unlockCode) {
        // Opening select mode slides the edit bar to translationY 0; closing clears
        // selectedSecrets and leaves select mode, which also resets the adapter through
        // resetSelection.
        if (isOpen) {
            setSelectMode(true);
            lnEditView.setVisibility(View.VISIBLE);
            lnEditView.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).setStartDelay(100).start();
        } else {
            lnEditView.animate().translationY(lnEditView.getHeight()).setInterpolator(new DecelerateInterpolator(2)).setStartDelay(100).start();
            lnEditView.setVisibility(View.GONE);
            selectedSecrets.clear();
            setSelectMode(false);
        }
        secretAdapter.setSelectMode(isOpen);
        secretAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, PhotoInfo photoInfo) {
        // In select mode a tap only toggles selection inside the adapter.
        if (selectMode) {
            return;
        }
        // Stops a second DetailActivity from being stacked when one is already on top, as on a
        // quick double tap.
        if (ActivityUtils.getTopActivity() instanceof DetailActivity) {
            return;
        }
        Intent intent = new Intent(this, DetailActivity.class);
        // The position is the tapped row's index in the grid, which follows secretPhotos ordered
        // by fileTime descending.
        PhotoJsonBean photoJsonBean = new PhotoJsonBean("secret_space", null);
        intent.putExtra("photo_category", photoJsonBean);
        intent.putExtra("currentPosition", position);
        startActivity(intent);
    }

    @OnClick({R.id.ivPageBack, R.id.tvSecret, R.id.ivMenuMore, R.id.tvOpenNow, R.id.tvCancel, R.id.tvDelete})
    public void onClick(View view) {
        switch (view.getId()) {
            // Leaving select mode also drops the current selection, through resetSelection.
            case R.id.tvCancel:
                setSelectMode(false);
                break;
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.ivMenuMore:
                // 更多菜单
                showMenu();
                break;
            case R.id.tvSecret:
                // 取消隐私保护
                unlockSelectedPhotos();
                break;
            case R.id.tvOpenNow:
                // Request code 1 is handled in onActivityResult.
                onLoadProgress("030_1.0.0_paid13");
                openProActivityForResult("031_1.0.0_paid14", 1);
                break;
            case R.id.tvDelete:
                // 删除
                if (selectedSecrets.size() == 0) {
                    ToastUtils.showShort(R.string.toast_select_image);
                    return;
                }
                showDeleteDialog();
                break;
        }
    }

    /**
     * 取消隐私保护
     */
    public final void unlockSelectedPhotos() {
        // Nothing is unlocked unless at least one photo is selected in the grid.
        if (selectedSecrets.size() == 0) {
            ToastUtils.showShort(R.string.toast_select_image);
            return;
        }
        // Sums file sizes, in MB from AppUtils.bytesToMb, over selectedAllPhotos. When
        // shouldShowAd() is false the cap is 10 MB; in every case more than 500 MB is refused. For
        // example, three 4 MB files total 12 MB, refused when shouldShowAd() is false and allowed
        // when it is true.
        double totalSize = 0;
        for (PhotoInfo photoInfo : selectedAllPhotos) {
            totalSize += AppUtils.bytesToMb(new File(photoInfo.realmGet$filePath()).length());
        }
        if (!AppUtils.shouldShowAd() && totalSize > 10) {
            ToastUtils.showShort(R.string.toast_most_size_no_vip);
            return;
        }
        if (totalSize > 500) {
            ToastUtils.showShort(R.string.toast_most_size_vip);
            return;
        }
        // passCount counts every loop pass, including photos skipped because no matching record was found.
        int passCount = 0;
        for (PhotoInfo photoInfo : selectedSecrets) {
            passCount++;
            // Looks up the managed record by filePath that is still secret and not hidden; a photo
            // with no such record is skipped.
            RealmQuery<PhotoInfo> query = realm.where(PhotoInfo.class);
            query
                    .equalTo("isHide", false)
                    .equalTo("filePath", photoInfo.realmGet$filePath())
                    .sort("fileTime", Sort.DESCENDING)
                    .equalTo("isSecret", true);
            PhotoInfo secretPhoto = query.findFirst();
            if (secretPhoto == null) {
                continue;
            }
            // The index is read before the transaction, while the record is still in secretPhotos,
            // so notifyItemRemoved targets the row it occupied.
            int index = secretPhotos.indexOf(secretPhoto);
            // executeTransaction commits synchronously; clearing isSecret removes the record from
            // the secretPhotos query.
            realm.executeTransaction(photoInfoRealm -> {
                secretPhoto.realmSet$isSecret(false);
                secretAdapter.notifyItemRemoved(index);
                AppUtils.backupPhoto(this, secretPhoto, true);
            });
        }
        // This check must run before setSelectMode(false), because that call empties
        // selectedSecrets through resetSelection. The count label and the empty views are then
        // refreshed from the updated size of secretPhotos.
        if (passCount == selectedSecrets.size()) {
            ToastUtils.showShort(R.string.toast_unlock_secret_vip);
            setSelectMode(false);
            tvSecretPhotoCount.setText(String.format(getString(R.string.secret_photo), secretPhotos.size()));
            secretCount = secretPhotos.size();
            if (secretPhotos.size() == 0) {
                if (AppUtils.shouldShowAd()) {
                    lnEmpty.setVisibility(View.VISIBLE);
                } else {
                    lnOpenPro.setVisibility(View.VISIBLE);
                }
            } else {
                lnOpenPro.setVisibility(View.GONE);
                lnEmpty.setVisibility(View.GONE);
            }
        }
        // Posted whenever the size checks pass, even if no record matched.
        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateEvent(true));
    }

    /**
     * Null means the add dialog shows all non-secret photos; otherwise it holds the album name
     * chosen in the category popup.
     */
    public String albumFilter;
    /**
     * These views and the adapter come from the add dialog and are assigned in its bindData, so
     * they stay null until showAllPhotoDialog has run once.
     */
    public TextView filterTitle;
    public CreatePhotoAdapter allPhotoAdapter;
    public TextView selectPhotoCountView;
    public TextView addToView;
    public View tagView;

    /**
     * 显示所有界面
     */
    public final void showAllPhotoDialog() {
        // allPhotos must be filled before bindData builds CreatePhotoAdapter from it; the dialog
        // always opens unfiltered.
        loadPhotos(false, null);
        AnyLayer customDialog = AnyLayer.with(this);
        customDialog.contentView(R.layout.dialog_all_photo);
        customDialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        customDialog.gravity(Gravity.BOTTOM);
        customDialog.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
            @Override
            public void onDismiss(AnyLayer customDialog) {
                // Dismissing undoes everything the dialog changed: leaves select mode, restores
                // the title, re-checks the empty views, redraws the grid, clears the picks and the
                // album filter.
                setSelectMode(false);
                filterTitle.setText(R.string.all_photo);
                if (secretPhotos.size() == 0) {
                    if (AppUtils.shouldShowAd()) {
                        lnEmpty.setVisibility(View.VISIBLE);
                    } else {
                        lnOpenPro.setVisibility(View.VISIBLE);
                    }
                } else {
                    lnOpenPro.setVisibility(View.GONE);
                    lnEmpty.setVisibility(View.GONE);
                }
                secretAdapter.notifyDataSetChanged();
                tvSecretPhotoCount.setText(String.format(getString(R.string.secret_photo), secretPhotos.size()));
                selectedAllPhotos.clear();
                albumFilter = null;
                // The adapter exists only after bindData has run, hence the null check.
                if (allPhotoAdapter != null) {
                    allPhotoAdapter.selectAll(false);
                    allPhotoAdapter.notifyDataSetChanged();
                    selectPhotoCountView.setText(String.format(getString(R.string.select_total_count), "0"));
                }
            }

            @Override
            public void onShow(AnyLayer customDialog) {
            }
        });
        customDialog.bindData(customDialogHolder -> {
            // The views are kept in fields so onPickChanged and the category popup can update them
            // later; each showing gets a new adapter.
            selectPhotoCountView = customDialogHolder.getView(R.id.tvSelectPhotoCount);
            selectPhotoCountView.setText(String.format(getString(R.string.select_total_count), "0"));
            filterTitle = customDialogHolder.getView(R.id.tvFilterTitle);
            filterTitle.setText(albumFilter == null ? getString(R.string.all_photo) : albumFilter);
            addToView = customDialogHolder.getView(R.id.tvAddTo);
            addToView.setText(R.string.secret_no_vip_tip_3);
            // The upgrade prompt is hidden when shouldShowAd() is true.
            if (AppUtils.shouldShowAd()) {
                addToView.setVisibility(View.GONE);
            }
            tagView = customDialogHolder.getView(R.id.viewTag);
            RecyclerView recyclerView = customDialogHolder.getView(R.id.rvContent);
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(3));
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            recyclerView.setLayoutManager(layoutManager);
            allPhotoAdapter = new CreatePhotoAdapter(allPhotos, this);
            recyclerView.setAdapter(allPhotoAdapter);
            layoutManager.setSpanSizeLookup(new PhotoSpanSizeLookup(this));
            // This local lnEmpty is the dialog's own empty view and hides the activity's field of
            // the same name inside this lambda.
            LinearLayout lnEmpty = customDialogHolder.getView(R.id.lnEmpty);
            if (allPhotos.size() == 0) {
                lnEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                lnEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            hideBannerAd(customDialogHolder.getView(R.id.flBannerAd), customDialogHolder.getView(R.id.iv_close_banner), "banner3");
        });
        customDialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        });
        customDialog.onClick(R.id.tvAddTo, (customDialogHolder, view) -> {
            onLoadProgress("021_1.0.0_paid4");
            // Request code 2 is handled in onActivityResult, which hides this prompt.
            openProActivityForResult("022_1.0.0_paid5", 2);
        });
        customDialog.onClick(R.id.tvFilterTitle, (customDialogHolder, view) -> {
            showCategoryPopup();
        });
        customDialog.onClick(R.id.tvAdd, (customDialogHolder, view) -> {
            onLoadProgress("010_1.0.0_function9");
            // Uses the same size caps as unlocking before handing selectedAllPhotos to
            // AdProgressActivity with mode 3. Dismissing afterwards runs onDismiss, which clears
            // the picks.
            if (selectedAllPhotos.size() == 0) {
                ToastUtils.showShort(R.string.toast_select_image);
                return;
            }
            double totalSize = 0;
            for (PhotoInfo photoInfo : selectedAllPhotos) {
                double mb = AppUtils.bytesToMb(new File(photoInfo.realmGet$filePath()).length());
                totalSize += mb;
            }
            if (!AppUtils.shouldShowAd() && totalSize > 10) {
                ToastUtils.showShort(R.string.toast_most_size_no_vip);
                return;
            }
            if (totalSize > 500) {
                ToastUtils.showShort(R.string.toast_most_size_vip);
                return;
            }
            AdProgressActivity.startWithPhotos(this, 3, selectedAllPhotos, false);
            setSelectMode(false);
            customDialogHolder.dismiss();
        });
        // Besides dismissing, this only shows an empty view when no secret photos remain;
        // onDismiss still runs afterwards.
        customDialog.onClickToDismiss(R.id.tvCancel, (customDialogHolder, view) -> {
            if (secretPhotos.size() == 0) {
                if (AppUtils.shouldShowAd()) {
                    lnEmpty.setVisibility(View.VISIBLE);
                } else {
                    lnOpenPro.setVisibility(View.VISIBLE);
                }

            }
        });
        customDialog.show();
    }

    @Override
    public void onPickChanged(boolean isSelected, PhotoInfo photoInfo) {
        // Removing an item that is absent does nothing, because ArrayList.remove returns false.
        // selectPhotoCountView must already be set by the dialog's bindData.
        if (isSelected) {
            if (!selectedAllPhotos.contains(photoInfo)) {
                selectedAllPhotos.add(photoInfo);
            }
        } else {
            selectedAllPhotos.remove(photoInfo);
        }
        selectPhotoCountView.setText(String.format(getString(R.string.select_total_count), String.valueOf(selectedAllPhotos.size())));
    }

    /**
     * 显示删除弹窗
     */
    public final void showDeleteDialog() {
        // Reuses the dialog_delete layout, hiding its checkbox and ad container and labelling the
        // confirm button as delete.
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_delete);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.bindData(customDialogHolder -> {
            TextView tvDeleteCount = customDialogHolder.getView(R.id.tvDeleteCount);
            tvDeleteCount.setText(String.valueOf(selectedSecrets.size()));
            TextView tvDeleteTipLeft = customDialogHolder.getView(R.id.tvDeleteTipLeft);
            tvDeleteTipLeft.setText(R.string.delete_select_photo);
            CheckBox checkBox = customDialogHolder.getView(R.id.checkbox);
            checkBox.setVisibility(View.GONE);
            TextView tvDeleteTip = customDialogHolder.getView(R.id.tvDeleteTip);
            tvDeleteTip.setText(R.string.delete_select_photo_tip);
            TextView textView = customDialogHolder.getView(R.id.tvMove);
            textView.setText(R.string.delete);
            FrameLayout adContainer = customDialogHolder.getView(R.id.flNativeAd);
            adContainer.setVisibility(View.GONE);
        });
        dialog.onClickToDismiss(R.id.tvCancel);
        dialog.onClick(R.id.tvMove, ((customDialogHolder, view) -> {
            CheckBox checkBox = customDialogHolder.getView(R.id.checkbox);
            // Hands the selected records to AdProgressActivity with mode 5 and true, then leaves
            // select mode, which clears selectedSecrets.
            AdProgressActivity.startWithPhotos(this, 5, selectedSecrets, true);
            setSelectMode(false);
            customDialogHolder.dismiss();
        }));
        dialog.show();
    }

    public final void showMenu() {
        MenuPopupWindow popupWindow = new MenuPopupWindow(this);
        popupWindow.setBackgroundColor(Color.TRANSPARENT);
        TextView showOrHide = popupWindow.findViewById(R.id.tvShowOrHide);
        // The flag is read once when the menu is built; the label offers the opposite of the
        // current state.
        boolean isHideSpace = com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("hide_secret_space", false);
        showOrHide.setText(isHideSpace ? R.string.show_secret_enter : R.string.hide_secret_enter);
        popupWindow.findViewById(R.id.tvAddPhoto).setOnClickListener(view -> {
            showAllPhotoDialog();
            popupWindow.dismiss();
        });
        popupWindow.findViewById(R.id.tvSelectPhoto).setOnClickListener(view -> {
            // Performs the same steps as a long press that opens select mode.
            setSelectMode(true);
            lnEditView.setVisibility(View.VISIBLE);
            lnEditView.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).setStartDelay(100).start();
            secretAdapter.setSelectMode(true);
            secretAdapter.notifyDataSetChanged();
            popupWindow.dismiss();
        });
        popupWindow.findViewById(R.id.tvShowOrHide).setOnClickListener(view -> {
            // When shouldShowAd() is false, the pro screen opens with request code 144, and a
            // successful result performs this same toggle later. Otherwise the toggle writes the
            // negation of the value read when the menu opened, posts the value read back from
            // preferences, and closes the screen.
            if (!AppUtils.shouldShowAd()) {
                openProActivityForResult("", 144);
                popupWindow.dismiss();
                return;
            }
            com.blankj.utilcode.util.SPUtils.getInstance().put("hide_secret_space", !isHideSpace);
            org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateSecretEvent(com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("hide_secret_space", false)));
            popupWindow.dismiss();
            finish();
        });
        popupWindow.findViewById(R.id.tvModifyPassword).setOnClickListener(view -> {
            // Guards against stacking a second PasswordActivity; the extras ask for the
            // change-password flow rather than unlock.
            if (ActivityUtils.getTopActivity() instanceof PasswordActivity) {
                return;
            }
            Intent intent = new Intent(this, PasswordActivity.class);
            intent.putExtra("isUnlock", false);
            intent.putExtra("isModify", true);
            startActivity(intent);
            popupWindow.dismiss();
        });
        popupWindow.showPopupWindow(ivMenuMore);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the pro screen, request codes 1, 2 and 144, are acted on.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Codes 1 and 144 show lnEmpty and hide lnOpenPro whatever the photo count is.
                lnEmpty.setVisibility(View.VISIBLE);
                lnOpenPro.setVisibility(View.GONE);
                AppUtils.showVipDialog(this, null);
                break;
            case 2:
                if (addToView != null) {
                    addToView.setVisibility(View.GONE);
                }
                AppUtils.showVipDialog(this, null);
                break;
            case 144:
                lnEmpty.setVisibility(View.VISIBLE);
                lnOpenPro.setVisibility(View.GONE);
                // The toggle runs in the dialog callback and reads the flag at that moment, so it
                // flips the current value.
                AppUtils.showVipDialog(this,() -> {
                    boolean isHide = com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("hide_secret_space", false);
                    com.blankj.utilcode.util.SPUtils.getInstance().put("hide_secret_space", !isHide);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateSecretEvent(com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("hide_secret_space", false)));
                    finish();
                });
                break;
        }
    }

    /**
     * 加载照片
     */
    public final void loadPhotos(boolean isFilter, String albumName) {
        // With isFilter true, only photos whose parentDirectory equals albumName are loaded, as
        // when an album other than the first popup entry is chosen. copyFromRealm returns detached
        // objects, so the list does not change with later commits.
        allPhotos.clear();
        RealmResults<PhotoInfo> photoInfos;
        if (isFilter) {
            RealmQuery<PhotoInfo> query = realm.where(PhotoInfo.class);
            photoInfos = query
                    .sort("fileTime", Sort.DESCENDING)
                    .equalTo("isHide", false)
                    .equalTo("isSecret", false)
                    .equalTo("parentDirectory", albumName)
                    .findAll();
        } else {
            RealmQuery<PhotoInfo> query = realm.where(PhotoInfo.class);
            photoInfos = query
                    .sort("fileTime", Sort.DESCENDING)
                    .equalTo("isHide", false)
                    .equalTo("isSecret", false)
                    .findAll();
        }
        allPhotos.addAll(realm.copyFromRealm(photoInfos));
    }

    /**
     * 更新选中数量
     */
    public void updateSelectCount(int count) {
        // Returns without updating anything while tvSecretPhotoCount is null.
        if (tvSecretPhotoCount == null) {
            return;
        }
        tvSelectCount.setText(String.valueOf(count));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws only when the count changed while this screen was away, for example 5 to 4 after
        // a photo was unlocked from the detail screen. This relies on secretPhotos having been
        // loaded in initViews.
        if (secretPhotos.size() != secretCount) {
            secretCount = secretPhotos.size();
            secretAdapter.notifyDataSetChanged();
        }
        if (secretPhotos.size() == 0) {
            if (AppUtils.shouldShowAd()) {
                lnEmpty.setVisibility(View.VISIBLE);
            } else {
                lnOpenPro.setVisibility(View.VISIBLE);
            }
        } else {
            lnOpenPro.setVisibility(View.GONE);
            lnEmpty.setVisibility(View.GONE);
        }
        tvSecretPhotoCount.setText(String.format(getString(R.string.secret_photo), secretPhotos.size()));
    }

    public final void setSelectMode(boolean isSelect) {
        this.selectMode = isSelect;
        // Leaving select mode always calls resetSelection, so callers that still need
        // selectedSecrets must finish with it first.
        if (isSelect) {
            clTitleView.setVisibility(View.GONE);
            flSelectTitle.setVisibility(View.VISIBLE);
        } else {
            clTitleView.setVisibility(View.VISIBLE);
            flSelectTitle.setVisibility(View.GONE);
            resetSelection();
        }
    }

    public final void showCategoryPopup() {
        // Opens a separate Realm for categories, copies the rows and closes it at once; the copies
        // stay usable after closing.
        Realm categoryRealm = Realm.getInstance(getAlbumCategoryRealm());
        List<AlbumCategory> albumCategories = categoryRealm.copyFromRealm(categoryRealm.where(AlbumCategory.class).findAll());
        categoryRealm.close();
        AlbumCategory all = new AlbumCategory();
        all.realmSet$albumName(getString(R.string.all_photo));
        // A made-up first entry stands for all photos, so position 0 clears the filter and other
        // positions filter by album name.
        albumCategories.add(0, all);
        // The popup is created once and reused, while its adapter is rebuilt each time from fresh
        // data.
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopupWindow(this);
        }
        RecyclerView rvContent = categoryPopup.findViewById(R.id.rvContent);
        PopupCategoryAdapter adapter = new PopupCategoryAdapter(albumCategories, (position, albumName) -> {
            // Changing the album clears the dialog's picks, reloads allPhotos for the chosen album
            // and also leaves select mode on the main grid.
            selectedAllPhotos.clear();
            if (position == 0) {
                albumFilter = null;
            } else {
                albumFilter = albumName;
            }
            allPhotoAdapter.selectAll(false);
            allPhotoAdapter.notifyDataSetChanged();
            selectPhotoCountView.setText(String.format(getString(R.string.select_total_count), "0"));
            loadPhotos(position != 0, albumName);
            filterTitle.setText(albumName);
            categoryPopup.dismiss();
            setSelectMode(false);
        });
        rvContent.setAdapter(adapter);
        categoryPopup.setBackgroundColor(Color.TRANSPARENT);
        categoryPopup.showPopupWindow(tagView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in initViews; secretPhotos and other results from it are invalid
        // after this.
        realm.close();
    }

}
