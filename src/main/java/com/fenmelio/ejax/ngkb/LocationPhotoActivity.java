/*
 * Shows the photos and videos stored for one address, taken from the "address" extra, in a
 * three-column grid grouped under date headers. It lets the user select items to delete, add to an
 * album or send through the secret flow, or pick one image as the location's cover. loadPhotos
 * fills items with, for each date in the date store from newest to oldest, one header followed by
 * that date's photos at this address, and records in dateTimes the dates that received a header,
 * in the same order. The adapter callbacks keep selectedPhotos and selectedByDate in step, and
 * clearSelection resets both. selectMode and pictureMode decide what a tap on a photo does, and
 * the three Realm instances opened in initViews are closed in onDestroy.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.fenmelio.ejax.ngkb.adapter.AlbumAdapter;
import com.fenmelio.ejax.ngkb.adapter.PhotoAdapter;
import com.fenmelio.ejax.ngkb.bean.DateRealmBean;
import com.fenmelio.ejax.ngkb.bean.LocationInfo;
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

/**
 * location = address
 */
public class LocationPhotoActivity extends BaseActivity implements PhotoAdapter.OnPhotoActionListener, AlbumAdapter.OnAlbumClickListener {
	
	@BindView(R.id.rvContent)
	public RecyclerView rvContent;
	
	@BindView(R.id.tvSelectCount)
	public TextView tvSelectCount;
	
	@BindView(R.id.flTitle)
	public FrameLayout flTitle;
	
	@BindView(R.id.flSelectTitle)
	public FrameLayout flSelectTitle;
	
	@BindView(R.id.ivMenuMore)
	public ImageView ivMenuMore;
	
	@BindView(R.id.lnEmpty)
	public LinearLayout lnEmpty;
	
	@BindView(R.id.tvPageTitle)
	public TextView tvPageTitle;
	
	
	/**
	 * Bottom action bar shown only in select mode; it is slid in and out through translationY.
	 */
	@BindView(R.id.lnEditView)
	public LinearLayout lnEditView;
	
	@BindView(R.id.tvAddPhoto)
	public TextView tvAddPhoto;
	/**
	 * realm holds PhotoInfo rows, dateRealm the DateRealmBean dates and albumRealm the
	 * PersonalAlbum rows. All three stay null when initViews finishes early.
	 */
	public Realm realm;
	public Realm dateRealm, albumRealm;
	/**
	 * Maps a fileTimeStr to the photos of that date that are currently selected. onSelectChanged
	 * compares its size with the date's total to decide whether the header is ticked.
	 */
	public HashMap<String, List<PhotoInfo>> selectedByDate = new HashMap<>();
	
	public String location;
	public PhotoAdapter adapter;
	/**
	 * Every visible photo at this address with no date filter, newest first. It drives the title
	 * count, the position handed to DetailActivity and the change check in onResume.
	 */
	public RealmResults<PhotoInfo> homePictures;
	/**
	 * Backing list of the adapter: header items and photo items interleaved.
	 */
	public List<PhotoInfo> items = new ArrayList<>();
	/**
	 * The entry at index i is the date of the (i+1)-th header, so a date's index equals the number
	 * of headers placed above it.
	 */
	public List<String> dateTimes = new ArrayList<>();
	/**
	 * Size of homePictures as last seen by loadPhotos or onResume.
	 */
	public int count;
	public ArrayList<PhotoInfo> selectedPhotos = new ArrayList<>();
	public boolean selectMode;
	/**
	 * When true, the next tap on a photo sets the location cover instead of opening the detail
	 * screen.
	 */
	public boolean pictureMode;
	/**
	 * Holds only the album dialog, which onItemClick(int) later dismisses.
	 */
	public AnyLayer dialog;
	
	@Override
	public int getLayoutRes() {
		return R.layout.activity_location_photo;
	}
	
