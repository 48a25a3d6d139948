/*
 * Runs one batch operation chosen by the page_value extra and then shows its result page. The
 * operations are: adding photos to a personal album, deleting them, marking them secret, removing
 * them from an album, deleting secret ones, copying bundled raw resources into the DCIM folder, or
 * clearing cache paths. The static start methods pack the extras, and initViews unpacks them,
 * opens four Realm databases and calls showResult. showResult sets the result texts and runs the
 * matching operation. Each operation ends by clearing dataLoading and calling updateViewState to
 * swap the progress pager for the result pager, and leaving the page posts EventBus refresh
 * events.
 */
package com.fenmelio.ejax.ngkb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmelio.ejax.ngkb.bean.AlbumCategory;
import com.fenmelio.ejax.ngkb.bean.CleanCacheEvent;
import com.fenmelio.ejax.ngkb.bean.DateRealmBean;
import com.fenmelio.ejax.ngkb.bean.DownloadEvent;
import com.fenmelio.ejax.ngkb.bean.PersonalAlbum;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;
import com.fenmelio.ejax.ngkb.bean.UpdateEvent;
import com.fenmelio.ejax.ngkb.bean.UpdatePersonalEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import app.common.CacheManager;
import app.common.AppUtils;
import app.common.MediaInserter;

import io.realm.Realm;

import io.realm.Sort;

