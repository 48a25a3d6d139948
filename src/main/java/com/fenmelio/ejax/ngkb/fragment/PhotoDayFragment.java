/*
 * Shows photos that are neither hidden nor secret in a three-column grid grouped under date
 * headers, and lets the user select photos to add to an album, delete them, or pass them on after
 * a password screen. initView opens three Realm instances and builds the flat list through
 * loadPhotoGroups, and onResume rebuilds it when the photo count changes. Adapter callbacks keep
 * the selection in selectedPhotos and mirror it per date in photosByDate, and header positions are
 * worked out from Realm indexes. Each action hands selectedPhotos to another activity and then
 * calls setEditMode(false), which resets the selection.
 */
package com.fenmelio.ejax.ngkb.fragment;

import android.animation.Animator;
import android.app.Activity;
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
import com.fenmelio.ejax.ngkb.AdProgressActivity;
import com.fenmelio.ejax.ngkb.CreateAlbumActivity;
import com.fenmelio.ejax.ngkb.DetailActivity;
import com.fenmelio.ejax.ngkb.PasswordActivity;
import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.TimeAlbumActivity;
import com.fenmelio.ejax.ngkb.adapter.AlbumAdapter;
import com.fenmelio.ejax.ngkb.adapter.PhotoAdapter;
import com.fenmelio.ejax.ngkb.bean.DateRealmBean;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;
import com.fenmelio.ejax.ngkb.bean.PhotoJsonBean;

import app.base.BaseFragment;
import app.common.AppUtils;
import app.common.RealmManager;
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

/**
 * Listens to two adapters: PhotoAdapter for taps, long presses, photo selection and header checks,
 * and AlbumAdapter for album picks in the album dialog.
 */
public class PhotoDayFragment extends BaseFragment implements PhotoAdapter.OnPhotoActionListener, AlbumAdapter.OnAlbumClickListener {

    // UI
    @BindView(R.id.rvContent)
    public RecyclerView rvContent;
    @BindView(R.id.lnEmpty)
    public LinearLayout lnEmpty;
    @BindView(R.id.lnEditView)
    public LinearLayout lnEditView;
    @BindView(R.id.flSelectTitle)
    public FrameLayout flSelectTitle;
    @BindView(R.id.tvSelectCount)
    public TextView tvSelectCount;
    @BindView(R.id.clTitle)
    public ConstraintLayout clTitle;

    // Data
    public PhotoAdapter photoAdapter;
    /**
     * Opened in initView and closed in onDestroyView, so the queries in this class are valid only
     * while the view exists.
     */
    public Realm photoRealm, dateRealm, albumRealm;
    /**
     * Live Realm result with the same filter and order as the lists used for header indexes; Realm
     * updates it in place, which lets onResume detect changes by size.
     */
    public RealmResults<PhotoInfo> photoResults;
    public RealmResults<PersonalAlbum> albumList;
    public AnyLayer albumDialog;

    /**
     * Size of photoResults when the grid was last built.
     */
    public int photoCount;
    public boolean editMode;
    /**
     * Flat list shared with the adapter: for each date, a header item with type "title" followed
     * by that date's photos; it is mutated in place, never replaced, so the adapter keeps seeing
     * it.
     */
    public List<PhotoInfo> photoItems = new ArrayList<>();
    /**
     * Dates that have at least one visible photo, in header order; the index of a date equals the
     * number of headers before it.
     */
    public List<String> dateKeys = new ArrayList<>();
    /**
     * Selected photos keyed by fileTimeStr, used to decide whether every photo of a date is
     * selected.
     */
    public HashMap<String, List<PhotoInfo>> photosByDate = new HashMap<>();
    public ArrayList<PhotoInfo> selectedPhotos = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_day;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Init Realm & Layout
        photoRealm = Realm.getInstance(RealmManager.getInstance().getPhotoResultRealm());
        dateRealm = Realm.getInstance(RealmManager.getInstance().getDateResultRealm());
        albumRealm = Realm.getInstance(RealmManager.getInstance().getPersonalAlbumRealm());

