package com.fenmelio.ejax.ngkb.fragment;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenmelio.ejax.ngkb.AdProgressActivity;
import com.fenmelio.ejax.ngkb.CreateAlbumActivity;
import com.fenmelio.ejax.ngkb.DetailActivity;
import com.fenmelio.ejax.ngkb.MainActivity;
import com.fenmelio.ejax.ngkb.PasswordActivity;
import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.adapter.AlbumAdapter;
import com.fenmelio.ejax.ngkb.adapter.PhotoAdapter;
import com.fenmelio.ejax.ngkb.bean.AlbumCategory;
import com.fenmelio.ejax.ngkb.bean.DateRealmBean;
import com.fenmelio.ejax.ngkb.bean.ImageFolder;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;
import com.fenmelio.ejax.ngkb.bean.PhotoJsonBean;
import com.fenmelio.ejax.ngkb.bean.UpdateEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import app.base.BaseFragment;
import app.gallery.common.core.base.PhotoInfoListType;
import app.gallery.common.core.loader.LoaderFactory;
import app.gallery.common.core.loader.PhotoLoader;
import app.common.AppUtils;
import app.common.MediaInserter;
import app.common.RealmManager;
import app.popup.GridSpaceItemDecoration;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own listener for the cursor loader, PhotoLoader, PhotoAdapter and
 * AlbumAdapter, so every callback reads and writes the same fields on the UI thread.
 */
