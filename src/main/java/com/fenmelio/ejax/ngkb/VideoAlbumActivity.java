/*
 * Lists the videos that are neither hidden nor secret in a three-column grid, grouped under date
 * title rows. The user can select videos to delete them, add them to an album or move them to the
 * secret area. loadVideos builds photoList from one Realm query per date, while videoResults holds
 * the same videos as one flat list for counts and detail positions. Selection is stored twice, as
 * selectedPhotos and per date in selectedByDate. onSelectChanged and onHeaderSelected keep the two
 * in step and tick or untick the date titles. The three Realm instances opened in initViews are
 * closed in onDestroy.
 */
package com.fenmelio.ejax.ngkb;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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
import com.google.gson.Gson;
import com.fenmelio.ejax.ngkb.adapter.AlbumAdapter;
import com.fenmelio.ejax.ngkb.adapter.PhotoAdapter;
import com.fenmelio.ejax.ngkb.bean.DateRealmBean;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;
import com.fenmelio.ejax.ngkb.bean.PhotoJsonBean;

import app.common.AppUtils;
import app.popup.GridSpaceItemDecoration;

import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.Realm;

import io.realm.RealmQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class VideoAlbumActivity extends BaseActivity implements PhotoAdapter.OnPhotoActionListener, AlbumAdapter.OnAlbumClickListener {
    @BindView(R.id.rvContent)
    public RecyclerView rvContent;
    @BindView(R.id.tvPhotoCount)
    public TextView tvPhotoCount;
    @BindView(R.id.clTitle)
    public ConstraintLayout clTitle;
    @BindView(R.id.tvSelectCount)
    public TextView tvSelectCount;
    @BindView(R.id.lnEditView)
    public LinearLayout lnEditView;
    @BindView(R.id.flSelectTitle)
    public FrameLayout flSelectTitle;
    @BindView(R.id.clEmpty)
    public ConstraintLayout clEmpty;

    public List<PhotoInfo> photoList = new ArrayList<>();//相册展示的列表
    public List<String> dateTimes = new ArrayList<>();//有视频的日期列表
    public ArrayList<PhotoInfo> selectedPhotos = new ArrayList<>();//选中的视频
    public HashMap<String, List<PhotoInfo>> selectedByDate = new HashMap<>();//按照日期来保存选中参数
    public PhotoAdapter photoAdapter;
    /**
     * Opened in initViews and closed in onDestroy; every query in this class goes through these
     * instances.
     */
    public Realm realmAlbum;
    public Realm realmVideo, realmDate;
    /**
     * Every visible, non-secret video, newest first. Its size is the shown video count, and its
     * order gives the position sent to DetailActivity.
     */
    public RealmResults<PhotoInfo> videoResults;
    /**
     * Set by showAlbumDialog; onItemClick(int) maps the dialog's rows onto it.
     */
    public RealmResults<PersonalAlbum> albumResults;
    /**
     * Kept so onItemClick(int) can dismiss the dialog once a row is chosen.
     */
    public AnyLayer albumDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_video_album;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        realmVideo = Realm.getInstance(getPhotoResultRealm());
        realmDate = Realm.getInstance(getDateResultRealm());
        realmAlbum = Realm.getInstance(getPersonalAlbumRealm());
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvContent.addItemDecoration(new GridSpaceItemDecoration(3));
        rvContent.setLayoutManager(layoutManager);
        // The adapter works on photoList itself, so loadVideos refreshes it by changing the list
        // in place and calling notifyDataSetChanged.
        photoAdapter = new PhotoAdapter(photoList, this);
        rvContent.setAdapter(photoAdapter);
        loadVideos();
        // Title rows (non-empty type) span all three columns, so each date starts a new row; a
        // video takes one cell. The lookup reads photoList, which loadVideos has already filled.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                PhotoInfo photoInfo = photoList.get(position);
                return TextUtils.isEmpty(photoInfo.type) ? 1 : 3;
            }
        });
        checkStoragePermission();
    }

    /**
     * Size of videoResults at the last load; onResume compares the live size against it to decide
     * whether to reload.
     */
    public int videoCount;

    /**
     * Rebuilds photoList from scratch. Dates are taken newest first, and each date with at least
     * one visible video adds one title row followed by its videos. For example, date A with 2
     * videos, B with none and C with 1 give titleA, a1, a2, titleC, c1 and dateTimes [A, C].
     * dateTimes therefore lists only dates that have a title row, in list order.
     */
    public final void loadVideos() {
        RealmQuery<PhotoInfo> query = realmVideo.where(PhotoInfo.class);
        query.contains("fileType", "video");
        query.sort("fileTime", Sort.DESCENDING);
        query.equalTo("isSecret", false);
        query.equalTo("isHide", false);
        // Realm results from findAll stay live, so their size follows later database changes;
        // onResume relies on this.
        videoResults = query.findAll();
        videoCount = videoResults.size();
        // 2.准备日期
        RealmQuery<DateRealmBean> dateQuery = realmDate.where(DateRealmBean.class);
        dateQuery.sort("dateTime", Sort.DESCENDING);
        RealmResults<DateRealmBean> dateResults = dateQuery.findAll();
        photoList.clear();
        dateTimes.clear();
        for (DateRealmBean bean : dateResults) {
            RealmQuery<PhotoInfo> realmQuery = realmVideo.where(PhotoInfo.class);
            realmQuery.contains("fileType", "video");
            realmQuery.equalTo("isHide", false);
            realmQuery.equalTo("isSecret", false);
            realmQuery.equalTo("fileTimeStr", bean.realmGet$dateTimeStr());
            realmQuery.sort("fileTime", Sort.DESCENDING);
            RealmResults<PhotoInfo> realmResults = realmQuery.findAll();
            // copyFromRealm returns detached objects, so the rows in photoList do not change with
            // the database.
            List<PhotoInfo> photos = realmVideo.copyFromRealm(realmResults);
            if (realmResults.size() > 0) {
                dateTimes.add(bean.realmGet$dateTimeStr());
                // Synthetic title row: its non-empty type marks it as a header for the span
                // lookup, and it carries only the date string.
                PhotoInfo info = new PhotoInfo();
                info.realmSet$fileTimeStr(bean.realmGet$dateTimeStr());
                info.type = "title";
                info.isSelect = false;
                photoList.add(info);
                photoList.addAll(photos);
            }
        }
        // The count is the number of videos, not the number of rows in photoList, which also holds
        // titles.
        tvPhotoCount.setText(String.format(getString(R.string.video_count), String.valueOf(videoResults.size())));
        photoAdapter.notifyDataSetChanged();
        // The empty view is shown for an empty list and hidden otherwise.
        if (photoList.size() == 0)
            clEmpty.setVisibility(View.VISIBLE);
        else
            clEmpty.setVisibility(View.GONE);
    }

    /**
     * While true, tapping a video does not open it.
     */
    public boolean editMode;

    /**
     * Only updates the label; callers pass selectedPhotos.size() or 0.
     */
    public void updateSelectCount(int selectCount) {
        tvSelectCount.setText(String.valueOf(selectCount));
    }

    /**
     * Loads the personal albums newest first into albumResults and shows them in a bottom sheet
     * whose title counts the selected videos. This activity receives the row clicks through
     * AlbumAdapter.
     */
    public final void showAlbumDialog() {
        RealmQuery<PersonalAlbum> albumQuery = realmAlbum.where(PersonalAlbum.class);
        albumQuery.sort("createTime", Sort.DESCENDING);
        albumResults = albumQuery.findAll();
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_album_category);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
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
        dialog.bindData((holder) -> {
            TextView tvTitle = holder.getView(R.id.tvDialogTitle);
            tvTitle.setText(String.format(getString(R.string.add_video_title), String.valueOf(selectedPhotos.size())));
            RecyclerView recyclerView = holder.getView(R.id.rvContent);
            AlbumAdapter adapter = new AlbumAdapter(albumResults, this);
            recyclerView.setAdapter(adapter);
        });
        // The dialog's back icon closes it without doing anything else.
        dialog.onClickToDismiss(R.id.ivPageBack);
        albumDialog = dialog;
        albumDialog.show();
    }

    /**
     * Swaps the normal title for the selection title; leaving edit mode also clears every
     * selection through clearSelection.
     */
    public final void setEditMode(boolean enable) {
        editMode = enable;
        if (enable) {
            clTitle.setVisibility(View.GONE);
            flSelectTitle.setVisibility(View.VISIBLE);
        } else {
            clTitle.setVisibility(View.VISIBLE);
            flSelectTitle.setVisibility(View.GONE);
            clearSelection();
        }
    }

    /**
     * Shows a confirmation built on the dialog_delete layout. The checkbox is hidden but checked,
     * the ad container is emptied and hidden, and the tvMove button is relabelled as delete.
     */
    public final void showDeleteDialog() {
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_delete);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.bindData((holder) -> {
            ((TextView) holder.getView(R.id.tvDeleteCount)).setText(String.valueOf(selectedPhotos.size()));
            TextView tvTitleLeft = holder.getView(R.id.tvDeleteTipLeft);
            tvTitleLeft.setText(R.string.delete_select_photo);
            CheckBox checkBox = holder.getView(R.id.checkbox);
            checkBox.setVisibility(View.GONE);
            checkBox.setChecked(true);
            TextView tvTitleRight = holder.getView(R.id.tvDeleteTip);
            tvTitleRight.setText(R.string.delete_select_photo_tip);
            TextView tvDelete = holder.getView(R.id.tvMove);
            tvDelete.setText(R.string.delete);
            FrameLayout flNativeAd = holder.getView(R.id.flNativeAd);
            flNativeAd.removeAllViews();
            flNativeAd.setVisibility(View.GONE);
        });
        dialog.onClickToDismiss(R.id.tvCancel);
        dialog.onClick(R.id.tvMove, (holder, view) -> {
            // Hands over the current selection before setEditMode(false), which clears
            // selectedPhotos.
            AdProgressActivity.startWithPhotos(this, 2, selectedPhotos, true);
            setEditMode(false);
            holder.dismiss();
        });
        dialog.show();
    }

    /**
     * Resets both selection stores, switches the adapter out of select mode, sets the count to 0
     * and hides the edit bar.
     */
    public final void clearSelection() {
        selectedPhotos.clear();
        selectedByDate.clear();
        photoAdapter.setSelectMode(false);
        photoAdapter.selectAll(false);
        photoAdapter.notifyDataSetChanged();
        selectedPhotos.clear();
        updateSelectCount(0);
        lnEditView.setVisibility(View.GONE);
    }

    /**
     * Adds or removes one video in selectedPhotos and in its date's list in selectedByDate,
     * checking contains first so nothing is added twice. It then updates the count and the date
     * title's tick.
     */
    @Override
    public void onSelectChanged(boolean isSelected, PhotoInfo photoInfo) {
        List<PhotoInfo> selectedList = selectedByDate.get(photoInfo.realmGet$fileTimeStr());
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        if (isSelected) {
            if (!selectedPhotos.contains(photoInfo))
                selectedPhotos.add(photoInfo);
            if (!selectedList.contains(photoInfo)) {
                selectedList.add(photoInfo);
                selectedByDate.put(photoInfo.realmGet$fileTimeStr(), selectedList);
            }
        } else {
            selectedPhotos.remove(photoInfo);
            if (selectedList.contains(photoInfo)) {
                selectedList.remove(photoInfo);
                selectedByDate.put(photoInfo.realmGet$fileTimeStr(), selectedList);
            }
        }
        updateSelectCount(selectedPhotos.size());
        // Uses the same filters and date as loadVideos, so the total matches the videos shown
        // under this date's title.
        RealmQuery<PhotoInfo> dateQuery = realmVideo.where(PhotoInfo.class);
        dateQuery.equalTo("isHide", false);
        dateQuery.equalTo("fileTimeStr", photoInfo.realmGet$fileTimeStr());
        dateQuery.sort("fileTime", Sort.DESCENDING);
        dateQuery.equalTo("isSecret", false);
        dateQuery.contains("fileType", "video");
        RealmResults<PhotoInfo> dateVideos = dateQuery.findAll();
        // selectedCount is how many videos are selected on this date, and dateVideos is how many
        // that date holds in total.
        int selectedCount = selectedByDate.get(photoInfo.realmGet$fileTimeStr()) != null ? selectedByDate.get(photoInfo.realmGet$fileTimeStr()).size() : 0;
        // The date's newest video; its place among all videos is used to find the date's title
        // row.
        RealmQuery<PhotoInfo> firstQuery = realmVideo.where(PhotoInfo.class);
        firstQuery.equalTo("isHide", false);
        firstQuery.equalTo("fileTimeStr", photoInfo.realmGet$fileTimeStr());
        firstQuery.sort("fileTime", Sort.DESCENDING);
        firstQuery.equalTo("isSecret", false);
        firstQuery.contains("fileType", "video");
        PhotoInfo result = firstQuery.findFirst();
        RealmQuery<PhotoInfo> allQuery = realmVideo.where(PhotoInfo.class);
        allQuery.equalTo("isHide", false);
        allQuery.equalTo("isSecret", false);
        allQuery.sort("fileTime", Sort.DESCENDING);
        allQuery.contains("fileType", "video");
        RealmResults<PhotoInfo> allVideos = allQuery.findAll();
        // position is the date's first video in the flat list of all videos. Adding dateIndex, the
        // number of earlier date titles, turns it into an adapter index. For example, with a first
        // video at 5 and 2 earlier dates, index 7 is this date's title, because each date adds one
        // title row before its videos.
        int position = allVideos.indexOf(result);
        // The index math holds only while the fileTime order of allVideos keeps each date's videos
        // together, in the same date order as dateTimes.
        int dateIndex = dateTimes.indexOf(photoInfo.realmGet$fileTimeStr());
        // 该日期下的视频全部选中时勾选日期标题，否则取消
        if (selectedCount == dateVideos.size()) {
            // For example, a date with 3 videos and 3 selected gets a ticked title; deselecting
            // one leaves 2 of 3 and unticks it.
            photoAdapter.setSelected(position + dateIndex, true);
            photoAdapter.notifyItemChanged(position + dateIndex);
        } else {
            photoAdapter.setSelected(position + dateIndex, false);
            photoAdapter.notifyItemChanged(position + dateIndex);
        }
    }

    /**
     * Ignored in edit mode. Otherwise the tapped row is matched to its stored video by filePath.
     * That video's index in videoResults, which has the same filters and order, is sent to
     * DetailActivity as currentPosition along with the item.
     */
    @Override
    public void onItemClick(String type, PhotoInfo item) {
        if (editMode) return;
        RealmQuery<PhotoInfo> query = realmVideo.where(PhotoInfo.class);
        query.contains("fileType", "video");
        query.sort("fileTime", Sort.DESCENDING);
        query.equalTo("isSecret", false);
        query.equalTo("filePath", item.realmGet$filePath());
        query.equalTo("isHide",false);
        PhotoInfo selectInfo = query.findFirst();
        int pos = videoResults.indexOf(selectInfo);
        Intent intent = new Intent(this, DetailActivity.class);
        PhotoJsonBean photoJsonBean = new PhotoJsonBean("video_album", null);
        intent.putExtra("photo_category", photoJsonBean);
        intent.putExtra("photoInfo", item);
        intent.putExtra("currentPosition", pos);
        startActivity(intent);
    }

    /**
     * A long press enters edit mode and slides the edit bar up to its resting place. Ending it
     * clears both selection stores and leaves edit mode. The adapter's select mode is set last so
     * it follows onLongPress, after setEditMode(false) may have reset it.
     */
    @Override
    public void onItemLongPress(boolean onLongPress, boolean isHeader, String datePhoto) {
        if (onLongPress) {
            setEditMode(true);
            lnEditView.setVisibility(View.VISIBLE);
            lnEditView.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2))
                    .setStartDelay(100)
                    .start();
        } else {
            selectedByDate.clear();
            lnEditView.animate()
                    .translationY(lnEditView.getHeight())
                    .setInterpolator(new DecelerateInterpolator(2))
                    .setStartDelay(100)
                    .start();
            lnEditView.setVisibility(View.GONE);
            selectedPhotos.clear();
            setEditMode(false);
        }
        photoAdapter.setSelectMode(onLongPress);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Checks the total size of the selection before moving it. The values from AppUtils.bytesToMb
     * are summed per file, and a missing file adds nothing because File.length returns 0 for it.
     * With a total of 12, the move stops when shouldShowAd() is false, since the limit is then 10;
     * any total above 500 always stops it. Past these checks, the selection goes to
     * AdProgressActivity before edit mode ends.
     */
    public final void moveSelectedToSecret() {
        if (selectedPhotos.size() == 0) {
            ToastUtils.showShort(R.string.toast_select_video);
            return;
        }
        double videoLength = 0;
        for (PhotoInfo selectedPhoto : selectedPhotos) {
            double mb = AppUtils.bytesToMb(new File(selectedPhoto.realmGet$filePath()).length());
            videoLength += mb;
        }
        if (!AppUtils.shouldShowAd() && videoLength > 10) {
            ToastUtils.showShort(R.string.toast_most_size_no_vip);
            return;
        }
        if (videoLength > 500) {
            ToastUtils.showShort(R.string.toast_most_size_vip);
            return;
        }
        AdProgressActivity.startWithPhotos(this, 3, selectedPhotos, false);
        setEditMode(false);
    }

    /**
     * Starts the add with the album at this index in albumResults and the current selection, then
     * leaves edit mode.
     */
    public final void addToAlbum(int position, String name) {
        PersonalAlbum album = albumResults.get(position);
        AdProgressActivity.startWithAlbum(this, 1, selectedPhotos, album, false);
        setEditMode(false);
    }

    /**
     * Row 0 of the album dialog creates a new album, with the selection sent as JSON before edit
     * mode clears it. Any other row maps to albumResults one place earlier, so row 3 uses
     * albumResults.get(2). A null album only closes the dialog.
     */
    @Override
    public void onItemClick(int position) {
        if (position == 0) {
            Intent intent = new Intent(this, CreateAlbumActivity.class);
            intent.putExtra("filePath", new Gson().toJson(selectedPhotos));
            startActivity(intent);
            setEditMode(false);
        } else {
            PersonalAlbum album = albumResults.get(position - 1);
            if (album == null) {
                albumDialog.dismiss();
                return;
            }
            addToAlbum(position - 1, album.realmGet$albumName());
        }
        albumDialog.dismiss();
    }

    /**
     * Selects or clears every visible video of photoDate, taken as the block of rows right after
     * the title at position. With the title at 4 and 3 videos, rows 5, 6 and 7 change.
     * selectedByDate gets the full copied list for the date or loses its entry. selectedPhotos
     * gains or drops each video, checking contains first.
     */
    @Override
    public void onHeaderSelected(int position, String photoDate, boolean isSelected) {
        RealmQuery<PhotoInfo> query = realmVideo.where(PhotoInfo.class);
        query.equalTo("isHide", false);
        query.equalTo("isSecret", false);
        query.equalTo("fileTimeStr", photoDate);
        query.contains("fileType", "video");
        query.sort("fileTime", Sort.DESCENDING);
        RealmResults<PhotoInfo> photoInfos = query.findAll();
        List<PhotoInfo> selectedList = realmVideo.copyFromRealm(photoInfos);
        if (isSelected) {
            selectedByDate.put(photoDate, selectedList);
        } else {
            selectedByDate.remove(photoDate);
        }
        for (int i = 0; i < selectedList.size(); i++) {
            photoAdapter.setSelected(position + i + 1, isSelected);
            photoAdapter.notifyItemChanged(position + i + 1);
            PhotoInfo info = selectedList.get(i);
            if (isSelected) {
                if (!selectedPhotos.contains(info)) {
                    selectedPhotos.add(info);
                }
            } else {
                if (selectedPhotos.contains(info)) {
                    selectedPhotos.remove(info);
                }
            }
        }
        updateSelectCount(selectedPhotos.size());
    }

    /**
     * Request 32 comes from PasswordActivity. On success, the selection is moved through
     * moveSelectedToSecret.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK does nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 32:
                moveSelectedToSecret();
                break;
        }
    }

    @OnClick({R.id.ivPageBack, R.id.tvCancel, R.id.tvSecret, R.id.tvAddTo, R.id.tvDelete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPageBack:
                finish();
                break;

            case R.id.tvSecret:
                onLoadProgress("013_1.0.0_function12");
                // A non-empty stored value under number_secret_panel makes PasswordActivity open
                // with isUnlock true; its result comes back as request 32.
                String passwordSecret = com.blankj.utilcode.util.SPUtils.getInstance().getString("number_secret_panel", "");
                Intent intent = new Intent(this, PasswordActivity.class);
                intent.putExtra("isUnlock", !TextUtils.isEmpty(passwordSecret));
                startActivityForResult(intent, 32);
                break;

            case R.id.tvAddTo:
                // Adding and deleting both need between 1 and 50 selected videos.
                if (selectedPhotos.size() == 0) {
                    ToastUtils.showShort(R.string.toast_select_video);
                    return;
                }
                if (selectedPhotos.size() > 50) {
                    ToastUtils.showShort(R.string.toast_last_select_count);
                    return;
                }
                showAlbumDialog();
                break;

            case R.id.tvDelete:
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

            // Same teardown as ending a long press: both selection stores are cleared, the edit
            // bar is hidden and select mode ends.
            case R.id.tvCancel:
                selectedByDate.clear();
                lnEditView.animate()
                        .translationY(lnEditView.getHeight())
                        .setInterpolator(new DecelerateInterpolator(2))
                        .setStartDelay(100)
                        .start();
                lnEditView.setVisibility(View.GONE);
                selectedPhotos.clear();
                setEditMode(false);
                photoAdapter.setSelectMode(false);
                photoAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the live count differs from the count at the last load; a change that
        // leaves the count the same does not trigger a reload.
        if (videoResults.size() != videoCount) {
            loadVideos();
            videoCount = videoResults.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the three instances opened in initViews; the Realm results held in fields can no
        // longer be read after this.
        realmVideo.close();
        realmDate.close();
        realmAlbum.close();
    }
}