	@Override
	public void initViews(@Nullable Bundle savedInstanceState) {
		
		// Without an address the screen closes before any Realm is opened, which is why onDestroy
		// checks realm for null.
		location = getIntent().getStringExtra("address");
		if (location == null) {
			finish();
			return;
		}
		tvAddPhoto.setVisibility(View.GONE);
		realm = Realm.getInstance(getPhotoResultRealm());
		dateRealm = Realm.getInstance(getDateResultRealm());
		albumRealm = Realm.getInstance(getPersonalAlbumRealm());
		
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
		rvContent.setLayoutManager(gridLayoutManager);
		gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvContent.addItemDecoration(new GridSpaceItemDecoration(3));
		adapter = new PhotoAdapter(items, this);
		rvContent.setAdapter(adapter);
		
		loadPhotos();
		
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Headers carry a non-empty type ("title") and span all 3 columns, so each date
				// starts on a new row. Photos have no type and take 1 column.
				return TextUtils.isEmpty(items.get(position).type) ? 1 : 3;
			}
		});
		
	}
	
	public final void loadPhotos() {
		
		// Both lists are rebuilt from scratch, so a reload from onResume does not duplicate
		// headers.
		items.clear();
		dateTimes.clear();
		// 获取所有记录的时间，并从大到小排序
		RealmQuery<DateRealmBean> dateQuery = dateRealm.where(DateRealmBean.class);
		dateQuery.sort("dateTime", Sort.DESCENDING);
		RealmResults<DateRealmBean> dateRealmBeans = dateQuery.findAll();
		
		RealmResults<PhotoInfo> result;
		
		for (DateRealmBean bean : dateRealmBeans) {
			
			RealmQuery<PhotoInfo> realmQuery = realm.where(PhotoInfo.class);
			realmQuery.sort("fileTime", Sort.DESCENDING);
			realmQuery.equalTo("location", location);
			// Matches each photo to the date by its string form, so a photo appears under a header
			// only if its fileTimeStr equals that date's dateTimeStr.
			realmQuery.equalTo("fileTimeStr", bean.realmGet$dateTimeStr());
			realmQuery.equalTo("isHide", false);
			realmQuery.equalTo("isSecret", false);
			result = realmQuery.findAll();
			
			// A date with no photos at this address gets neither a header nor a dateTimes entry,
			// which keeps dateTimes aligned with the headers actually shown.
			if (result.size() > 0) {
				// 添加一条数据
				PhotoInfo header = new PhotoInfo();
				header.realmSet$fileTimeStr(bean.realmGet$dateTimeStr());
				header.type = "title";
				header.isSelect = false;
				items.add(header);
				
				// The copies are detached from Realm, so later changes to the database do not
				// alter items while the adapter is showing them.
				List<PhotoInfo> copyResult = realm.copyFromRealm(result);// 转换为list
				items.addAll(copyResult);
				dateTimes.add(bean.realmGet$dateTimeStr());
			}
		}
		RealmQuery<PhotoInfo> realmQuery = realm.where(PhotoInfo.class);
		realmQuery.sort("fileTime", Sort.DESCENDING);
		realmQuery.equalTo("location", location);
		realmQuery.equalTo("isHide", false);
		realmQuery.equalTo("isSecret", false);
		homePictures = realmQuery.findAll();
		
		count = homePictures.size();
		// With 12 matching photos the title reads "<address>(12)".
		tvPageTitle.setText(String.format("%s(%s)", location, homePictures.size()));
		
		if (homePictures.size() == 0) {
			lnEmpty.setVisibility(View.VISIBLE);
			ivMenuMore.setVisibility(View.GONE);
		} else {
			lnEmpty.setVisibility(View.GONE);
			ivMenuMore.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
		
	}
	
	@OnClick({R.id.ivPageBack, R.id.ivMenuMore, R.id.tvCancel, R.id.tvDelete, R.id.tvAddTo, R.id.tvSecret})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ivPageBack:
				// While the user is picking a cover, Back only leaves that mode and restores the
				// title and menu. Otherwise it closes the screen.
				if (pictureMode) {
					pictureMode = false;
					ivMenuMore.setVisibility(View.VISIBLE);
					tvPageTitle.setText(String.format("%s(%s)", location, homePictures.size()));
				} else
					finish();
				break;
			
			case R.id.ivMenuMore:
				showMoreMenu();
				break;
			case R.id.tvCancel:
				selectedByDate.clear();
				// Slides the bar down by its own height before hiding it. The cancel then resets
				// every selection structure and the adapter.
				lnEditView.animate().translationY(lnEditView.getHeight()).setInterpolator(new DecelerateInterpolator(2f)).setStartDelay(100).start();
				lnEditView.setVisibility(View.GONE);
				selectedPhotos.clear();
				setSelectMode(false);
				adapter.setSelectMode(false);
				adapter.notifyDataSetChanged();
				break;
			case R.id.tvDelete:
				// Both delete and add-to-album require between 1 and 50 selected items. For
				// example, 51 selected shows the count toast and stops.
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
			case R.id.tvAddTo:
				
				if (selectedPhotos.size() == 0) {
					ToastUtils.showShort(R.string.toast_select_image);
					return;
				}
				if (selectedPhotos.size() > 50) {
					ToastUtils.showShort(R.string.toast_last_select_count);
					return;
				}
				showAlbumDialog();
				
				break;
			case R.id.tvSecret:// 隐藏
				onLoadProgress("012_1.0.0_function11");
				String secretNumber = com.blankj.utilcode.util.SPUtils.getInstance().getString("number_secret_panel", "");
				Intent intent = new Intent(this, PasswordActivity.class);
				// isUnlock is true when the value read for number_secret_panel is non-empty. The
				// result comes back in onActivityResult as request 32, which then runs
				// moveSelectedToSecret.
				intent.putExtra("isUnlock", !TextUtils.isEmpty(secretNumber));// 密码是否为空？为空输入密码设置，否则验证
				startActivityForResult(intent, 32);
				break;
		}
	}
	
	
	public RealmResults<PersonalAlbum> albums;
	
	/**
	 * Loads every personal album, newest createTime first, and shows them in a bottom sheet whose
	 * rows call back into onItemClick(int).
	 */
	public final void showAlbumDialog() {
		RealmQuery<PersonalAlbum> albumRealmQuery = albumRealm.where(PersonalAlbum.class);
		albumRealmQuery.sort("createTime", Sort.DESCENDING);
		// Kept in a field so onItemClick(int) can turn a row position back into an album.
		albums = albumRealmQuery.findAll();
		
		// Kept in a field, unlike the other dialogs, because onItemClick(int) calls dismiss() on it.
		dialog = AnyLayer.with(this);
		dialog.contentView(R.layout.dialog_album_category);
		dialog.backgroundColorInt(ContextCompat.getColor(LocationPhotoActivity.this, R.color.bg_90000));
		dialog.gravity(Gravity.BOTTOM);
		dialog.contentAnim(new LayerManager.IAnim() {
			@Override
			public Animator inAnim(View target) {
				return AnimHelper.createBottomInAnim(target);
			}
			
			@Override
			public Animator outAnim(View target) {
				return AnimHelper.createBottomOutAnim(target);
			}
		});
		dialog.bindData(menu -> {
			TextView tvDialogTitle = menu.getView(R.id.tvDialogTitle);
			// The title's format argument is the number of selected items, for example "3".
			tvDialogTitle.setText(String.format(getString(R.string.add_photo_title), String.valueOf(selectedPhotos.size())));
			RecyclerView rvContent = menu.getView(R.id.rvContent);
			rvContent.setAdapter(new AlbumAdapter(albums, LocationPhotoActivity.this));
		});
		dialog.onClickToDismiss(R.id.ivPageBack);
		
		dialog.show();
	}
	
	
	/**
	 * Swaps the normal title bar for the selection title bar. Turning the mode off also wipes the
	 * whole selection through clearSelection.
	 */
	public final void setSelectMode(boolean enabled) {
		selectMode = enabled;
		if (enabled) {
			flSelectTitle.setVisibility(View.VISIBLE);
			flTitle.setVisibility(View.GONE);
		} else {
			flSelectTitle.setVisibility(View.GONE);
			flTitle.setVisibility(View.VISIBLE);
			clearSelection();
		}
	}
	
	/**
	 * Confirms deletion of the current selection. On confirm it hands the list to
	 * AdProgressActivity with mode 2 and leaves select mode.
	 */
	public final void showDeleteDialog() {
		
		RealmQuery<PhotoInfo> query = realm.where(PhotoInfo.class);
		query.equalTo("isHide", false);
		query.sort("fileTime", Sort.DESCENDING);
		query.equalTo("isSecret", false);
		query.findAll();
		
		AnyLayer dialog = AnyLayer.with(this);
		dialog.contentView(R.layout.dialog_delete);
		dialog.backgroundColorInt(ContextCompat.getColor(LocationPhotoActivity.this, R.color.bg_90000));
		dialog.bindData(menu -> {
			TextView tvDeleteCount = menu.getView(R.id.tvDeleteCount);
			tvDeleteCount.setText(String.valueOf(selectedPhotos.size()));
			
			TextView tvDeleteTipLeft = menu.getView(R.id.tvDeleteTipLeft);
			tvDeleteTipLeft.setText(R.string.delete_select_photo);
			// The checkbox is hidden but left checked, so this dialog offers no unchecked state.
			CheckBox checkbox = menu.getView(R.id.checkbox);
			checkbox.setVisibility(View.GONE);
			checkbox.setChecked(true);
			TextView tvDeleteTip = menu.getView(R.id.tvDeleteTip);
			tvDeleteTip.setText(R.string.delete_select_photo_tip);
			TextView tvMove = menu.getView(R.id.tvMove);
			tvMove.setText(R.string.delete);
			
			// The ad container is emptied and hidden in this dialog.
			FrameLayout flNativeAd = menu.getView(R.id.flNativeAd);
			flNativeAd.removeAllViews();
			flNativeAd.setVisibility(View.GONE);
			
			
		});
		dialog.onClickToDismiss(R.id.tvCancel);
		dialog.onClick(R.id.tvMove, (menu, v) -> {
			AdProgressActivity.startWithPhotos(this, 2, selectedPhotos, true);
			setSelectMode(false);
			menu.dismiss();
			
		});
		dialog.show();
	}
	
	/**
	 * Stores imagePath as the cover of this location's LocationInfo. It first checks that at least
	 * one visible, non-secret image exists for the location.
	 */
	public final void setAlbumCover(String imagePath) {
		// 设置相册封面
		RealmQuery<PhotoInfo> query = realm.where(PhotoInfo.class);
		query.sort("fileTime", Sort.ASCENDING);
		query.equalTo("location", location);
		query.equalTo("isSecret", false);
		query.contains("fileType", "image");
		query.equalTo("isHide", false);
		PhotoInfo first = query.findFirst();
		// With no such image, nothing is written and pictureMode stays on.
		if (first == null) return;
		
		// A separate Realm for location data is opened here and closed at the end of this call.
		Realm locationRealm = Realm.getInstance(getLocationResultRealm());
		RealmQuery<LocationInfo> locationQuery = locationRealm.where(LocationInfo.class);
		locationQuery.equalTo("location", location);
		LocationInfo locationInfo = locationQuery.findFirst();
		// executeTransaction runs the block on this thread before returning, so the UI updates
		// inside it are made directly. If no LocationInfo exists for the address, nothing is
		// written, no toast appears and pictureMode stays on.
		locationRealm.executeTransaction(transaction -> {
			if (locationInfo == null) {
				return;
			}
			locationInfo.realmSet$imgAlbum(imagePath);
			ToastUtils.showShort(R.string.toast_set_success);
			
			pictureMode = false;
			ivMenuMore.setVisibility(View.VISIBLE);
			tvPageTitle.setText(String.format("%s(%s)", location, homePictures.size()));
		});
		locationRealm.close();
	}
	
	
	/**
	 * Runs after the password screen returns RESULT_OK. It checks the total size of the selection
	 * before handing it to AdProgressActivity with mode 3.
	 */
	public final void moveSelectedToSecret() {
		if (selectedPhotos.size() == 0) {
			ToastUtils.showShort(R.string.toast_select_image);
			return;
		}
		
		// Adds up AppUtils.bytesToMb of each file's length. A file that does not exist has length
		// 0 and adds nothing.
		double img = 0;
		for (PhotoInfo s :
				selectedPhotos) {
			File file = new File(s.realmGet$filePath());
			img = img + AppUtils.bytesToMb(file.length());
		}
		// 是否为vip？
		if (!AppUtils.shouldShowAd() && img > 10) {
			ToastUtils.showShort(R.string.toast_most_size_no_vip);
			return;
		}
		
		if (img > 500) {
			ToastUtils.showShort(R.string.toast_most_size_vip);
			return;
		}
		
		AdProgressActivity.startWithPhotos(this, 3, selectedPhotos, false);
		setSelectMode(false);
	}
	
	/**
	 * Bottom menu with two actions: start choosing a cover photo, or open a slideshow of this
	 * location from the first item.
	 */
	public final void showMoreMenu() {
		
		AnyLayer dialog = AnyLayer.with(this);
		dialog.contentView(R.layout.dialog_location_bottom_menu);
		dialog.backgroundColorInt(ContextCompat.getColor(LocationPhotoActivity.this, R.color.bg_90000));
		dialog.gravity(Gravity.BOTTOM);
		dialog.contentAnim(new LayerManager.IAnim() {
			@Override
			public Animator inAnim(View target) {
				return AnimHelper.createBottomInAnim(target);
			}
			
			@Override
			public Animator outAnim(View target) {
				return AnimHelper.createBottomOutAnim(target);
			}
		});
		dialog.onClick(R.id.tvPhotoAlbum, (menu, v) -> {
			// Enters cover-picking mode. The next photo tap goes to setAlbumCover, and Back leaves
			// the mode.
			pictureMode = true;
			ivMenuMore.setVisibility(View.GONE);
			tvPageTitle.setText(R.string.set_album);
			ToastUtils.showShort(R.string.toast_select_photo);
			menu.dismiss();
		});
		dialog.onClick(R.id.tvSlidePlay, (menu, v) -> {
			Intent intent = new Intent(this, DetailActivity.class);
			intent.putExtra("photo_category", new PhotoJsonBean("location", location));
			intent.putExtra("currentPosition", 0);
			intent.putExtra("isSlidePlay", true);
			startActivity(intent);
			menu.dismiss();
		});
		dialog.show();
		
	}
	
	/**
	 * Resets the selection lists, the adapter's select flags and the count, then hides the
	 * selection bar and the action bar.
	 */
	public final void clearSelection() {
		selectedPhotos.clear();
		selectedByDate.clear();
		adapter.setSelectMode(false);
		adapter.selectAll(false);
		adapter.notifyDataSetChanged();
		selectedPhotos.clear();
		updateSelectCount(0);
		flSelectTitle.setVisibility(View.GONE);
		lnEditView.setVisibility(View.GONE);
	}
	
	public void updateSelectCount(int count) {
		// Guards against a call after unbind has set the view to null.
		if (tvSelectCount == null) return;
		tvSelectCount.setText(String.valueOf(count));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// homePictures is a live Realm result, so its size can change while other screens edit the
		// data. A different size triggers a full reload.
		if (homePictures.size() != count) {
			count = homePictures.size();
			loadPhotos();
		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 32 from the password screen with RESULT_OK continues to
		// moveSelectedToSecret. A cancel leaves the selection intact.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
			case 32:
				moveSelectedToSecret();
				break;
		}
	}
	
	/**
	 * Ticks or unticks all photos of one date. position is the header's adapter position, and the
	 * date's photos sit directly below it.
	 */
	@Override
	public void onHeaderSelected(int position, String timeStr, boolean isSelect) {// 全选 和 取消
		
		RealmQuery<PhotoInfo> query = realm.where(PhotoInfo.class);
		query.equalTo("isHide", false);
		query.equalTo("fileTimeStr", timeStr);
		query.equalTo("location", location);
		query.equalTo("isSecret", false);
		query.sort("fileTime", Sort.DESCENDING);
		RealmResults<PhotoInfo> result = query.findAll();
		// The date's photos are copied out of Realm so they can be stored in selectedByDate and
		// selectedPhotos.
		List<PhotoInfo> copyResult = realm.copyFromRealm(result);// 转换为list
		if (isSelect) {
			selectedByDate.put(timeStr, copyResult);
		} else {
			selectedByDate.remove(timeStr);
		}
		
		// For a header at position 3 with 3 photos, items 4, 5 and 6 are updated.
		for (int k = 0; k < copyResult.size(); k++) {// 给每张图片设置状态
			adapter.setSelected(position + k + 1, isSelect);
			adapter.notifyItemChanged(position + k + 1);
			PhotoInfo info = copyResult.get(k);
			if (isSelect) {
				// The contains check stops a photo that was already selected on its own from being
				// added twice.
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
	 * Outside select mode, a tap either sets the cover (pictureMode) or opens DetailActivity at
	 * the photo's index within homePictures.
	 */
	@Override
	public void onItemClick(String category, PhotoInfo pictureInfo) {
		
		// In select mode, taps are ignored here; selection changes arrive through onSelectChanged.
		if (selectMode) return;
		if (pictureMode) {// 设置相册封面
			// Only images can become a cover. Any item whose fileType contains "video" is refused.
			if (pictureInfo.realmGet$fileType().contains("video")) {
				ToastUtils.showShort(R.string.toast_not_video);
				return;
			}
			setAlbumCover(pictureInfo.realmGet$filePath());
		} else {
			RealmQuery<PhotoInfo> query = realm.where(PhotoInfo.class);
			query.sort("fileTime", Sort.DESCENDING);
			query.equalTo("filePath", pictureInfo.realmGet$filePath());
			query.equalTo("isHide", false);
			query.equalTo("isSecret", false);
			query.equalTo("location", location);
			PhotoInfo info = query.findFirst();
			// homePictures uses the same location, hidden and secret filters and the same order
			// that DetailActivity is given through PhotoJsonBean("location", location), so this
			// index matches its position there.
			int currentPosition = homePictures.indexOf(info);
			Intent intent = new Intent(this, DetailActivity.class);
			intent.putExtra("photo_category", new PhotoJsonBean("location", location));
			intent.putExtra("photoInfo", pictureInfo);
			intent.putExtra("currentPosition", currentPosition);
			startActivity(intent);
		}
	}
	
	/**
	 * isAll true enters select mode and slides the action bar up to its resting place. false
	 * clears everything and slides the bar away.
	 */
	@Override
	public void onItemLongPress(boolean isAll, boolean hasSelected, String pictureId) {
		// 进入选择模式
		if (isAll) {
			setSelectMode(true);
			lnEditView.setVisibility(View.VISIBLE);
			lnEditView.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2f)).setStartDelay(100).start();
		} else {
			selectedByDate.clear();
			// 退出选择模式
			lnEditView.animate().translationY(lnEditView.getHeight()).setInterpolator(new DecelerateInterpolator(2f)).setStartDelay(100).start();
			lnEditView.setVisibility(View.GONE);
			selectedPhotos.clear();
			
			setSelectMode(false);
			
		}
		// The adapter's own mode flag is set after the activity's state in both branches.
		adapter.setSelectMode(isAll);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Row 0 of the album dialog creates a new album, and row n maps to albums[n-1]. For example,
	 * row 3 adds the selection to albums.get(2).
	 */
	@Override
	public void onItemClick(int position) {
		
		if (position != 0) {// 添加到已有相册
			PersonalAlbum personalAlbum = albums.get(position - 1);
			if (personalAlbum == null) {
				dialog.dismiss();
				return;
			}
			addToAlbum(position - 1, personalAlbum.realmGet$albumName());
		} else {
			// 新建相册
			Intent intent = new Intent(this, CreateAlbumActivity.class);
			// The selection is passed to CreateAlbumActivity as Gson JSON under the "filePath"
			// key.
			intent.putExtra("filePath", new Gson().toJson(selectedPhotos));
			startActivity(intent);
			setSelectMode(false);
		}
		
		dialog.dismiss();
	}
	
	/**
	 * Hands the selection and the album at this index to AdProgressActivity with mode 1, then
	 * leaves select mode.
	 */
	public final void addToAlbum(int position, String albumName) {
		
		// 添加到相册
		PersonalAlbum personalAlbum = albums.get(position);
		AdProgressActivity.startWithAlbum(this, 1, selectedPhotos, personalAlbum, false);
		setSelectMode(false);
		
		
	}
	
	/**
	 * Keeps selectedPhotos and the date's list in selectedByDate in step with one toggled photo,
	 * then recomputes whether that date's header should show as ticked.
	 */
	@Override
	public void onSelectChanged(boolean isSelected, PhotoInfo pictureInfo) {// 选取时处理
		
		List<PhotoInfo> list = selectedByDate.get(pictureInfo.realmGet$fileTimeStr());
		if (list == null) {
			// The first selection for a date starts a new list. It is stored in the map only once
			// a photo is actually added to it.
			list = new ArrayList<>();
		}
		if (isSelected) {// 选中
			if (!selectedPhotos.contains(pictureInfo)) {
				selectedPhotos.add(pictureInfo);
			}
			if (!list.contains(pictureInfo)) {
				list.add(pictureInfo);
				selectedByDate.put(pictureInfo.realmGet$fileTimeStr(), list);
			}
		} else {
			if (selectedPhotos.contains(pictureInfo)) {
				selectedPhotos.remove(pictureInfo);
			}
			
			if (list.contains(pictureInfo)) {
				list.remove(pictureInfo);
				selectedByDate.put(pictureInfo.realmGet$fileTimeStr(), list);
			}
			
		}
		updateSelectCount(selectedPhotos.size());
		
		// 根据该日期的图片是否全部选中，更新标题项的勾选状态
		RealmQuery<PhotoInfo> realmQuery = realm.where(PhotoInfo.class);
		realmQuery.equalTo("isHide", false);
		realmQuery.equalTo("fileTimeStr", pictureInfo.realmGet$fileTimeStr());
		realmQuery.equalTo("isSecret", false);
		realmQuery.sort("fileTime", Sort.DESCENDING);
		realmQuery.equalTo("location", location);
		// Total number of visible photos for this date at this address, which is compared with the
		// number selected.
		RealmResults<PhotoInfo> result = realmQuery.findAll();// 总数
		
		List<PhotoInfo> fileTimeList = selectedByDate.get(pictureInfo.realmGet$fileTimeStr());
		int size = 0;
		if (fileTimeList != null) size = fileTimeList.size();
		
		// 该日期的第一张图片
		RealmQuery<PhotoInfo> firstQuery = realm.where(PhotoInfo.class);
		firstQuery.equalTo("isHide", false);
		firstQuery.equalTo("fileTimeStr", pictureInfo.realmGet$fileTimeStr());
		firstQuery.sort("fileTime", Sort.DESCENDING);
		firstQuery.equalTo("location", location);
		firstQuery.equalTo("isSecret", false);
		// Newest photo of the date, which sits directly below its header in items.
		PhotoInfo info = firstQuery.findFirst();
		
		// 第一张图片在全部图片中的下标
		RealmQuery<PhotoInfo> allQuery = realm.where(PhotoInfo.class);
		allQuery.equalTo("isHide", false);
		allQuery.equalTo("isSecret", false);
		allQuery.sort("fileTime", Sort.DESCENDING);
		allQuery.equalTo("location", location);
		RealmResults<PhotoInfo> allPhotos = allQuery.findAll();
		// Position of that photo in the flat, header-free list of this location's photos.
		int indexOfPhoto = allPhotos.indexOf(info);
		
		// 标题项的位置 = 第一张图片的下标 + 前面标题的个数
		int indexOfStr = dateTimes.indexOf(pictureInfo.realmGet$fileTimeStr());
		// For example, if the date has 3 photos and all 3 are in its list, the header is ticked.
		// Any smaller count unticks it.
		if (size == result.size()) {// 该日期全部选中，标题项被勾选
			adapter.setSelected(indexOfPhoto + indexOfStr, true);
			adapter.notifyItemChanged(indexOfPhoto + indexOfStr);
			
		} else {
			adapter.setSelected(indexOfPhoto + indexOfStr, false);
			adapter.notifyItemChanged(indexOfPhoto + indexOfStr);
		}
		
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// realm is null only when initViews finished early, and in that case none of the three
		// instances was opened.
		if (realm != null) {
			realm.close();
			dateRealm.close();
			albumRealm.close();
		}
	}
}