public class PhotoFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemSelectedListener, PhotoLoader.Callback, PhotoAdapter.OnPhotoActionListener, AlbumAdapter.OnAlbumClickListener {
    @BindView(R.id.rvContent)
    public RecyclerView rvContent;
    @BindView(R.id.lnEmpty)
    public LinearLayout lnEmpty;
    @BindView(R.id.tvTotalPhotoCount)
    public TextView tvTotalPhotoCount;
    @BindView(R.id.tvSelect)
    public TextView tvSelect;
    @BindView(R.id.clTitle)
    public ConstraintLayout clTitle;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.swipeRefreshLayout)
    public SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.flSelectTitle)
    public FrameLayout flSelectTitle;
    @BindView(R.id.tvSelectCount)
    public TextView tvSelectCount;
    @BindView(R.id.lnEditView)
    public LinearLayout lnEditView;
    @BindView(R.id.tvPermissionTip)
    public TextView tvPermissionTip;
    @BindView(R.id.tvOpenPermission)
    public TextView tvOpenPermission;

    /**
     * Set to true when a background scan starts and never reset here, so onAlbumMediaLoad starts
     * at most one scan per fragment instance; later loads go straight to refreshPhotoList.
     */
    public boolean scanStarted;
    /**
     * Cursor row count captured when the scan starts; updateProgress divides the stored row count
     * by it.
     */
    public int totalCount;

    /**
     * Opened on the UI thread in initRealms and closed in onDestroyView; the scan thread never
     * touches it directly and only reaches it through runnables posted back to that thread.
     */
    public Realm photoRealm;
    public LoaderManager loaderManager;
    public PhotoLoader photoLoader;
    //扫描媒体进度
    public TextView progressText;
    /**
     * Write first, read second; onRequestPermissionsResult reads grantResults[0] and [1] in this
     * order.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Shared by reference with PhotoAdapter, so clearing and refilling it here changes what the
     * adapter shows after a notify. Title rows carry a non-empty type and photo rows an empty one,
     * which the span lookup in initViews relies on.
     */
    public List<PhotoInfo> displayItems = new ArrayList<>();
    /**
     * Set by the first non-null cursor in onLoadFinished, so later deliveries from the same loader
     * do not start another PhotoLoader.
     */
    public boolean cursorLoaded;
    /**
     * Stored paths of rows that the scan found already present; together with scannedPaths it
     * forms the keep-set for the stale-row delete at the end of the scan. Only appended to on the
     * UI thread.
     */
    public List<String> existingPaths = new ArrayList<>();
    /**
     * Paths of files the scan actually inserted; files skipped for an empty name, a leading dot or
     * a missing file are not added.
     */
    public List<String> scannedPaths = new ArrayList<>();
    public Realm dateRealm;
    public Realm albumRealm;
    public Realm settingRealm;
    public PhotoAdapter photoAdapter;
    //选择的图片
    public ArrayList<PhotoInfo> selectedPhotos = new ArrayList<>();
    /**
     * Key is the day string fileTimeStr and the value is that day's selected photos; its size is
     * compared with the day's photo count to decide the header checkbox.
     */
    public HashMap<String, List<PhotoInfo>> selectedByDate = new HashMap<>();
    /**
     * Kept so showLoadingDialog can refuse a second dialog and dismissLoadingDialog can close the
     * current one.
     */
    public AnyLayer loadingDialog;
    /**
     * Live Realm result of every non-secret row, newest first, with no isHide filter; its size is
     * compared with the cursor count to decide on a rescan and is shown as the total photo count.
     */
    public RealmResults<PhotoInfo> photoResults;
    // 编辑模式
    public boolean inEditMode;
    public Realm personalAlbumRealm;
    /**
     * Filled by showAlbumDialog; onItemClick(int) reads it with position minus one because row 0
     * of the dialog list stands for a new album.
     */
    public RealmResults<PersonalAlbum> albumResults;
    /**
     * Held so onItemClick(int) can close the album dialog after a choice.
     */
    public AnyLayer categoryDialog;
    //日期的一些标题
    public List<String> dateTitles = new ArrayList<>();
    //子文件夹模式
    public boolean inDirectoryMode;
    /**
     * Only read when inDirectoryMode is true, where every photo query adds an equality filter on
     * it against the folder name stored in each row.
     */
    public String parentDirectory;

    /**
     * Shows the progress dialog before the loader starts, so scan progress has a text view to
     * write into. Loader id 1 is the same id destroyed in onDestroyView, and initLoader reuses an
     * existing loader with that id instead of creating a second one.
     */
    public final void loadPhotos() {
        showLoadingDialog();
        loaderManager = LoaderManager.getInstance(this);
        loaderManager.initLoader(1, null, this);
    }

    /**
     * Releases any previous PhotoLoader first so only one loader can deliver onAlbumMediaLoad
     * callbacks; attach must come before load so the callback target is set when results arrive.
     */
    public final void loadFolder(ImageFolder folder) {
        if (photoLoader != null) {
            photoLoader.release();
        }
        photoLoader = new PhotoLoader();
        photoLoader.attach(requireActivity(), this);
        photoLoader.load(folder);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        return LoaderFactory.createLoader(requireContext());
    }


    /**
     * Only the first row of the first non-null cursor is used, as the folder to load. cursorLoaded
     * is set before posting, so a second delivery that arrives before the posted runnable runs
     * cannot queue another loadFolder.
     */
    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null && !cursorLoaded) {
            cursorLoaded = true;
            // Posting to the main looper runs loadFolder after this loader callback has returned
            // instead of inside it.
            new Handler(Looper.getMainLooper()).post(() -> {
                // ImageFolder.valueOf reads from the cursor's current row, so the cursor is moved
                // to the first row before the call.
                cursor.moveToPosition(0);
                loadFolder(ImageFolder.valueOf(cursor));
            });

        }
    }

    /**
     * 保存相册分类
     */
    public final void saveAlbumCategory(String folder) {
        //保存相册分类
        RealmQuery<AlbumCategory> albumQuery = albumRealm.where(AlbumCategory.class);
        albumQuery.equalTo("albumName", folder);
        // Album categories are unique by albumName here: if one already exists the method returns
        // before opening a transaction, so each folder name is written once no matter how many of
        // its files are scanned.
        AlbumCategory existing = albumQuery.findFirst();
        if (existing != null) {
            return;
        }
        // Realm writes must happen inside a transaction; the object is created and filled within
        // the same one, so no half-filled category is committed.
        albumRealm.beginTransaction();
        AlbumCategory albumCategory = albumRealm.createObject(AlbumCategory.class);
        // Records when the folder was first seen by a scan, not the time of any file in it.
        albumCategory.realmSet$createTime(System.currentTimeMillis());
        albumCategory.realmSet$albumName(folder);
        albumRealm.commitTransaction();
    }

    /**
     * 保存日期
     */
    public final void saveDateRecord(long fileTime, String fileTimeStr, String fileType) {
        // Date records are unique by dateTimeStr, so the first call for a day wins and keeps that
        // file's dateTime and mediaType. Example: if a video is the first file seen on a day,
        // mediaType stays "video" even when all later files that day are images.
        RealmQuery<DateRealmBean> dateQuery = dateRealm.where(DateRealmBean.class);
        dateQuery.equalTo("dateTimeStr", fileTimeStr);
        DateRealmBean dateRealmBean = dateQuery.findFirst();
        if (dateRealmBean == null) {
            dateRealm.beginTransaction();
            DateRealmBean dateBean = dateRealm.createObject(DateRealmBean.class);
            dateBean.realmSet$dateTime(fileTime);
            dateBean.realmSet$dateTimeStr(fileTimeStr);
            dateBean.realmSet$mediaType(fileType);
            dateRealm.commitTransaction();
        }
    }

    /**
     * 更新扫描进度
     */
    public final void updateProgress(PhotoInfo photoInfo) {
        //插入文件媒体信息
        photoRealm.beginTransaction();
        // The row is committed before the count below, so the percentage already includes this
        // insert.
        photoRealm.copyToRealm(photoInfo);
        photoRealm.commitTransaction();

        // Counts every non-hidden, non-secret row, including rows stored before this scan began,
        // so the percentage does not start at zero when earlier rows exist. Example: totalCount
        // 200 and 50 matching rows after this insert give 50 / 200 = 0.25, shown as "25%".
        RealmQuery<PhotoInfo> query = photoRealm.where(PhotoInfo.class);
        query.equalTo("isHide", false);
        query.equalTo("isSecret", false);
        int insertCount = query.findAll().size();
        // The float cast avoids integer division, which would show 0% until every row was in.
        float progress = (float) insertCount / totalCount;
        final int rate = (int) (progress * 100);
        // progressText is assigned when the loading dialog binds its view in showLoadingDialog;
        // "%s%%" prints the number followed by a literal percent sign.
        progressText.setText(String.format("%s%%", rate));
    }

    public final void setSelectCount(int count) {
        tvSelectCount.setText(String.valueOf(count));
    }

    /**
     * One ButterKnife handler for six buttons; each case either changes edit mode or validates the
     * selection and hands it on.
     */
    @OnClick({R.id.tvSelect, R.id.tvCancel, R.id.tvDelete, R.id.tvAddTo, R.id.tvSecret, R.id.tvOpenPermission})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSelect:
                logEvent("015_1.0.0_function14");
                // setEditMode(true) hides the title and pull-to-refresh before the edit bar slides
                // in from its current offset to 0 after a 100 ms delay.
                setEditMode(true);
                lnEditView.setVisibility(View.VISIBLE);
                lnEditView.animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator(2f))
                        .setStartDelay(100)
                        .start();
                ((MainActivity) requireActivity()).setTabMenuVisible(false);
                if (photoAdapter != null) {
                    photoAdapter.setSelectMode(true);
                    photoAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tvAddTo:
                logEvent("017_1.0.0_function16");
                // Add-to accepts 1 to 50 selected photos; an empty selection and anything over 50
                // only show a toast.
                if (selectedPhotos.size() == 0) {
                    ToastUtils.showShort(R.string.toast_select_image);
                    return;
                }
                if (selectedPhotos.size() > 50) {
                    ToastUtils.showShort(R.string.toast_last_select_count);
                    return;
                }
                //展示分类列表
                showAlbumDialog();
                break;
            case R.id.tvCancel:
                // Leaving edit mode by cancel clears both selection collections;
                // setEditMode(false) then runs resetEditMode, which clears them again and hides
                // the edit bar.
                selectedByDate.clear();
                lnEditView.animate()
                        .translationY(lnEditView.getHeight())
                        .setInterpolator(new DecelerateInterpolator(2f))
                        .setStartDelay(100)
                        .start();
                lnEditView.setVisibility(View.GONE);
                selectedPhotos.clear();
                setEditMode(false);
                ((MainActivity) requireActivity()).setTabMenuVisible(true);
                if (photoAdapter != null) {
                    photoAdapter.setSelectMode(false);
                    photoAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tvDelete:
                // The selection is written to preferences before the checks, so even a rejected
                // tap replaces the stored JSON; the delete dialog falls back to this JSON if the
                // in-memory list is empty when confirmed.
                SPUtils.getInstance().put("select_photo", new Gson().toJson(selectedPhotos));
                logEvent("016_1.0.0_function15");
                if (selectedPhotos.size() == 0) {
                    ToastUtils.showShort(R.string.toast_select_image);
                    return;
                }
                if (selectedPhotos.size() > 50) {
                    ToastUtils.showShort(R.string.toast_last_select_count);
                    return;
                }
                showDeleteDialog();
                break;
            case R.id.tvSecret:
                // Saves the selection first so submitSelectedPhotos can restore it after
                // PasswordActivity returns. isUnlock is true when a non-empty value is stored
                // under "number_secret_panel". Request code 32 is the one onActivityResult
                // matches.
                SPUtils.getInstance().put("select_photo", new Gson().toJson(selectedPhotos));
                logEvent("014_1.0.0_function13");
                String lockPassword = SPUtils.getInstance().getString("number_secret_panel", "");
                //打开添加到
                Intent intent = new Intent(requireContext(), PasswordActivity.class);
                boolean isUnlock = !TextUtils.isEmpty(lockPassword);
                intent.putExtra("isUnlock", isUnlock);
                startActivityForResult(intent, 32);
                break;
            case R.id.tvOpenPermission:
                // Rechecks the permission at tap time, which covers it having been granted in
                // system settings; when it is still missing the user is only told to enable
                // storage permission in settings.
                if (AppUtils.hasPermissions(requireContext(), permissions)) {
                    //允许
                    lnEmpty.setVisibility(View.GONE);
                    tvOpenPermission.setVisibility(View.GONE);
                    loadPhotos();
                } else {
                    ToastUtils.showShort("请到设置-应用-权限管理中开启存储权限");
                }
                break;
        }
    }

    /**
     * 展示删除提示弹窗
     */
    public final void showDeleteDialog() {
        // Confirmation dialog for deleting the selection: it shows the selected count, hides the
        // checkbox while forcing it checked, and empties and hides the native ad container.
        AnyLayer customDialog = AnyLayer.with(requireActivity());
        customDialog.contentView(R.layout.dialog_delete);
        customDialog.backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.bg_90000));
        customDialog.bindData(dialogHolder -> {
            TextView tvDeleteCount = dialogHolder.getView(R.id.tvDeleteCount);
            tvDeleteCount.setText(String.valueOf(selectedPhotos.size()));
            TextView tvDeleteTipLeft = dialogHolder.getView(R.id.tvDeleteTipLeft);
            tvDeleteTipLeft.setText(R.string.delete_select_photo);
            CheckBox checkbox = dialogHolder.getView(R.id.checkbox);
            checkbox.setVisibility(View.GONE);
            checkbox.setChecked(true);
            TextView deleteTip = dialogHolder.getView(R.id.tvDeleteTip);
            deleteTip.setText(R.string.delete_select_photo_tip);
            TextView tvMove = dialogHolder.getView(R.id.tvMove);
            tvMove.setText(R.string.delete);
            FrameLayout flNativeAd = dialogHolder.getView(R.id.flNativeAd);
            flNativeAd.removeAllViews();
            flNativeAd.setVisibility(View.GONE);
        });
        customDialog.onClickToDismiss(R.id.tvCancel);
        // If the in-memory selection has been emptied, it is restored from the JSON saved when
        // Delete was tapped or in onStop; a null parse result is skipped. The list is passed to
        // AdProgressActivity with mode value 2 and true, then edit mode ends and the stored JSON
        // is cleared so a later fallback cannot reuse it.
        customDialog.onClick(R.id.tvMove, (dialog, v) -> {
            //删除选中的图片
            String savedSelection = SPUtils.getInstance().getString("select_photo", "");
            if (selectedPhotos.size() == 0) {
                List<PhotoInfo> photoInfos = new Gson().fromJson(savedSelection, new PhotoInfoListType(this).getType());
                if (photoInfos != null) {
                    selectedPhotos.addAll(photoInfos);
                }
            }
            AdProgressActivity.startWithPhotos(requireContext(), 2, selectedPhotos, true);
            setEditMode(false);
            SPUtils.getInstance().put("select_photo", "");
            dialog.dismiss();

        });
        customDialog.show();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_photo;
    }

    public final void showLoadingDialog() {
        // Nothing is shown when the fragment is detached, or when the activity fails
        // ActivityUtils.isActivityAlive. A second dialog is never stacked on one that is
        // already showing.
        if (!isAdded() || !ActivityUtils.isActivityAlive(requireActivity())) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShow()) {
            return;
        }
        AnyLayer customDialog = AnyLayer.with(requireContext());
        customDialog.contentView(R.layout.dialog_main_loading);
        // progressText is only set once the dialog binds its content view; updateProgress writes
        // into it during a scan.
        customDialog.bindData(dialogHolder -> progressText = dialogHolder.getView(R.id.tvProgress));
        customDialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                Animator animator = AnimHelper.createZoomAlphaInAnim(view);
                // A 1 ms duration keeps the zoom-and-fade animator but makes showing and hiding
                // effectively instant.
                animator.setDuration(1);
                return animator;
            }

            @Override
            public Animator outAnim(View view) {
                Animator animator = AnimHelper.createZoomAlphaOutAnim(view);
                animator.setDuration(1);
                return animator;
            }

        });
        // Neither an outside touch nor the back key closes the dialog; only dismissLoadingDialog,
        // called at the end of refreshPhotoList, does.
        customDialog.cancelableOnTouchOutside(false);
        customDialog.cancelableOnClickKeyBack(false);
        loadingDialog = customDialog;
        loadingDialog.show();
    }

    /**
     * Switches the header between the normal title and the selection-count title. Leaving edit
     * mode also runs resetEditMode, which clears all selection state and hides the edit bar.
     * Pull-to-refresh is off while editing, and the main tab menu is hidden while editing and
     * shown otherwise.
     */
    public final void setEditMode(boolean isEdit) {
        inEditMode = isEdit;
        if (inEditMode) {
            tvPageTitle.setVisibility(View.GONE);
            tvSelect.setVisibility(View.GONE);
            flSelectTitle.setVisibility(View.VISIBLE);
            tvTotalPhotoCount.setVisibility(View.GONE);
        } else {
            tvPageTitle.setVisibility(View.VISIBLE);
            tvSelect.setVisibility(View.VISIBLE);
            flSelectTitle.setVisibility(View.GONE);
            tvTotalPhotoCount.setVisibility(View.VISIBLE);
            //重置编辑模式
            resetEditMode();
        }
        swipeRefreshLayout.setEnabled(!isEdit);
        ((MainActivity) requireActivity()).setTabMenuVisible(!isEdit);
    }

    /**
     * Explains why storage access is needed before the system prompt. Showing it sets the
     * "storage" preference, which makes initViews show a toast instead of this dialog on later
     * launches.
     */
    public final void showPermissionDialog() {
        AnyLayer permissionDialog = AnyLayer.with(requireContext());
        permissionDialog.contentView(R.layout.dialog_permission_tip);
        permissionDialog.cancelableOnTouchOutside(false);
        permissionDialog.cancelableOnClickKeyBack(false);
        permissionDialog.backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.bg_90000));
        permissionDialog.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
            @Override
            public void onShow(AnyLayer dialog) {
                SPUtils.getInstance().put("storage", true);
            }

            @Override
            public void onDismiss(AnyLayer dialog) {

            }
        });
        permissionDialog.bindData(dialogHolder -> {
            TextView tvContent = dialogHolder.getView(R.id.tvContent);
            tvContent.setText("存储权限：用于相册获取、存储本地图片。" +
                    "如您拒绝授权，将无法使用相册功能，但不影响您使用其他功能。");
        });
        // Request code 1 is the case handled in onRequestPermissionsResult.
        permissionDialog.onClickToDismiss(R.id.tvAllow, (dialogHolder, v) -> {
            //允许权限
            ActivityCompat.requestPermissions(requireActivity(), permissions, 1);
        });
        // On deny the permission is still rechecked, so photos load if access is already held;
        // otherwise the empty view and open-permission button stay visible.
        permissionDialog.onClickToDismiss(R.id.tvDeny, (dialogHolder, v) -> {
            //拒绝权限
            String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            boolean hasPermission = AppUtils.hasPermissions(requireContext(), storagePermissions);
            if (hasPermission) {
                lnEmpty.setVisibility(View.GONE);
                tvOpenPermission.setVisibility(View.GONE);
                //去加载图片
                loadPhotos();
            }
        });
        permissionDialog.show();
    }

    /**
     * 打开相册目录弹框
     */
    public final void showAlbumDialog() {
        //弹出Dialog显示相册目录
        RealmQuery<PersonalAlbum> personalAlbumRealmQuery = personalAlbumRealm.where(PersonalAlbum.class);
        // Personal albums are listed newest first, and onItemClick(int) maps dialog rows to this
        // order after the row for a new album.
        personalAlbumRealmQuery.sort("createTime", Sort.DESCENDING);
        albumResults = personalAlbumRealmQuery.findAll();
        AnyLayer dialog = AnyLayer.with(requireActivity());
        dialog.contentView(R.layout.dialog_album_category);
        dialog.backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.bg_90000));
        dialog.gravity(Gravity.BOTTOM);
        dialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        });
        dialog.bindData(dialogHolder -> {
            TextView tvDialogTitle = dialogHolder.getView(R.id.tvDialogTitle);
            // The dialog title shows how many photos will be added, formatted into
            // add_photo_title.
            tvDialogTitle.setText(String.format(getString(R.string.add_photo_title), String.valueOf(selectedPhotos.size())));
            RecyclerView rvContent = dialogHolder.getView(R.id.rvContent);
            // The fragment is passed as the click listener, so a tap lands in onItemClick(int).
            rvContent.setAdapter(new AlbumAdapter(albumResults, this));
        });
        dialog.onClickToDismiss(R.id.ivPageBack);
        categoryDialog = dialog;
        categoryDialog.show();
    }


    /**
     * Loading is started from initViews and the loader callbacks, so lazy loading adds nothing
     * here.
     */
    @Override
    public void lazyLoad() {
    }

    /**
     * Any selection in the attached AdapterView rebuilds the grid from the database.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // 更新数据
        refreshPhotoList();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * 刷新数据
     */
    public final void refreshPhotoList() {
        // The rebuild touches views and the activity, so it is skipped once the activity is gone
        // or the fragment is detached.
        if (!ActivityUtils.isActivityAlive(requireActivity()) || !isAdded()) {
            return;
        }
        // Days whose queries return no visible photos; they are deleted from the date store after
        // the loop outside directory mode.
        List<String> emptyDate = new ArrayList<>();
        // A day dropped below as empty while its photos were secret is recreated once one is listed again (unhidden).
        for (PhotoInfo p : photoResults) {
            // Hidden rows are skipped, so a day whose photos are all hidden does not get its date
            // record back here.
            if (!p.realmGet$isHide()) {
                saveDateRecord(p.realmGet$fileTime(), p.realmGet$fileTimeStr(), p.realmGet$fileType());
            }
        }
        RealmResults<DateRealmBean> dateResult;
        RealmQuery<DateRealmBean> dateQuery = dateRealm.where(DateRealmBean.class);
        // Day groups appear in the grid in this newest-first order of dateTime.
        dateQuery.sort("dateTime", Sort.DESCENDING);
        dateResult = dateQuery.findAll();
        // All selection state is dropped on every rebuild, including rebuilds triggered by
        // EventBus updates, because the rows below are new objects.
        displayItems.clear();
        selectedPhotos.clear();
        selectedByDate.clear();
        dateTitles.clear();
        setSelectCount(0);
        for (DateRealmBean dateBean : dateResult) {
            RealmResults<PhotoInfo> datePhotos;
            // In directory mode each day only lists photos whose stored parent folder equals
            // parentDirectory; otherwise all non-hidden, non-secret photos of the day are listed.
            if (inDirectoryMode) {
                RealmQuery<PhotoInfo> query = photoRealm.where(PhotoInfo.class);
                query.equalTo("isHide", false);
                query.equalTo("parentDirectory", parentDirectory);
                query.equalTo("fileTimeStr", dateBean.realmGet$dateTimeStr());
                query.sort("fileTime", Sort.DESCENDING);
                query.equalTo("isSecret", false);
                datePhotos = query.findAll();
            } else {
                RealmQuery<PhotoInfo> query = photoRealm.where(PhotoInfo.class);
                query.equalTo("isHide", false);
                query.equalTo("fileTimeStr", dateBean.realmGet$dateTimeStr());
                query.sort("fileTime", Sort.DESCENDING);
                query.equalTo("isSecret", false);
                datePhotos = query.findAll();
            }
            // copyFromRealm gives detached copies, so the display list stays readable without the
            // Realm result behind it.
            List<PhotoInfo> list = photoRealm.copyFromRealm(datePhotos);
            if (datePhotos.size() > 0) {
                dateTitles.add(dateBean.realmGet$dateTimeStr());
                // A title row is a synthetic PhotoInfo holding only the day string and type
                // "title". dateTitles receives the same day string, so index k in dateTitles
                // belongs to the k-th title row, which onSelectChanged relies on.
                PhotoInfo photoInfoTitle = new PhotoInfo();
                photoInfoTitle.realmSet$fileTimeStr(dateBean.realmGet$dateTimeStr());
                photoInfoTitle.type = "title";
                photoInfoTitle.isSelect = false;
                displayItems.add(photoInfoTitle);
                displayItems.addAll(list);
            } else {
                // Only days with no visible photo are collected; they get no title row in the
                // grid.
                emptyDate.add(dateBean.realmGet$dateTimeStr());
            }
        }
        // Empty days are deleted only outside directory mode, because a day with no photos in one
        // folder can still have photos in other folders.
        if (!inDirectoryMode) {
            //不是文件夹模式才删除
            String[] empty = new String[emptyDate.size()];
            emptyDate.toArray(empty);
            RealmQuery<DateRealmBean> emptyDateQuery = dateRealm.where(DateRealmBean.class);
            emptyDateQuery.in("dateTimeStr", empty);
            RealmResults<DateRealmBean> emptyDates = emptyDateQuery.findAll();
            dateRealm.executeTransaction(realm -> emptyDates.deleteAllFromRealm());
        }


        // The empty view and the Select button follow whether any row at all is shown.
        if (displayItems.size() == 0) {
            lnEmpty.setVisibility(View.VISIBLE);
            tvSelect.setVisibility(View.GONE);
        } else {
            lnEmpty.setVisibility(View.GONE);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
        }
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
        // The label counts photoResults, which includes hidden rows and ignores directory mode, so
        // it can differ from the number of photo rows in the grid.
        tvTotalPhotoCount.setText(String.format(getString(R.string.photo_count_1), String.valueOf(photoResults.size())));
        // Closes the scan or load dialog once the grid is rebuilt, which is the normal end of
        // every load path.
        dismissLoadingDialog();
        tvSelect.setVisibility(displayItems.isEmpty() ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    /**
     * 重置编辑模式清除选中的图片
     */
    public final void resetEditMode() {
        // Also run by setEditMode(false). selectAll(false) clears the adapter's per-row checked
        // state, and notifyDataSetChanged redraws the rows without checkmarks.
        tvPageTitle.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setEnabled(true);
        selectedByDate.clear();
        // 切换状态清除选中的图片
        if (photoAdapter != null) {
            photoAdapter.setSelectMode(false);
            photoAdapter.selectAll(false);
            photoAdapter.notifyDataSetChanged();
        }
        selectedPhotos.clear();
        setSelectCount(0);
        lnEditView.setVisibility(View.GONE);
        ((MainActivity) requireActivity()).setTabMenuVisible(true);
        // The Select button is only offered when there are rows to select.
        tvSelect.setVisibility(displayItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Opens five Realm instances from RealmManager's configurations on the calling thread, which
     * is the UI thread when called from initViews; each one is closed in onDestroyView.
     * settingRealm comes from the location configuration and is passed to
     * MediaInserter.recordLocation during the scan.
     */
    public final void initRealms() {
        photoRealm = Realm.getInstance(RealmManager.getInstance().getPhotoResultRealm());
        dateRealm = Realm.getInstance(RealmManager.getInstance().getDateResultRealm());
        albumRealm = Realm.getInstance(RealmManager.getInstance().getAlbumCategoryRealm());
        settingRealm = Realm.getInstance(RealmManager.getInstance().getLocationResultRealm());
        personalAlbumRealm = Realm.getInstance(RealmManager.getInstance().getPersonalAlbumRealm());
    }

    /**
     * Order matters: Realms are opened before photoResults is queried, and photoResults exists
     * before loadPhotos can trigger onAlbumMediaLoad, which compares against its size.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initRealms();
        // Three columns; together with the span lookup below, photos take one column each and a
        // title row spans all three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 3);
        rvContent.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.addItemDecoration(new GridSpaceItemDecoration(3));

        RealmQuery<PhotoInfo> query = photoRealm.where(PhotoInfo.class);
        query.equalTo("isSecret", false);
        query.sort("fileTime", Sort.DESCENDING);
        // Hidden rows are included here; only isSecret is filtered.
        photoResults = query.findAll();

        boolean hasPermission = AppUtils.hasPermissions(requireContext(), permissions);
        if (hasPermission) {
            loadPhotos();
        } else {
            lnEmpty.setVisibility(View.VISIBLE);
            tvPermissionTip.setText(R.string.no_permission);
            tvOpenPermission.setVisibility(View.VISIBLE);
            // The "storage" preference is set once the permission dialog has been shown, so later
            // launches without permission only show a toast.
            boolean hasStartRequest = SPUtils.getInstance().getBoolean("storage", false);
            if (hasStartRequest) {
                //显示提示文案
                ToastUtils.showShort("请到设置-应用-权限管理中开启存储权限");
            } else {
                //弹出权限提示弹窗
                showPermissionDialog();
            }

        }
        tvSelect.setVisibility(displayItems.isEmpty() ? View.GONE : View.VISIBLE);
        // The adapter receives displayItems itself, so the clear-and-refill in refreshPhotoList
        // plus a notify is enough to update it.
        photoAdapter = new PhotoAdapter(displayItems, this);
        rvContent.setAdapter(photoAdapter);
        // 标题占满一行
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // A row with an empty type is a photo and takes one span; any other type, such as
                // "title", takes all three.
                return TextUtils.isEmpty(displayItems.get(position).type) ? 1 : 3;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored; request code 32 comes from the Secret button's
        // PasswordActivity launch.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 32:
                submitSelectedPhotos();
                break;
        }
    }

    /**
     * After the Realms close, runnables that the scan thread posts later see photoRealm.isClosed()
     * and return, and the scan loop itself stops once the released cursor reports closed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loaderManager != null) {
            loaderManager.destroyLoader(1);
        }
        if (photoLoader != null) {
            photoLoader.release();
        }
        EventBus.getDefault().unregister(this);
        photoRealm.close();
        dateRealm.close();
        albumRealm.close();
        settingRealm.close();
        personalAlbumRealm.close();
    }

    /**
     * 更新图片
     *
     * @param event UpdateEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        // Delivered on the main thread because of ThreadMode.MAIN, which is where the Realms were
        // opened; a refresh also drops the current selection.
        if (!event.isUpdate) return; // 表明没有更新图片
        refreshPhotoList();
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        Log.i("PhotoLoader", "onAlbumMediaLoad: " + cursor.getCount());
        // A rescan starts only when the cursor count differs from the stored non-secret count and
        // no scan has started yet. Example: 120 stored rows and a 125-row cursor start a scan;
        // equal counts only refresh, even if the two sets hold different files.
        if (cursor.getCount() != photoResults.size() && !scanStarted) {
            totalCount = cursor.getCount();
            showLoadingDialog();
            scanStarted = true;
            // The cursor is walked on a worker thread. Every Realm read and write is posted back
            // to the UI thread, because the Realm instances were opened there and a Realm instance
            // may only be used on the thread that opened it. Once the view is gone (cursor
            // released, realms closed) the walk and the posted rows stop.
            Activity activity = requireActivity();
            new Thread(() -> {
                // An empty cursor skips the loop but still posts the final runnable below, so the
                // grid is refreshed.
                if (cursor.moveToFirst()) {
                do {
                    // The cursor can be closed by PhotoLoader.release in onDestroyView while this
                    // loop runs; the thread then stops without posting more rows.
                    if (cursor.isClosed()) return;
                    // _id, _data, _display_name, mime_type and date_added are MediaStore column
                    // names read from the current row before the cursor moves on.
                    String fileId = cursor.getString(cursor.getColumnIndex("_id"));
                    String filePath = cursor.getString(cursor.getColumnIndex("_data"));
                    String fileName = cursor.getString(cursor.getColumnIndex("_display_name"));
                    String mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));

                    String fileType;
                    // Any MIME type containing "video" is stored as a video, and every other type
                    // as an image.
                    if (mimeType.contains("video")) {
                        fileType = "video";
                    } else {
                        fileType = "image";
                    }
                    // MediaStore date_added is in seconds, so it is scaled to milliseconds for
                    // TimeUtils. Example: 1000 s becomes 1,000,000 ms.
                    long fileTime = cursor.getLong(cursor.getColumnIndex("date_added")) * 1000;
                    // Each row gets its own UI-thread runnable, which captures the values just
                    // read as locals because the cursor will have moved on by the time it runs.
                    activity.runOnUiThread(() -> {
                        if (photoRealm.isClosed()) return;
                        //判断图片是否已存在
                        RealmQuery<PhotoInfo> query = photoRealm.where(PhotoInfo.class);
                        query.equalTo("isHide", false);
                        query.equalTo("fileId", fileId);
                        query.equalTo("isSecret", false);
                        PhotoInfo photo = query.findFirst();
                        //判断数据删除
                        if (photo != null) {
                            // The stored path of a matched row is added, so that row survives the
                            // stale-row delete after the scan.
                            existingPaths.add(photo.realmGet$filePath());
                        } else {
                            PhotoInfo photoInfo = new PhotoInfo();
                            photoInfo.realmSet$fileId(fileId);
                            photoInfo.realmSet$filePath(filePath);
                            photoInfo.realmSet$originalPath(filePath);
                            photoInfo.realmSet$fileName(fileName);
                            photoInfo.realmSet$fileDes("");
                            photoInfo.realmSet$fileTime(fileTime);
                            photoInfo.realmSet$fileType(fileType);
                            photoInfo.realmSet$fileTimeStr(TimeUtils.millis2String(fileTime, "yyyy年MM月dd日"));
                            photoInfo.realmSet$year(TimeUtils.millis2String(fileTime, "yyyy"));
                            photoInfo.realmSet$month(TimeUtils.millis2String(fileTime, "MM"));
                            photoInfo.realmSet$day(TimeUtils.millis2String(fileTime, "dd"));
                            photoInfo.realmSet$week(AppUtils.getWeekdayName(fileTime));
                            File file = new File(filePath);
                            // Returning here drops the new row before anything is written: files
                            // with an empty name, names starting with a dot, and paths that do not
                            // exist are never stored or added to scannedPaths.
                            if (TextUtils.isEmpty(fileName)) {
                                return;
                            }
                            if (!file.exists() || fileName.startsWith(".")) {
                                return;
                            } else {
                                scannedPaths.add(filePath);
                            }
                            MediaInserter.recordLocation(requireActivity(), photoInfo, photoRealm, settingRealm);
                            String parentDirectory = file.getParent();
                            // Keeps only the last folder name of the path. Example:
                            // "/a/DCIM/Camera/x.jpg" has parent "/a/DCIM/Camera", stored as
                            // "Camera".
                            parentDirectory = parentDirectory.substring(parentDirectory.lastIndexOf("/") + 1);
                            photoInfo.realmSet$parentDirectory(parentDirectory);
                            // updateProgress inserts the row and updates the percentage; the
                            // folder's category and the day's date record are written afterwards,
                            // each only if not yet present.
                            updateProgress(photoInfo);
                            saveAlbumCategory(photoInfo.realmGet$parentDirectory());
                            saveDateRecord(fileTime, photoInfo.realmGet$fileTimeStr(), fileType);
                        }
                    });
                } while (cursor.moveToNext());
                }
                // Posted after all per-row runnables, and runnables posted from another thread run
                // in order, so this runs once every row has been handled.
                activity.runOnUiThread(() -> {
                    if (photoRealm.isClosed()) return;
                    // The delete only runs when at least one stored row matched; if none did,
                    // nothing is deleted.
                    if (existingPaths.size() > 0) {
                        String[] existing = new String[existingPaths.size()];
                        existingPaths.toArray(existing);
                        String[] scanned = new String[scannedPaths.size()];
                        scannedPaths.toArray(scanned);
                        // Deletes non-hidden, non-secret rows whose path is in neither list, which
                        // are rows for files the cursor no longer returned. Example: stored A and
                        // B, cursor has A and new C; existing is [A] and scanned is [C], so B is
                        // deleted.
                        RealmResults<PhotoInfo> removed = photoRealm.where(PhotoInfo.class)
                                .equalTo("isHide", Boolean.FALSE)
                                .equalTo("isSecret", Boolean.FALSE)
                                .not()
                                .in("filePath", existing)
                                .not()
                                .in("filePath", scanned)
                                .findAll();
                        photoRealm.executeTransaction(realm -> removed.deleteAllFromRealm());
                    }
                    refreshPhotoList();
                });
            }).start();
        } else {
            refreshPhotoList();
        }

    }

    @Override
    public void onItemLongPress(boolean selectMode, boolean isMoreSelection, String type) {
        // true enters edit mode and slides the edit bar in; false clears the selection and leaves
        // edit mode. The adapter's select mode is updated in both cases.
        if (selectMode) {
            //进入编辑模式
            setEditMode(true);
            lnEditView.setVisibility(View.VISIBLE);
            lnEditView.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2f))
                    .setStartDelay(100)
                    .start();
        } else {
            selectedByDate.clear();
            lnEditView.animate()
                    .translationY(lnEditView.getHeight())
                    .setInterpolator(new DecelerateInterpolator(2f))
                    .setStartDelay(100)
                    .start();
            lnEditView.setVisibility(View.GONE);
            selectedPhotos.clear();
            setEditMode(false);
        }
        if (photoAdapter != null) {
            photoAdapter.setSelectMode(selectMode);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSelectChanged(boolean isSelected, PhotoInfo item) {
        // The day's list is created on first use and written back to the map whenever an item is
        // added or removed.
        List<PhotoInfo> photoInfos = selectedByDate.get(item.realmGet$fileTimeStr());
        if (photoInfos == null) {
            photoInfos = new ArrayList<>();
        }
        if (isSelected) {
            // The contains checks keep a photo from being listed twice when it is selected again.
            if (!selectedPhotos.contains(item)) {
                selectedPhotos.add(item);
            }
            if (!photoInfos.contains(item)) {
                photoInfos.add(item);
                selectedByDate.put(item.realmGet$fileTimeStr(), photoInfos);
            }
        } else {
            selectedPhotos.remove(item);
            if (photoInfos.contains(item)) {
                photoInfos.remove(item);
                selectedByDate.put(item.realmGet$fileTimeStr(), photoInfos);
            }
        }
        setSelectCount(selectedPhotos.size());
        // The number of visible photos of the clicked photo's day under the current mode, compared
        // below with how many of them are selected.
        RealmResults<PhotoInfo> datePhotos;
        if (inDirectoryMode) {
            RealmQuery<PhotoInfo> query = photoRealm.where(PhotoInfo.class);
            query.equalTo("isHide", false);
            query.equalTo("fileTimeStr", item.realmGet$fileTimeStr());
            query.equalTo("parentDirectory", parentDirectory);
            query.sort("fileTime", Sort.DESCENDING);
            query.equalTo("isSecret", false);
            datePhotos = query.findAll();
        } else {
            RealmQuery<PhotoInfo> query = photoRealm.where(PhotoInfo.class);
            query.equalTo("isHide", false);
            query.equalTo("fileTimeStr", item.realmGet$fileTimeStr());
            query.sort("fileTime", Sort.DESCENDING);
            query.equalTo("isSecret", false);
            datePhotos = query.findAll();
        }

        int selectedCount = 0;
        if (selectedByDate.get(item.realmGet$fileTimeStr()) != null) {
            selectedCount = selectedByDate.get(item.realmGet$fileTimeStr()).size();
        }
        //如果没有选中全部 标题的选择按钮就不会选中
        PhotoInfo firstPhoto;
        // The newest photo of the day; its index in allPhotos plus the day's title index gives the
        // header row used below.
        if (inDirectoryMode) {
            RealmQuery<PhotoInfo> query = photoRealm.where(PhotoInfo.class);
            query.equalTo("isHide", false);
            query.equalTo("fileTimeStr", item.realmGet$fileTimeStr());
            query.equalTo("parentDirectory", parentDirectory);
            query.sort("fileTime", Sort.DESCENDING);
            query.equalTo("isSecret", false);
            firstPhoto = query.findFirst();
        } else {
            RealmQuery<PhotoInfo> query = photoRealm.where(PhotoInfo.class);
            query.equalTo("isHide", false);
            query.equalTo("fileTimeStr", item.realmGet$fileTimeStr());
            query.sort("fileTime", Sort.DESCENDING);
            query.equalTo("isSecret", false);
            firstPhoto = query.findFirst();
        }
        List<PhotoInfo> allPhotos;
        if (inDirectoryMode) {
            RealmQuery<PhotoInfo> query = photoRealm.where(PhotoInfo.class);
            query.equalTo("isHide", false);
            query.equalTo("parentDirectory", parentDirectory);
            query.sort("fileTime", Sort.DESCENDING);
            query.equalTo("isSecret", false);
            allPhotos = query.findAll();
        } else {
            RealmQuery<PhotoInfo> query = photoRealm.where(PhotoInfo.class);
            query.equalTo("isHide", false);
            query.sort("fileTime", Sort.DESCENDING);
            query.equalTo("isSecret", false);
            allPhotos = query.findAll();
        }
        // allPhotos uses the same filters and the same newest-first order as refreshPhotoList, so
        // positions in it line up with the photo rows of displayItems, minus the title rows.
        int photoIndex = allPhotos.indexOf(firstPhoto);
        int titleIndex = dateTitles.indexOf(item.realmGet$fileTimeStr());
        // The sum is the adapter row of this date's header, provided firstPhoto is the first
        // photo of the date group. photoIndex counts the photos of all newer dates, and
        // titleIndex counts the title rows before this date. Example: date A has 2 photos and
        // date B is next. The rows are A title 0, photos 1 and 2, B title 3. For B's first photo
        // the sum is 2 + 1 = 3.
        if (selectedCount == datePhotos.size()) {
            // The header checkbox is on only when every visible photo of the day is selected.
            // Example: a day with 3 photos and 2 selected leaves it off.
            photoAdapter.setSelected(photoIndex + titleIndex, true);
        } else {
            photoAdapter.setSelected(photoIndex + titleIndex, false);
        }
        // Redraws only the header row whose checked state may have changed.
        photoAdapter.notifyItemChanged(photoIndex + titleIndex);
    }

    @Override
    public void onItemClick(String type, PhotoInfo photoInfo) {
        // Taps open the viewer only outside edit mode; in edit mode the adapter handles selection
        // instead.
        if (inEditMode) {
            return;
        }
        RealmResults<PhotoInfo> photoList;
        if (inDirectoryMode) {
            RealmQuery<PhotoInfo> pathQuery = photoRealm.where(PhotoInfo.class);
            pathQuery.sort("fileTime", Sort.DESCENDING);
            pathQuery.equalTo("filePath", photoInfo.realmGet$filePath());
            pathQuery.equalTo("isHide", false);
            pathQuery.equalTo("isSecret", false);
            // The displayed item is a detached copy, so the stored row is fetched again by
            // filePath before being looked up in the full list.
            photoInfo = pathQuery.findFirst();
            RealmQuery<PhotoInfo> listQuery = photoRealm.where(PhotoInfo.class);
            listQuery.equalTo("isHide", false);
            listQuery.equalTo("parentDirectory", parentDirectory);
            listQuery.sort("fileTime", Sort.DESCENDING);
            listQuery.equalTo("isSecret", false);
            photoList = listQuery.findAll();
        } else {
            RealmQuery<PhotoInfo> pathQuery = photoRealm.where(PhotoInfo.class);
            pathQuery.sort("fileTime", Sort.DESCENDING);
            pathQuery.equalTo("filePath", photoInfo.realmGet$filePath());
            pathQuery.equalTo("isHide", false);
            pathQuery.equalTo("isSecret", false);
            photoInfo = pathQuery.findFirst();
            RealmQuery<PhotoInfo> listQuery = photoRealm.where(PhotoInfo.class);
            listQuery.equalTo("isHide", false);
            listQuery.sort("fileTime", Sort.DESCENDING);
            listQuery.equalTo("isSecret", false);
            photoList = listQuery.findAll();
        }
        // The position within the same newest-first list the grid uses; indexOf gives -1 when the
        // row is not found. DetailActivity receives only this position and a category bean
        // describing the list, not the photos.
        int currentPosition = photoList.indexOf(photoInfo);
        Intent photoIntent = new Intent(requireActivity(), DetailActivity.class);
        photoIntent.putExtra("photo_category", new PhotoJsonBean("main_photo", inDirectoryMode, parentDirectory));
        photoIntent.putExtra("currentPosition", currentPosition);
        requireActivity().startActivity(photoIntent);
    }

    @Override
    public void onItemClick(int position) {
        // Row 0 is the new-album entry: the selection goes to CreateAlbumActivity as JSON and edit
        // mode ends. Other rows map to albumResults at position minus one, so row 3 is album index
        // 2.
        if (position == 0) {
            //点击新建相册
            Intent intent = new Intent(requireActivity(), CreateAlbumActivity.class);
            intent.putExtra("filePath", new Gson().toJson(selectedPhotos));
            startActivity(intent);
            setEditMode(false);
        } else {
            PersonalAlbum personalAlbum = albumResults.get(position - 1);
            if (personalAlbum == null) {
                categoryDialog.dismiss();
                return;
            }
            openPersonalAlbum(position - 1);
        }

        // The album dialog is closed after both kinds of choice; the null-album branch closes it
        // itself before returning.
        categoryDialog.dismiss();
    }

    /**
     * 选择所有的照片
     *
     * @param layoutPosition 当前items中的位置
     * @param title          标题
     * @param isSelected     是否被选中
     */
    @Override
    public void onHeaderSelected(int layoutPosition, String title, boolean isSelected) {
        // Selecting a day header toggles all of that day's visible photos. The day's photos come
        // back newest first, as in refreshPhotoList, so they occupy the rows right after the
        // header. Example: a header at row 4 with 3 photos updates rows 5, 6 and 7.
        RealmResults<PhotoInfo> photoInfoRealmResults;
        if (inDirectoryMode) {
            RealmQuery<PhotoInfo> query = photoRealm.where(PhotoInfo.class);
            query.equalTo("isHide", false);
            query.equalTo("fileTimeStr", title);
            query.equalTo("parentDirectory", parentDirectory);
            query.sort("fileTime", Sort.DESCENDING);
            query.equalTo("isSecret", false);
            photoInfoRealmResults = query.findAll();
        } else {
            RealmQuery<PhotoInfo> query = photoRealm.where(PhotoInfo.class);
            query.equalTo("isHide", false);
            query.equalTo("fileTimeStr", title);
            query.sort("fileTime", Sort.DESCENDING);
            query.equalTo("isSecret", false);
            photoInfoRealmResults = query.findAll();
        }
        // The day's entry in selectedByDate is replaced with fresh copies on select and removed on
        // deselect.
        List<PhotoInfo> dateGroup = photoRealm.copyFromRealm(photoInfoRealmResults);
        if (isSelected) {
            selectedByDate.put(title, dateGroup);
        } else {
            selectedByDate.remove(title);
        }
        for (int i = 0; i < dateGroup.size(); i++) {
            photoAdapter.setSelected(layoutPosition + i + 1, isSelected);
            photoAdapter.notifyItemChanged(layoutPosition + i + 1);
            PhotoInfo photo = dateGroup.get(i);
            if (isSelected) {
                // Photos already selected one by one are not added a second time.
                if (!selectedPhotos.contains(photo)) {
                    selectedPhotos.add(photo);
                }
            } else {
                if (selectedPhotos.contains(photo)) {
                    selectedPhotos.remove(photo);
                }
            }
        }
        // The count shown is the total across all days, not just this one.
        setSelectCount(selectedPhotos.size());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty result arrays, which can arrive when the request is interrupted, are ignored.
        if (permissions.length <= 0 || grantResults.length <= 0) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Both storage permissions must be granted; the two results are read in the order
                // of the permissions array.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //允许
                    lnEmpty.setVisibility(View.GONE);
                    tvOpenPermission.setVisibility(View.GONE);
                    //去加载图片
                    loadPhotos();
                } else {
                    // In both branches the empty view offers manual enabling. App settings are
                    // opened only when no rationale should be shown, which is the case once the
                    // user has chosen not to be asked again.
                    boolean isShowDeny = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permissions[0]);
                    if (isShowDeny) {
                        //在展示页面告诉用户并没有该权限 背景添加手动开启权限
                        lnEmpty.setVisibility(View.VISIBLE);
                        tvPermissionTip.setText(R.string.no_permission);
                        tvOpenPermission.setVisibility(View.VISIBLE);
                    } else {
                        //在展示页面告诉用户并没有该权限 背景添加手动开启权限
                        lnEmpty.setVisibility(View.VISIBLE);
                        tvPermissionTip.setText(R.string.no_permission);
                        tvOpenPermission.setVisibility(View.VISIBLE);
                        //用于打开app权限设置 可以手动开启权限
                        AppUtils.openAppSettings(requireContext());
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only in edit mode is the selection reloaded from the JSON saved in onStop; an empty or
        // unparsable value leaves the current selection as it is. Only the list and the count are
        // restored, not the adapter's checkmarks.
        if (inEditMode) {
            //UI恢复
            String savedSelection = SPUtils.getInstance().getString("select_photo", "");
            if (TextUtils.isEmpty(savedSelection)) {
                return;
            }
            List<PhotoInfo> photoInfos = new Gson().fromJson(savedSelection, new TypeToken<List<PhotoInfo>>() {
            }.getType());
            if (photoInfos == null) {
                return;
            }
            selectedPhotos.clear();
            selectedPhotos.addAll(photoInfos);
            setSelectCount(photoInfos.size());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The selection is saved on every stop, an empty one included, so onResume and the submit
        // and delete fallbacks can read it back.
        SPUtils.getInstance().put("select_photo", new Gson().toJson(selectedPhotos));
        Log.i("select_photo", "onStop: " + SPUtils.getInstance().getString("select_photo"));
    }

    /**
     * 提交选中的图片
     */
    public final void submitSelectedPhotos() {
        // If the in-memory selection has been emptied, for example by a refresh while
        // PasswordActivity was open, it is restored from the stored JSON.
        String delete_photo = SPUtils.getInstance().getString("select_photo", "");
        if (selectedPhotos.size() == 0) {
            List<PhotoInfo> photoInfos = new Gson().fromJson(delete_photo, new TypeToken<List<PhotoInfo>>() {
            }.getType());
            if (photoInfos != null) {
                selectedPhotos.addAll(photoInfos);
            }
        }
        if (selectedPhotos.size() == 0) {
            ToastUtils.showShort(R.string.toast_select_image);
            return;
        }
        // Sums AppUtils.bytesToMb over each selected file's length; a missing file has length 0.
        double totalSize = 0;
        for (PhotoInfo selectedPhoto : selectedPhotos) {
            File file = new File(selectedPhoto.realmGet$filePath());
            double fileSize = AppUtils.bytesToMb(file.length());
            totalSize = totalSize + fileSize;
        }
        boolean o = AppUtils.shouldShowAd();
        // When shouldShowAd returns false, a total above 10 is refused; above 500 is refused in
        // every case. Example: three files of 4 each give 12, refused when shouldShowAd is false
        // and accepted when it is true.
        if (!o && totalSize > 10) {
            ToastUtils.showShort(R.string.toast_most_size_no_vip);
            return;
        }
        //vip
        if (totalSize > 500) {
            ToastUtils.showShort(R.string.toast_most_size_vip);
            return;
        }
        // Mode value 3 with false hands the selection on; edit mode then ends and the stored JSON
        // is cleared.
        AdProgressActivity.startWithPhotos(requireContext(), 3, selectedPhotos, false);
        setEditMode(false);
        SPUtils.getInstance().put("select_photo", "");

    }

    /**
     * 添加相册图片
     *
     * @param position
     */
    public final void openPersonalAlbum(int position) {
        // position is already an albumResults index, converted from the dialog row by
        // onItemClick(int); the selection goes to AdProgressActivity with mode value 1 and edit
        // mode ends.
        PersonalAlbum personalAlbum = albumResults.get(position);
        AdProgressActivity.startWithAlbum(requireContext(), 1, selectedPhotos, personalAlbum, false);
        setEditMode(false);
    }

}