        // Three spans per row; the span lookup below makes header rows take the full width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 3);
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(3);
        rvContent.setLayoutManager(gridLayoutManager);

        // The decoration is added only when none is present, so initializing again on the same
        // RecyclerView does not stack spacing.
        if (rvContent.getItemDecorationCount() == 0) {
            rvContent.addItemDecoration(decoration);
        }

        // Adapter
        photoAdapter = new PhotoAdapter(photoItems, this);
        rvContent.setAdapter(photoAdapter);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only header items carry a type, so photos take one span and headers take three.
                // Example: a day with 4 photos gives a header row, then rows of 3 and 1.
                String type = photoItems.get(position).type;
                return TextUtils.isEmpty(type) ? 1 : 3;
            }
        });

        // Load Data
        RealmQuery<PhotoInfo> q = photoRealm.where(PhotoInfo.class);
        q.equalTo("isHide", false);
        q.equalTo("isSecret", false);
        q.sort("fileTime", Sort.DESCENDING);
        photoResults = q.findAll();
        photoCount = photoResults.size();

        loadPhotoGroups();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a change in count triggers a rebuild; changes that keep the count equal leave the
        // grid as it is.
        if (photoResults.size() != photoCount) {
            photoCount = photoResults.size();
            loadPhotoGroups();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;

        // 32 is the request code used when tvSecret starts PasswordActivity; other codes and
        // results other than RESULT_OK are ignored.
        if (requestCode == 32) {
            processSelectedPhotos();
        }
    }

    public void processSelectedPhotos() {
        // Returns when detached, since requireContext below would throw.
        if (!isAdded()) return;
        if (selectedPhotos.size() == 0) {
            ToastUtils.showShort(R.string.toast_select_image);
            return;
        }

        // Sums file sizes in megabytes; File.length returns 0 for a missing file, so a missing
        // file adds nothing.
        double totalMb = 0;
        for (PhotoInfo p : selectedPhotos) {
            totalMb += AppUtils.bytesToMb(new File(p.realmGet$filePath()).length());
        }

        // When AppUtils.shouldShowAd() is false the cap is 10 MB, otherwise it is 500 MB. Example:
        // 12 MB is refused in the first case and accepted in the second, and 600 MB is refused in
        // both.
        if (!AppUtils.shouldShowAd() && totalMb > 10) {
            ToastUtils.showShort(R.string.toast_most_size_no_vip);
        } else if (totalMb > 500) {
            ToastUtils.showShort(R.string.toast_most_size_vip);
        } else {
            // Edit mode is left only on this branch, so a refused selection stays in place for the
            // user to adjust.
            AdProgressActivity.startWithPhotos(requireContext(), 3, selectedPhotos, false);
            setEditMode(false);
        }
    }

    // --- Logic ---

    public final void loadPhotoGroups() {
        // Dates come from their own Realm, newest first; each date with at least one visible photo
        // becomes a header followed by its photos, also newest first.
        RealmQuery<DateRealmBean> dq = dateRealm.where(DateRealmBean.class);
        dq.sort("dateTime", Sort.DESCENDING);
        RealmResults<DateRealmBean> dateList = dq.findAll();

        // A rebuild drops any selection, because both selection collections are cleared along with
        // the list data.
        dateKeys.clear();
        photoItems.clear();
        selectedPhotos.clear();
        photosByDate.clear();

        for (DateRealmBean dateBean : dateList) {
            RealmQuery<PhotoInfo> pq = photoRealm.where(PhotoInfo.class);
            pq.equalTo("isSecret", false);
            pq.equalTo("fileTimeStr", dateBean.realmGet$dateTimeStr());
            pq.equalTo("isHide", false);
            pq.sort("fileTime", Sort.DESCENDING);
            RealmResults<PhotoInfo> photos = pq.findAll();
            // Detached copies, so photoItems changes only when it is rebuilt here, not when Realm
            // rows change.
            List<PhotoInfo> unmanagedData = photoRealm.copyFromRealm(photos);
            if (photos.size() > 0) {
                // The header is a PhotoInfo that is never stored in Realm; it carries only the
                // date string and the type "title".
                PhotoInfo title = new PhotoInfo();
                title.realmSet$fileTimeStr(dateBean.realmGet$dateTimeStr());
                title.type = "title";
                photoItems.add(title);
                photoItems.addAll(unmanagedData);
                dateKeys.add(dateBean.realmGet$dateTimeStr());
            }
        }

        photoAdapter.notifyDataSetChanged();
        // The empty view shows when no date has any visible photo.
        lnEmpty.setVisibility(photoItems.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Edit mode shows the selection title bars and hides the host's tab bar; leaving it also
     * resets the selection. The host activity must be a TimeAlbumActivity or the cast throws.
     */
    public final void setEditMode(boolean edit) {
        editMode = edit;
        if (edit) {
            clTitle.setVisibility(View.VISIBLE);
            flSelectTitle.setVisibility(View.VISIBLE);
        } else {
            clTitle.setVisibility(View.GONE);
            flSelectTitle.setVisibility(View.GONE);
            resetSelection();
        }
        ((TimeAlbumActivity) requireActivity()).setTabBarVisible(!edit);
    }

    /**
     * Clears both selection collections, unchecks every adapter item, sets the count to 0 and
     * hides the edit bar.
     */
    public final void resetSelection() {
        selectedPhotos.clear();
        photosByDate.clear();
        photoAdapter.setSelectMode(false);
        photoAdapter.selectAll(false);
        photoAdapter.notifyDataSetChanged();
        selectedPhotos.clear();
        updateSelectCount(0);
        lnEditView.setVisibility(View.GONE);
        ((TimeAlbumActivity) requireActivity()).setTabBarVisible(true);
    }

    public final void updateSelectCount(int count) {
        tvSelectCount.setText(String.valueOf(count));
    }

    /**
     * Albums are loaded newest first into albumList, which onItemClick(int) indexes with position
     * - 1 because position 0 opens CreateAlbumActivity.
     */
    public final void showAlbumDialog() {
        RealmQuery<PersonalAlbum> q = albumRealm.where(PersonalAlbum.class);
        q.sort("createTime", Sort.DESCENDING);
        albumList = q.findAll();

        AnyLayer categoryDialog = AnyLayer.with(requireActivity());
        categoryDialog.contentView(R.layout.dialog_album_category);
        categoryDialog.backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.bg_90000));
        categoryDialog.gravity(Gravity.BOTTOM);
        categoryDialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        });
        categoryDialog.bindData(dialog -> {
            TextView title = dialog.getView(R.id.tvDialogTitle);
            // The title shows the number of selected photos when the dialog binds its data.
            title.setText(String.format(getString(R.string.add_photo_title), String.valueOf(selectedPhotos.size())));
            RecyclerView recyclerView = dialog.getView(R.id.rvContent);
            AlbumAdapter adapter = new AlbumAdapter(albumList, this);
            recyclerView.setAdapter(adapter);
        });
        categoryDialog.onClickToDismiss(R.id.ivPageBack);
        // Kept so onItemClick(int) can dismiss the dialog after a pick.
        albumDialog = categoryDialog;
        categoryDialog.show();
    }

    public final void addPhotosToAlbum(int index, String albumName) {
        // index is a position in albumList, newest album first; the selected photos and that album
        // go to AdProgressActivity.
        PersonalAlbum album = albumList.get(index);
        AdProgressActivity.startWithAlbum(requireContext(), 1, selectedPhotos, album, false);

        setEditMode(false);
    }

    public final void showDeleteDialog() {
        RealmQuery<PhotoInfo> q = photoRealm.where(PhotoInfo.class);
        q.equalTo("isHide", false);
        q.sort("fileTime", Sort.DESCENDING);
        q.equalTo("isSecret", false);
        q.findAll();

        AnyLayer deleteDialog = AnyLayer.with(requireActivity());
        deleteDialog.contentView(R.layout.dialog_delete);
        deleteDialog.backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.bg_90000));
        // The layout's checkbox is hidden but left checked, and the native ad container is emptied
        // and hidden.
        deleteDialog.bindData(dialog -> {
            TextView tvDeleteCount = dialog.getView(R.id.tvDeleteCount);
            tvDeleteCount.setText(String.valueOf(selectedPhotos.size()));

            TextView tvDeleteTipLeft = dialog.getView(R.id.tvDeleteTipLeft);
            tvDeleteTipLeft.setText(R.string.delete_select_photo);

            CheckBox checkbox = dialog.getView(R.id.checkbox);
            checkbox.setVisibility(View.GONE);
            checkbox.setChecked(true);

            TextView tvDeleteTip = dialog.getView(R.id.tvDeleteTip);
            tvDeleteTip.setText(R.string.delete_select_photo_tip);

            TextView tvMove = dialog.getView(R.id.tvMove);
            tvMove.setText(R.string.delete);

            FrameLayout flNativeAd = dialog.getView(R.id.flNativeAd);
            flNativeAd.removeAllViews();
            flNativeAd.setVisibility(View.GONE);
        });
        deleteDialog.onClickToDismiss(R.id.tvCancel);
        // Confirming starts AdProgressActivity with the selection and true as the last argument,
        // leaves edit mode, then closes the dialog.
        deleteDialog.onClick(R.id.tvMove, (dialog, view) -> {
            AdProgressActivity.startWithPhotos(requireContext(), 2, selectedPhotos, true);
            setEditMode(false);
            dialog.dismiss();
        });
        deleteDialog.show();
    }

    @OnClick({R.id.tvCancel, R.id.tvAddTo, R.id.tvDelete, R.id.tvSecret})
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel clears the selection state, slides and hides the edit bar, leaves edit mode
            // and turns off the adapter's select mode.
            case R.id.tvCancel:
                photosByDate.clear();
                lnEditView.animate().translationY(lnEditView.getHeight())
                        .setInterpolator(new DecelerateInterpolator(2f))
                        .setStartDelay(100)
                        .start();
                lnEditView.setVisibility(View.GONE);
                selectedPhotos.clear();
                setEditMode(false);
                ((TimeAlbumActivity) requireActivity()).setTabBarVisible(true);
                photoAdapter.setSelectMode(false);
                photoAdapter.notifyDataSetChanged();
                break;
            case R.id.tvAddTo:
                // Add to and Delete both need 1 to 50 selected photos. Example: 0 or 51 selected
                // shows a toast, while 50 opens the dialog.
                if (selectedPhotos.size() == 0) {
                    ToastUtils.showShort(R.string.toast_select_image);
                } else if (selectedPhotos.size() > 50) {
                    ToastUtils.showShort(R.string.toast_last_select_count);
                } else {
                    showAlbumDialog();
                }
                break;
            case R.id.tvSecret:
                reportEvent("011_1.0.0_function10");
                String savedPassword = com.blankj.utilcode.util.SPUtils.getInstance().getString("number_secret_panel", "");
                Intent intent = new Intent(requireContext(), PasswordActivity.class);
                // isUnlock is true only when a non-empty value is stored under
                // number_secret_panel.
                intent.putExtra("isUnlock", !TextUtils.isEmpty(savedPassword));
                // The result returns to onActivityResult with code 32, which then runs
                // processSelectedPhotos.
                startActivityForResult(intent, 32);
                break;
            case R.id.tvDelete:
                if (selectedPhotos.size() == 0) {
                    ToastUtils.showShort(R.string.toast_select_image);
                } else if (selectedPhotos.size() > 50) {
                    ToastUtils.showShort(R.string.toast_last_select_count);
                } else {
                    showDeleteDialog();
                }
                break;
        }
    }

    // Adapter Action Callbacks
    @Override
    public void onItemClick(int position) {
        // AlbumAdapter pick: position 0 opens CreateAlbumActivity with the selection serialized to
        // JSON by Gson, and any other position maps to albumList[position - 1]. The dialog is
        // dismissed on every path.
        if (position == 0) {
            Intent intent = new Intent(requireActivity(), CreateAlbumActivity.class);
            intent.putExtra("filePath", new Gson().toJson(selectedPhotos));
            startActivity(intent);
            setEditMode(false);
        } else {

            PersonalAlbum personalAlbum = albumList.get(position - 1);
            if (personalAlbum == null) {
                albumDialog.dismiss();
                return;
            } else {
                addPhotosToAlbum(position - 1, personalAlbum.realmGet$albumName());
            }
        }
        albumDialog.dismiss();
    }

    @Override
    public void onItemClick(String type, PhotoInfo item) {
        // Taps are ignored in edit mode. Otherwise the tapped photo's index is looked up in the
        // full visible list without headers and passed to DetailActivity. Example: the third photo
        // overall gives 2, whatever the number of headers before it.
        if (editMode) return;

        RealmQuery<PhotoInfo> q = photoRealm.where(PhotoInfo.class);
        q.sort("fileTime", Sort.DESCENDING);
        q.equalTo("filePath", item.realmGet$filePath());
        q.equalTo("isHide", false);
        q.equalTo("isSecret", false);
        PhotoInfo clickItem = q.findFirst();
        RealmQuery<PhotoInfo> allQuery = photoRealm.where(PhotoInfo.class);
        allQuery.equalTo("isHide", false);
        allQuery.equalTo("isSecret", false);
        allQuery.sort("fileTime", Sort.DESCENDING);
        RealmResults<PhotoInfo> allPhotos = allQuery.findAll();
        int currentPos = allPhotos.indexOf(clickItem);

        Intent intent = new Intent(requireActivity(), DetailActivity.class);
        intent.putExtra("photo_category", new PhotoJsonBean("photo_day", null));
        intent.putExtra("currentPosition", currentPos);
        requireActivity().startActivity(intent);
    }

    @Override
    public void onItemLongPress(boolean selectMode, boolean isMoreSelection, String type) {
        // true enters edit mode and slides the edit bar up; false performs the same reset as
        // Cancel. In both cases the adapter's select mode follows the flag.
        if (selectMode) {
            setEditMode(true);
            lnEditView.setVisibility(View.VISIBLE);
            lnEditView.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2f)).setStartDelay(100).start();
        } else {
            photosByDate.clear();
            lnEditView.animate().translationY(lnEditView.getHeight()).setInterpolator(new DecelerateInterpolator(2f)).setStartDelay(100).start();
            lnEditView.setVisibility(View.GONE);
            selectedPhotos.clear();
            setEditMode(false);
        }
        photoAdapter.setSelectMode(selectMode);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectChanged(boolean isSelected, PhotoInfo item) {
        // A new list is made for a date with no entry yet; it is stored only when an item is
        // actually added or removed.
        List<PhotoInfo> photoInfos = photosByDate.get(item.realmGet$fileTimeStr());
        if (photoInfos == null) {
            photoInfos = new ArrayList<>();
        }
        if (isSelected) {
            if (!selectedPhotos.contains(item)) {
                selectedPhotos.add(item);
            }
            if (!photoInfos.contains(item)) {
                photoInfos.add(item);
                photosByDate.put(item.realmGet$fileTimeStr(), photoInfos);
            }
        } else {
            selectedPhotos.remove(item);
            if (photoInfos.contains(item)) {
                photoInfos.remove(item);
                photosByDate.put(item.realmGet$fileTimeStr(), photoInfos);
            }
        }


        // The count shown is the total selected across all dates.
        updateSelectCount(selectedPhotos.size());

        RealmQuery<PhotoInfo> pq = photoRealm.where(PhotoInfo.class);
        pq.equalTo("isHide", false);
        pq.equalTo("fileTimeStr", item.realmGet$fileTimeStr());
        pq.sort("fileTime", Sort.DESCENDING);
        pq.equalTo("isSecret", false);
        // All visible photos of this date; the header is checked only when the selected count for
        // the date equals this size. Example: 3 of 3 selected checks it, and deselecting one gives
        // 2 of 3 and unchecks it.
        RealmResults<PhotoInfo> photos = pq.findAll();

        int selectedCount = 0;
        if (photosByDate.get(item.realmGet$fileTimeStr()) != null) {
            selectedCount = photosByDate.get(item.realmGet$fileTimeStr()).size();
        }

        RealmQuery<PhotoInfo> firstQuery = photoRealm.where(PhotoInfo.class);
        firstQuery.equalTo("isHide", false);
        firstQuery.equalTo("fileTimeStr", item.realmGet$fileTimeStr());
        firstQuery.sort("fileTime", Sort.DESCENDING);
        firstQuery.equalTo("isSecret", false);
        PhotoInfo firstPhoto = firstQuery.findFirst();
        RealmQuery<PhotoInfo> allQuery = photoRealm.where(PhotoInfo.class);
        allQuery.equalTo("isHide", false);
        allQuery.sort("fileTime", Sort.DESCENDING);
        allQuery.equalTo("isSecret", false);
        RealmResults<PhotoInfo> allPhotos = allQuery.findAll();
        // Position of the date's newest photo in the header-free flat list of all visible photos.
        int firstIndex = allPhotos.indexOf(firstPhoto);
        // Example: day A has 3 photos and day B comes next. B's first photo has flat index 3 and
        // dateIndex 1, so B's header is at 4 (A's header is 0 and A's photos are 1–3). This holds
        // only while the flat and grouped lists order photos the same way.
        int dateIndex = dateKeys.indexOf(item.realmGet$fileTimeStr());

        // The date header sits at the index of its first photo plus the number of headers before it
        if (selectedCount == photos.size()) {
            photoAdapter.setSelected(firstIndex + dateIndex, true);
        } else {
            photoAdapter.setSelected(firstIndex + dateIndex, false);
        }
        photoAdapter.notifyItemChanged(firstIndex + dateIndex);
    }

    @Override
    public void onHeaderSelected(int sectionPosition, String sectionName, boolean isSelected) {
        // sectionPosition is the header's adapter position, and its photos follow at
        // sectionPosition + 1 onward in the same order. Example: a header at 4 with 2 photos flags
        // positions 5 and 6.
        RealmQuery<PhotoInfo> q = photoRealm.where(PhotoInfo.class);
        q.equalTo("isHide", false);
        q.equalTo("fileTimeStr", sectionName);
        q.sort("fileTime", Sort.DESCENDING);
        q.equalTo("isSecret", false);
        RealmResults<PhotoInfo> result = q.findAll();
        List<PhotoInfo> photos = photoRealm.copyFromRealm(result);
        if (isSelected) {
            // Selecting stores the whole date; deselecting removes the key, so onSelectChanged
            // later finds no list and counts 0 for that date.
            photosByDate.put(sectionName, photos);
        } else {
            photosByDate.remove(sectionName);
        }

        for (int i = 0; i < photos.size(); i++) {
            photoAdapter.setSelected(sectionPosition + i + 1, isSelected);
            photoAdapter.notifyItemChanged(sectionPosition + i + 1);

            PhotoInfo item = photos.get(i);
            if (isSelected) {
                if (!selectedPhotos.contains(item)) selectedPhotos.add(item);
            } else {
                if (selectedPhotos.contains(item)) selectedPhotos.remove(item);
            }
        }
        updateSelectCount(selectedPhotos.size());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the three instances opened in initView; after this, photoResults and the other
        // Realm results can no longer be read.
        photoRealm.close();
        dateRealm.close();
        albumRealm.close();
    }
}