import io.realm.RealmQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdProgressActivity extends BaseActivity {

    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.splashContainer)
    public FrameLayout splashContainer;
    @BindView(R.id.skipView)
    public TextView skipView;
    @BindView(R.id.clProgressPager)
    public ConstraintLayout clProgressPager;
    @BindView(R.id.tvResultType)
    public TextView tvResultType;
    @BindView(R.id.tvResultContent)
    public TextView tvResultContent;
    @BindView(R.id.flInsertAd1)
    public FrameLayout flInsertAd1;
    @BindView(R.id.flInsertAd3)
    public FrameLayout flInsertAd3;
    @BindView(R.id.flInsertAd2)
    public FrameLayout flInsertAd2;
    @BindView(R.id.flInsertAd4)
    public FrameLayout flInsertAd4;
    @BindView(R.id.lnResultPager)
    public LinearLayout lnResultPager;
    @BindView(R.id.clRootView)
    public ConstraintLayout clRootView;
    /**
     * Photos passed through the "result" bundle. Every photo operation loops over them and matches
     * database rows by filePath. This list is left null for page types 6 and 7, which never read
     * it.
     */
    public List<PhotoInfo> photoList;
    /**
     * Album whose name is added to or removed from each photo's personalDirectory list.
     * addToPersonalAlbum and removeFromAlbum return at once when it is null.
     */
    public PersonalAlbum personalAlbum;
    /**
     * Set from the isUpdate extra. When true, leaving the page also posts UpdatePersonalEvent.
     */
    public boolean updatePersonal;
    /**
     * Starts true and is cleared only when the chosen operation finishes. updateViewState keeps
     * the progress pager while it is set.
     */
    public boolean dataLoading = true;
    /**
     * Starts true and is cleared by onAdDone. The result pager appears only once both this flag
     * and dataLoading are false.
     */
    public boolean splashVisible = true;
    /**
     * Value of page_value. Values 1 to 7 pick the operation in showResult, and any other value
     * runs none.
     */
    public int pageType;
    /**
     * 是否删除原始文件
     */
    public boolean deleteOriginal;
    /**
     * The four realms are opened in initViews before any early return, and each is closed in
     * onDestroy.
     */
    public Realm realmMedia;
    public Realm realmAlbum;
    public Realm realmDate;
    public Realm realmPhoto;
    /**
     * 需要下载的资源
     */
    public int[] resourceIds;
    /**
     * 需要下载的资源类型
     */
    public String mediaType;
    /**
     * Index into resourceIds of the single resource saved when downloadAll is false.
     */
    public int resourceIndex;
    /**
     * 是否下载一组资源
     */
    public boolean downloadAll;
    /**
     * Assigned only inside cleanCache, so showResult must call cleanCache before it reads the
     * cache size.
     */
    public CacheManager cacheManager;

    /**
     * Like the other start methods, this does nothing when ActivityUtils.getTopActivity() is already an AdProgressActivity,
     * so a second progress page is never stacked on top of the first.
     */
    public static void start(Context context, int value) {
        if (ActivityUtils.getTopActivity() instanceof AdProgressActivity) {
            return;
        }
        // page_value selects the operation that showResult runs.
        Intent intent = new Intent(context, AdProgressActivity.class);
        intent.putExtra("page_value", value);
        context.startActivity(intent);
    }

    /**
     * Same as startWithAlbumOptions with updatePersonal false, so no UpdatePersonalEvent is posted
     * on exit.
     */
    public static void startWithAlbum(Context context, int value, ArrayList<PhotoInfo> photoList, PersonalAlbum personalAlbum, boolean deleteOriginal) {
        startWithAlbumOptions(context, value, photoList, personalAlbum, deleteOriginal, false);
    }

    /**
     * photoList travels inside a nested Bundle under "result", which initViews reads back with
     * getBundleExtra("bundle"). The flags use the keys isDeleteSystem and isUpdate.
     */
    public static void startWithAlbumOptions(Context context, int value, ArrayList<PhotoInfo> photoList, PersonalAlbum personalAlbum, boolean deleteOriginal, boolean updatePersonal) {
        if (ActivityUtils.getTopActivity() instanceof AdProgressActivity) {
            return;
        }
        Intent intent = new Intent(context, AdProgressActivity.class);
        intent.putExtra("page_value", value);
        intent.putExtra("personalAlbum", personalAlbum);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("result", photoList);
        intent.putExtra("bundle", bundle);
        intent.putExtra("isDeleteSystem", deleteOriginal);
        intent.putExtra("isUpdate", updatePersonal);
        context.startActivity(intent);
    }

    /**
     * Photo operation without an album. personalAlbum stays null, so page types 1 and 4 return
     * from their operation without changing any row.
     */
    public static void startWithPhotos(Context context, int value, ArrayList<PhotoInfo> photoList, boolean deleteOriginal) {
        if (ActivityUtils.getTopActivity() instanceof AdProgressActivity) {
            return;
        }
        Intent intent = new Intent(context, AdProgressActivity.class);
        intent.putExtra("page_value", value);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("result", photoList);
        intent.putExtra("bundle", bundle);
        intent.putExtra("isDeleteSystem", deleteOriginal);
        context.startActivity(intent);
    }

    /**
     * Download variant: currentPosition becomes resourceIndex, and isDownAll chooses between
     * saving that one resource or every id in resourceIds.
     */
    public static void startDownload(Context context, int value, int[] resourceIds, String mediaType, int currentPosition, boolean downAll) {
        if (ActivityUtils.getTopActivity() instanceof AdProgressActivity) {
            return;
        }
        Intent intent = new Intent(context, AdProgressActivity.class);
        intent.putExtra("page_value", value);
        intent.putExtra("resource", resourceIds);
        intent.putExtra("media_type", mediaType);
        intent.putExtra("currentPosition", currentPosition);
        intent.putExtra("isDownAll", downAll);
        context.startActivity(intent);
    }

    /**
     * Each photo is matched to the first visible, non-secret row with the same filePath and
     * updated in its own transaction. personalDirectory holds a JSON array of album names: with
     * album Trips, an empty value becomes ["Trips"] and ["A"] becomes ["A","Trips"]. A name
     * already present is not added twice, and photos without a matching row are skipped.
     */
    public final void addToPersonalAlbum() {
        if (personalAlbum == null) {
            return;
        }
        for (PhotoInfo photo :
                photoList) {
            realmPhoto.executeTransaction(realm -> {
                RealmQuery<PhotoInfo> query = realm.where(PhotoInfo.class);
                query.equalTo("isHide", false);
                query.equalTo("isSecret", false);
                query.equalTo("filePath", photo.realmGet$filePath());
                PhotoInfo photoInfo = query.findFirst();
                // Returning from the lambda only ends this photo's transaction; the loop goes on
                // with the next photo.
                if (photoInfo == null) {
                    return;
                }
                if (TextUtils.isEmpty(photoInfo.realmGet$personalDirectory())) {
                    List<String> tempList = new ArrayList<>();
                    tempList.add(personalAlbum.realmGet$albumName());
                    photoInfo.realmSet$personalDirectory(new Gson().toJson(tempList));
                } else {
                    List<String> tempList = new Gson().fromJson(photoInfo.realmGet$personalDirectory(), new TypeToken<List<String>>() {
                    }.getType());
                    if (!tempList.contains(personalAlbum.realmGet$albumName())) {
                        tempList.add(personalAlbum.realmGet$albumName());
                        photoInfo.realmSet$personalDirectory(new Gson().toJson(tempList));
                    }
                }
            });
        }
        this.dataLoading = false;
        updateViewState();
    }

    /**
     * Looks up the newest visible, non-secret row for each photo outside a transaction. It then
     * sets isSecret and calls AppUtils.backupPhoto inside one write transaction. Photos with no
     * matching row are skipped.
     */
    public final void markSecret() {
        for (PhotoInfo photo :
                photoList) {
            RealmQuery<PhotoInfo> query = realmPhoto.where(PhotoInfo.class);
            query.equalTo("isHide", false);
            query.equalTo("filePath", photo.realmGet$filePath());
            // When several rows share the same filePath, the descending fileTime sort makes findFirst()
            // pick the newest one.
            query.sort("fileTime", Sort.DESCENDING);
            query.equalTo("isSecret", false);
            PhotoInfo photoInfo = query.findFirst();
            if (photoInfo == null) {
                continue;
            }

            realmPhoto.executeTransaction(realm -> {
                photoInfo.realmSet$isSecret(true);
                AppUtils.backupPhoto(this, photoInfo, false);
            });
        }
        this.dataLoading = false;
        updateViewState();
    }

    /**
     * Deletes every path returned by CacheManager.getCachePaths, recursing into directories. The
     * stored cache size is not changed here; showResult reads it and resets it afterwards.
     */
    public final void cleanCache() {
        cacheManager = CacheManager.getInstance();
        Iterable<String> paths = cacheManager.getCachePaths();
        for (String filePath :
                paths) {
            File file = new File(filePath);
            deleteRecursively(file);
        }
        this.dataLoading = false;
        updateViewState();
    }

    /**
     * Deletes children before the directory itself, since File.delete cannot remove a non-empty
     * directory. A directory whose listFiles returns null is left in place. A null argument or a
     * missing plain file is ignored.
     */
    public final void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            for (File f :
                    files) {
                if (file.exists()) {
                    deleteRecursively(f);
                }
            }
            file.delete();
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * With deleteOriginal, the newest matching row is removed together with its file on disk, and
     * a photo whose file is already missing is skipped with its row kept. Without it, only this
     * album's name is taken out of personalDirectory, for example ["A","Trips"] becomes ["A"] for
     * album Trips. This happens only when the row's parentDirectory is non-empty.
     */
    public final void removeFromAlbum() {
        if (personalAlbum == null) {
            return;
        }
        for (PhotoInfo photo :
                photoList) {
            RealmQuery<PhotoInfo> query = realmPhoto.where(PhotoInfo.class);
            query.equalTo("isHide", false);
            query.equalTo("isSecret", false);
            query.equalTo("filePath", photo.realmGet$filePath());
            query.sort("fileTime", Sort.DESCENDING);
            PhotoInfo photoInfo = query.findFirst();
            if (photoInfo == null) {
                continue;
            }

            if (deleteOriginal) {
                File originFile = new File(photo.realmGet$filePath());
                if (!originFile.exists()) {
                    continue;
                }
                originFile.delete();
                AppUtils.scanMediaFile(this, originFile);
                realmPhoto.executeTransaction(realm -> {
                    photoInfo.deleteFromRealm();
                });
            } else {
                realmPhoto.executeTransaction(realm -> {
                    if (!TextUtils.isEmpty(photoInfo.realmGet$parentDirectory())) {
                        List<String> tempList = new Gson().fromJson(photoInfo.realmGet$personalDirectory(), new TypeToken<List<String>>() {
                        }.getType());
                        if (personalAlbum.realmGet$albumName() == null) {
                            return;
                        }
                        if (tempList != null && tempList.contains(personalAlbum.realmGet$albumName())) {
                            tempList.remove(personalAlbum.realmGet$albumName());
                            photoInfo.realmSet$personalDirectory(new Gson().toJson(tempList));
                        }
                    }
                });
            }
        }
        this.dataLoading = false;
        updateViewState();
    }

    /**
     * Removes the newest visible, non-secret row for each photo. The file itself is deleted only
     * when deleteOriginal is set, and a file that is already gone is passed over without error.
     */
    public final void deleteSelected() {
        for (PhotoInfo photo :
                photoList) {
            RealmQuery<PhotoInfo> query = realmPhoto.where(PhotoInfo.class);
            query.equalTo("isHide", false);
            query.equalTo("filePath", photo.realmGet$filePath());
            query.sort("fileTime", Sort.DESCENDING);
            query.equalTo("isSecret", false);
            PhotoInfo photoInfo = query.findFirst();
            if (photoInfo == null) {
                continue;
            }

            realmPhoto.executeTransaction(realm -> {
                photoInfo.deleteFromRealm();
            });

            if (deleteOriginal) {
                File originFile = new File(photo.realmGet$filePath());
                if (originFile.exists()) {
                    originFile.delete();
                    AppUtils.scanMediaFile(this, originFile);
                }
            }
        }
        this.dataLoading = false;
        updateViewState();
    }

    /**
     * Works on secret rows (isSecret true). It deletes the file at originalPath, not filePath,
     * whether or not deleteOriginal is set. The row is removed even when that file no longer
     * exists.
     */
    public final void deleteSecret() {
        for (PhotoInfo photo :
                photoList) {
            RealmQuery<PhotoInfo> query = realmPhoto.where(PhotoInfo.class);
            query.equalTo("isHide", false);
            query.equalTo("filePath", photo.realmGet$filePath());
            query.sort("fileTime", Sort.DESCENDING);
            query.equalTo("isSecret", true);
            PhotoInfo photoInfo = query.findFirst();
            if (photoInfo == null) {
                continue;
            }

            File originFile = new File(photoInfo.realmGet$originalPath());
            if (originFile.exists()) {
                originFile.delete();
                AppUtils.scanMediaFile(this, originFile);
            }

            realmPhoto.executeTransaction(realm -> {
                photoInfo.deleteFromRealm();
            });
        }
        this.dataLoading = false;
        updateViewState();
    }

    /**
     * Result texts are set before the operation runs and report the requested count, not how many
     * rows matched. For example, three selected photos with one unmatched still show 3.
     */
    public final void showResult() {
        switch (pageType) {
            case 1://批量媒体添加到相册
                tvPageTitle.setText(R.string.safe_add);
                tvResultType.setText(R.string.add_personal_success);
                tvResultContent.setText(String.format(getString(R.string.add_personal_count), String.valueOf(photoList.size())));
                addToPersonalAlbum();
                break;

            case 2://批量删除媒体文件
                clRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.tv_ff3636));
                tvPageTitle.setText(R.string.safe_delete);
                tvResultType.setText(R.string.safe_delete_success);
                tvResultContent.setText(String.format(getString(R.string.safe_delete_count), String.valueOf(photoList.size())));
                deleteSelected();
                break;

            case 3://加入智能隐藏
                tvPageTitle.setText(R.string.safe_add_secret);
                tvResultType.setText(R.string.add_secret_success);
                tvResultContent.setText(String.format(getString(R.string.add_secret_count), String.valueOf(photoList.size())));
                markSecret();
                break;

            case 4://批量移除相册
                clRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.tv_ff3636));
                tvPageTitle.setText(R.string.safe_delete);
                tvResultType.setText(R.string.safe_delete_success);
                tvResultContent.setText(String.format(getString(R.string.safe_delete_count), String.valueOf(photoList.size())));
                removeFromAlbum();
                break;

            case 5://批量删除隐藏文件
                clRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.tv_ff3636));
                tvPageTitle.setText(R.string.safe_delete);
                tvResultType.setText(R.string.safe_delete_success);
                tvResultContent.setText(String.format(getString(R.string.safe_delete_count), String.valueOf(photoList.size())));
                deleteSecret();
                break;

            case 6://极速下载
                clRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_0FC489));
                tvPageTitle.setText(R.string.download_photo_fast);
                // Any mediaType other than "video" is treated as photos, here and in
                // downloadResources. The count shown is resourceIds.length for a group download,
                // otherwise 1.
                tvResultType.setText(mediaType.equals("video") ? R.string.download_video_fast_success : R.string.download_photo_fast_success);
                tvResultContent.setText(String.format(getString(mediaType.equals("video") ? R.string.download_video_fast_count : R.string.download_photo_fast_count), String.valueOf(downloadAll ? resourceIds.length : 1)));
                downloadResources();
                break;

            case 7://一键清理
                clRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_0FC489));
                tvPageTitle.setText(R.string.cache_clean_now);
                tvResultType.setText(R.string.phone_best_state);
                cleanCache();
                // This line must follow cleanCache, because cacheManager is only set there. The
                // size shown is whatever getCacheSize returns at this point, and the stored size
                // is then reset to 0.
                tvResultContent.setText(String.format(getString(R.string.clean_cache_success), cacheManager.formatSize(cacheManager.getCacheSize())));
                cacheManager.setCacheSize(0l);
                break;
        }
    }

    /**
     * A group download runs on a new thread and switches to the UI thread only to clear
     * dataLoading after every resource has been handled. A single download runs on the calling UI
     * thread and finishes synchronously.
     */
    public final void downloadResources() {
        if (downloadAll) {
            // No Realm writes happen on this worker thread: saveStream posts insertMediaRecord
            // back to the UI thread, where the realms were opened and to which Realm instances are
            // bound.
            new Thread(() -> {
                for (int resourceId :
                        resourceIds) {
                    InputStream resource = getResources().openRawResource(resourceId);
                    String filePath = PathUtils.getExternalDcimPath();
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // The result of mkdirs is not checked. If the folder cannot be created,
                        // the FileOutputStream in saveStream throws, and that resource is skipped
                        // after its partial file is deleted.
                        file.mkdirs();
                    }
                    // File names come from the current millisecond time and the resource, so two
                    // saves within the same millisecond write two files.
                    String fileName = System.currentTimeMillis() + "_" + resourceId + "." + (mediaType.equals("video") ? "mp4" : "jpg");
                    saveStream(filePath + "/" + fileName, resource, fileName);
                }
                runOnUiThread(() -> {
                    this.dataLoading = false;
                    updateViewState();
                });
            }).start();
        } else {
            // Only resourceIds[resourceIndex] is read; an index outside the array throws
            // ArrayIndexOutOfBoundsException.
            InputStream resource = getResources().openRawResource(resourceIds[resourceIndex]);
            String filePath = PathUtils.getExternalDcimPath();
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Unlike the group name "<millis>_<id>.mp4", this name has no resource id, for example
            // "<millis>.jpg".
            String fileName = System.currentTimeMillis() + "." + (mediaType.equals("video") ? "mp4" : "jpg");
            saveStream(filePath + "/" + fileName, resource, fileName);
            this.dataLoading = false;
            updateViewState();
        }
    }

    /**
     * An existing file is neither overwritten nor read. The media scan and the database insert
     * still run for it. On an IOException the partial file is deleted, and nothing is recorded.
     */
    public final void saveStream(String path, InputStream inputStream, String fileName) {
        File file = new File(path);
        // Try-with-resources on the existing variable closes the raw stream on every path,
        // including when the target file already exists and nothing is read.
        try (inputStream) {
            if (!file.exists()) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // The buffer is sized by available(), and the loop keeps reading until read
                    // returns -1. A stream longer than that first estimate is therefore still
                    // copied, in several chunks.
                    byte[] temp = new byte[inputStream.available()];
                    int len;
                    while ((len = inputStream.read(temp)) != -1) {
                        out.write(temp, 0, len);
                    }
                    out.flush();
                } catch (IOException e) {
                    file.delete();
                    throw e;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Reached both for a newly written file and for one that already existed; only an
        // IOException skips it.
        AppUtils.scanMediaFile(this, file);
        // The isDestroyed check keeps the insert from running after onDestroy has closed the
        // realms. On the UI thread, runOnUiThread runs the insert immediately instead of posting
        // it.
        runOnUiThread(() -> {
            if (!isDestroyed()) {
                insertMediaRecord(file.getAbsolutePath(), fileName);
            }
        });
    }

    /**
     * Keeps one AlbumCategory per album name. A name that already has a row is ignored; otherwise
     * a row stamped with the current time is created.
     */
    public final void addAlbumCategory(String parentDirectory) {
        RealmQuery<AlbumCategory> query = realmAlbum.where(AlbumCategory.class);
        query.equalTo("albumName", parentDirectory);
        AlbumCategory category = query.findFirst();
        if (category != null) {
            return;
        }
        realmAlbum.beginTransaction();
        AlbumCategory albumCategory = realmAlbum.createObject(AlbumCategory.class);
        albumCategory.realmSet$createTime(System.currentTimeMillis());
        albumCategory.realmSet$albumName(parentDirectory);

        realmAlbum.commitTransaction();
    }


    /**
     * Keeps one DateRealmBean per dateTimeStr day string, so only the first media saved on a given
     * day sets its mediaType; later saves that day return early. The parameter shadows the
     * mediaType field.
     */
    public final void addDateRecord(long dateTime, String dateTimeStr, String mediaType) {
        RealmQuery<DateRealmBean> query = realmDate.where(DateRealmBean.class);
        query.equalTo("dateTimeStr", dateTimeStr);
        DateRealmBean dateRealmBean = query.findFirst();
        if (dateRealmBean != null) {
            return;
        }
        realmDate.beginTransaction();
        DateRealmBean dateBean = realmDate.createObject(DateRealmBean.class);
        dateBean.realmSet$dateTime(dateTime);
        dateBean.realmSet$dateTimeStr(dateTimeStr);
        dateBean.realmSet$mediaType(mediaType);

        realmDate.commitTransaction();
    }

    /**
     * Builds an unmanaged PhotoInfo for a saved file, copies it into the photo realm, and then
     * makes sure its album and day rows exist. It returns without writing anything when the file
     * is gone. fileTime comes from a second clock read, so it can differ slightly from now, which
     * the day strings use.
     */
    public void insertMediaRecord(String path, String fileName) {
        long now =
                System.currentTimeMillis();
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.realmSet$fileId("");
        photoInfo.realmSet$filePath(path);
        photoInfo.realmSet$originalPath(path);
        photoInfo.realmSet$fileName(fileName);
        photoInfo.realmSet$fileDes("");
        photoInfo.realmSet$fileTime(System.currentTimeMillis());
        // fileType is "video" only when the mediaType field contains "video"; anything else is
        // stored as "image".
        photoInfo.realmSet$fileType(!mediaType.contains("video") ? "image" : "video");
        photoInfo.realmSet$fileTimeStr(TimeUtils.millis2String(now, "yyyy年MM月dd日"));
        photoInfo.realmSet$year(TimeUtils.millis2String(now, "yyyy"));
        photoInfo.realmSet$month(TimeUtils.millis2String(now, "MM"));
        photoInfo.realmSet$day(TimeUtils.millis2String(now, "dd"));
        photoInfo.realmSet$week(AppUtils.getWeekdayName(now));

        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        MediaInserter.recordLocation(this, photoInfo, realmPhoto, realmMedia);

        String parentPath = file.getParent();
        // Takes the last segment of the parent path. A file at /x/DCIM/a.jpg gets parentDirectory
        // "DCIM", which also becomes its album category name.
        String parentDirectory = parentPath.substring(parentPath.lastIndexOf("/") + 1);
        photoInfo.realmSet$parentDirectory(parentDirectory);

        realmPhoto.beginTransaction();
        realmPhoto.copyToRealm(photoInfo);
        realmPhoto.commitTransaction();

        addAlbumCategory(parentDirectory);
        addDateRecord(now, photoInfo.realmGet$fileTimeStr(), photoInfo.realmGet$fileType());
    }

    /**
     * initViews calls this right before showResult on each path that runs an operation.
     */
    public final void onAdDone() {
        this.splashVisible = false;
        updateViewState();
    }

    /**
     * While dataLoading is true, the splash and skip views are hidden and the progress pager
     * stays. Once loading is over but splashVisible is still true, nothing changes. When both are
     * false, the progress pager is hidden and the result pager shown. Trace from initViews:
     * onAdDone hides the splash, then the operation clears dataLoading and the result pager
     * appears.
     */
    public final void updateViewState() {
        if (this.dataLoading) {
            splashContainer.setVisibility(View.GONE);
            skipView.setVisibility(View.GONE);
        } else if (this.splashVisible) {
            return;
        } else {
            clProgressPager.setVisibility(View.GONE);
            lnResultPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts UpdateEvent for every page type except 1 and 7, UpdatePersonalEvent when
     * updatePersonal is set, DownloadEvent for type 6 and CleanCacheEvent for type 7. Both the
     * back key and the back icon call it, so either exit notifies the listeners.
     */
    public final void sendRefreshEvents() {
        if (pageType != 1 && pageType != 7)
            EventBus.getDefault().post(new UpdateEvent(true));
        if (updatePersonal)
            EventBus.getDefault().post(new UpdatePersonalEvent(true));
        if (pageType == 6) {
            EventBus.getDefault().post(new DownloadEvent(true));
        }
        if (pageType == 7) {
            EventBus.getDefault().post(new CleanCacheEvent(true));
        }
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored while the progress pager is visible, that is, until
        // updateViewState has swapped in the result pager.
        if (clProgressPager.getVisibility() == View.VISIBLE) {
            return;
        }
        sendRefreshEvents();
        super.onBackPressed();
    }

    /**
     * Back icon: unlike onBackPressed, it posts the events and finishes even while the progress
     * pager is still showing.
     */
    @OnClick(R.id.ivPageBack)
    public void onClick() {
        sendRefreshEvents();
        finish();
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Turns off the swipe-back gesture, leaving the back key and back icon as the ways out of
        // the page.
        getSwipeBackLayout().setEnableGesture(false);
        pageType = getIntent().getIntExtra("page_value", 0);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        personalAlbum = getIntent().getParcelableExtra("personalAlbum");
        updatePersonal = getIntent().getBooleanExtra("isUpdate", false);
        deleteOriginal = getIntent().getBooleanExtra("isDeleteSystem", false);
        resourceIds = getIntent().getIntArrayExtra("resource");

        // Four separate realm instances are opened here. The helpers use them through explicit
        // beginTransaction()/commitTransaction() calls or through executeTransaction, and each one is used for a single kind of
        // record.
        realmMedia = Realm.getInstance(getLocationResultRealm());
        realmAlbum = Realm.getInstance(getAlbumCategoryRealm());
        realmDate = Realm.getInstance(getDateResultRealm());
        realmPhoto = Realm.getInstance(getPhotoResultRealm());
        // Download pages need resourceIds. Without them the method returns with nothing run, and
        // dataLoading stays true.
        if (pageType == 6) {
            mediaType = getIntent().getStringExtra("media_type");
            resourceIndex = getIntent().getIntExtra("currentPosition", 0);
            downloadAll = getIntent().getBooleanExtra("isDownAll", false);
            if (resourceIds == null) {
                return;
            }
            onAdDone();
            showResult();
            return;
        }

        if (pageType == 7) {
            onAdDone();
            showResult();
            return;
        }

        // Every other page type needs the bundle and its photo list. If either is missing, the
        // page closes instead of running an operation.
        if (bundle == null) {
            finish();
            return;
        }
        photoList = bundle.getParcelableArrayList("result");
        if (photoList == null) {
            finish();
            return;
        }
        onAdDone();
        showResult();
    }

    @Override
    public boolean isStatusBarFitted() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Each realm opened in initViews is closed after super.onDestroy.
        super.onDestroy();
        realmMedia.close();
        realmAlbum.close();
        realmDate.close();
        realmPhoto.close();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_ad_progress;
    }

}
