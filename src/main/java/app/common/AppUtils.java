/*
 * Gathers static helpers that many screens call. They cover the permission and VIP dialogs, and
 * subscription and expiry flags kept in the default SPUtils store. They also parse and shift
 * yyyy.MM.dd dates, move files into a dot-named backup folder and announce them to the media
 * scanner, and scale and rotate bitmaps. Others query OpenGL texture limits and send config,
 * timestamp and statistics requests through BFYRequest and PayRequest. Ad and VIP decisions
 * combine the remote review and ad flags from BFYMethod with the isVip and expire_date values
 * written by setVip and setExpireDate. backupPhoto relies on getStoragePath, copyFile and
 * scanMediaFile, and runs the copy on a new thread.
 */
package app.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bafenyi.zh.bafenyipaylib.request.PayRequest;
import com.bafenyi.zh.bafenyipaylib.request.PayResultListener;
import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import per.goweii.anylayer.AnyLayer;

/**
 * Static helpers for dialogs, VIP and expiry preferences, date math, file copy and media scan,
 * bitmap scaling, GL limits and remote config checks, and the app's copyright, splash logo and
 * ad platform config. Every method is stateless apart from the preference store it reads or
 * writes.
 */
public class AppUtils {

    //显示权限未开启弹窗
    public static void showPermissionDialog(Context context) {
        // The dialog ignores outside taps and the back key. Its one button is registered with
        // onClick, unlike the VIP dialog's onClickToDismiss, so the dialog stays up while the
        // settings screen opens.
        AnyLayer customDialog = AnyLayer.with(context);
        customDialog.contentView(R.layout.dialog_open_permission);
        customDialog.cancelableOnTouchOutside(false);
        customDialog.cancelableOnClickKeyBack(false);
        customDialog.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000));
        customDialog.onClick(R.id.tvOpenNow, (dialog, v) -> {
            openAppSettings(context);
        });
        customDialog.show();
    }

    /**
     * Opens the system details screen for this app's own package, where the user can grant
     * permissions. NEW_TASK lets a non-Activity context start it.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    // 显示VIP弹窗
    public static void showVipDialog(Activity activity, ClickCallback clickCallback) {
        AnyLayer customDialog = AnyLayer.with(activity);
        customDialog.contentView(R.layout.dialog_vip_pro);
        customDialog.cancelableOnTouchOutside(false);
        customDialog.cancelableOnClickKeyBack(false);
        customDialog.backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000));
        // "Use now" closes the dialog, then runs the caller's callback, if any.
        customDialog.onClickToDismiss(R.id.tvUseNow, (dialog, v) -> {
            if (clickCallback != null) {
                clickCallback.onClick();
            }
        });
        customDialog.show();
    }

    public interface ClickCallback {
        void onClick();
    }

    /**
     * 比较两个日期
     *
     * @param time1 第一个时间
     * @param time2 第二个时间
     * @return 第二个时间早于第一个返回1，相同返回2，晚于第一个返回3，解析失败返回0
     */
    public static int compareDates(String time1, String time2) {
        // 定义日期格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        // 0 stays the result when either string fails to parse or parses to null. Both dates are
        // read at midnight in the default time zone, so only the day matters: with time1 on the
        // 5th and time2 on the 6th of one month, t2 is later and the result is 3.
        int result = 0;
        try {
            // 将字符串日期转换为Date对象
            Date t1 = dateFormat.parse(time1);
            Date t2 = dateFormat.parse(time2);
            if (t1 == null) {
                return result;
            }
            if (t2 == null) {
                return result;
            }
            if (t2.getTime() < t1.getTime()) {
                result = 1;
            } else if (t2.getTime() == t1.getTime()) {
                result = 2;
            } else if (t2.getTime() > t1.getTime()) {
                result = 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * With isSave the photo's filePath is the destination; otherwise the file keeps its name
     * inside .smart_album under getStoragePath. copyFile gets rewrite true, so the source is
     * deleted after a successful copy and the step is a move.
     */
    public static void backupPhoto(Context context, @NonNull PhotoInfo photo, boolean isSave) {
        String storagePath = getStoragePath(context) + "/.smart_album";
        File backupPath = new File(storagePath);
        if (!backupPath.exists()) {
            backupPath.mkdirs();
        }
        String originalPath = photo.realmGet$originalPath();
        String newPath;
        if (isSave) {
            newPath = photo.realmGet$filePath();
        } else {
            // The substring starts at the last slash, so fileName keeps its leading '/' and can be
            // appended straight to the folder path. For example, a source ending in /DCIM/a.jpg
            // becomes <storage>/.smart_album/a.jpg.
            int index = originalPath.lastIndexOf("/");
            String fileName = originalPath.substring(index);
            newPath = backupPath.getAbsolutePath() + fileName;
        }
        // An effectively final copy, so the lambda below may capture it.
        String finalNewPath = newPath;
        // The copy and both scans run on a separate thread, so this method returns before the file
        // has moved.
        new Thread(() -> {
            File originalFile = new File(originalPath);
            File newFile = new File(finalNewPath);
            AppUtils.copyFile(originalFile, newFile, true);
            // Both locations are scanned so the media store can update its entries for the file's
            // old and new paths.
            AppUtils.scanMediaFile(context, originalFile);
            AppUtils.scanMediaFile(context, newFile);
            Log.i("fwopaf", "new: " + finalNewPath + "\n元：" + originalPath);
        }).start();
        // The record's originalPath changes at once on the calling thread, whether or not the
        // background copy later succeeds.
        photo.realmSet$originalPath(newPath);
    }

    /**
     * The isVip key is also read directly by shouldShowAd and isVipOrAdFree.
     */
    public static void setVip(boolean isVip) {
        SPUtils.getInstance().put("isVip", isVip);
    }

    /**
     * Returns an empty string when never set; compareDates returns 0 for that value.
     */
    public static String getExpireDate() {
        return SPUtils.getInstance().getString("expire_date", "");
    }

    public static void setExpireDate(String expireDate) {
        SPUtils.getInstance().put("expire_date", expireDate);
    }

    public static void setHasSubscribed(boolean hasSubscribed) {
        SPUtils.getInstance().put("has_subscribe", hasSubscribed);
    }

    /**
     * 获取有没有订阅过
     *
     * @return true 订阅过
     */
    public static boolean hasSubscribed() {
        return SPUtils.getInstance().getBoolean("has_subscribe", false);
    }

    /**
     * 将字节大小，转换为MB
     *
     * @param bytes 字节
     * @return 返回MB
     */
    public static double bytesToMb(long bytes) {
        return formatSize(bytes, "MB");
    }

    /**
     * Converts a byte count to the named unit, rounded to two decimals.
     */
    public static double formatSize(long bytes, String type) {
        // US symbols force '.' as the decimal separator, so Double.valueOf can parse the formatted
        // text in any locale.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        switch (type) {
            case "B":
                return Double.valueOf(df.format((double) bytes));
            case "KB":
                return Double.valueOf(df.format((double) bytes / 1024));
            case "MB":
                // For example, 1572864 bytes / 1048576 = 1.5, formatted as "1.50" and parsed back
                // to 1.5.
                return Double.valueOf(df.format((double) bytes / 1048576));
            case "GB":
                return Double.valueOf(df.format((double) bytes / 1073741824));
            // Any unit other than B, KB, MB or GB yields 0.
            default:
                return 0;
        }
    }

    /**
     * 格式化播放时间，把多少毫秒格式化为00:00的样式
     *
     * @param ms 毫秒
     * @return 返回格式化的00:00
     */
    public static String formatDuration(long ms) {
        // Milliseconds are truncated to whole seconds and minutes wrap at 60, so hours are
        // dropped. For example, 3725000 ms is 3725 s, which is 62 % 60 = 2 minutes and 5 seconds,
        // giving "02:05".
        int duration = (int) (ms / 1000);
        int min = (duration / 60) % 60;
        int sec = duration % 60;
        String m = String.format("%02d", min);
        String s = String.format("%02d", sec);
        return m + ":" + s;
    }


    public static byte[] toPngBytes(Bitmap b) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        b.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /**
     * Reads the limit from whatever GL context is current on the calling thread;
     * queryMaxTextureSize builds a temporary context instead.
     */
    public static int getMaxTextureSize() {
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        return maxSize[0];
    }

    public static int queryMaxTextureSize() {
        int[] maxSize = new int[1];
        // Builds a throwaway EGL setup (default display, 64x64 pbuffer surface, GLES 1 context)
        // and makes it current so the GLES10 query has a context. It then unbinds, destroys
        // everything and terminates the display.
        EGL10 egl = (EGL10) EGLContext.getEGL();
        // 创建 EGLDisplay
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        // 初始化
        int[] versions = new int[2];
        // versions receives the EGL major and minor numbers, which are not used further.
        egl.eglInitialize(display, versions);
        // 配置
        int[] configAttr = {
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfig = new int[1];
        egl.eglChooseConfig(display, configAttr, configs, 1, numConfig);
        // Only the first matching config is taken. The pbuffer surface type requested in
        // configAttr is what allows eglCreatePbufferSurface below.
        EGLConfig config = configs[0];
        // 创建 EGLSurface
        int[] surfAttr = {
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE
        };
        EGLSurface surf = egl.eglCreatePbufferSurface(display, config, surfAttr);
        // 创建 EGLContext
        int[] ctxAttr = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 1,
                EGL10.EGL_NONE
        };
        // Client version 1 matches the GLES10 call used for the query.
        EGLContext ctx = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, ctxAttr);
        // 关联 EGLDisplay 以及 EGLSurface 对象
        egl.eglMakeCurrent(display, surf, surf, ctx);

        // 此时就可以调用 GL 查询该值
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        // 结束
        egl.eglMakeCurrent(display, egl.EGL_NO_SURFACE, egl.EGL_NO_SURFACE, egl.EGL_NO_CONTEXT);
        // The context is released before the surface and context are destroyed, and the display is
        // terminated last.
        egl.eglDestroySurface(display, surf);
        egl.eglDestroyContext(display, ctx);
        egl.eglTerminate(display);
        return maxSize[0];
    }

    /**
     * A thin alias; rewrite becomes copyFileContents' deleteSource.
     */
    public static void copyFile(File fromFile, File toFile, boolean rewrite) {
        copyFileContents(fromFile, toFile, rewrite);
    }

    /**
     * From Android 10 (Q) the app-specific external files folder is used, and before that the
     * shared external storage root. When storage is not mounted, the system root directory is
     * used, and a null folder yields an empty string.
     */
    public static String getStoragePath(Context ctx) {
        File file;
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = ctx.getExternalFilesDir(null);
            } else {
                file = Environment.getExternalStorageDirectory();
            }
        } else {
            file = Environment.getRootDirectory();
        }
        if (file == null) {
            return "";
        }
        return file.getAbsolutePath();
    }

    public static boolean isSupported() {
        return true;
    }

    /**
     * The third parameter both replaces an existing target and deletes the source after copying.
     * A failed copy keeps the source.
     */
    public static void copyFileContents(File sourceFile, File targetFile, boolean deleteSource) {
        // Missing, non-regular or unreadable sources return silently, so callers cannot tell that
        // nothing was copied.
        if (!sourceFile.exists()) {
            return;
        }
        if (!sourceFile.isFile()) {
            return;
        }
        if (!sourceFile.canRead()) {
            return;
        }
        // Parent folders are created first so the output stream can open, for example the
        // .smart_album folder that backupPhoto targets.
        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }
        // Without deleteSource an existing target is not deleted here, but opening the
        // FileOutputStream still truncates it.
        if (targetFile.exists() && deleteSource) {
            targetFile.delete();
        }
        try (FileInputStream fi = new FileInputStream(sourceFile);
             FileOutputStream fo = new FileOutputStream(targetFile)) {
            int count = 0;
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks until read signals the end of the file.
            while ((count = fi.read(buffer)) > 0) {
                fo.write(buffer, 0, count);
            }
        } catch (Exception e) {
            Log.e("readfile", e.getMessage());
            // This early return is why the source survives a failed copy; try-with-resources has
            // already closed both streams.
            return;
        }
        if (sourceFile.exists() && deleteSource) {
            sourceFile.delete();
        }
    }


    public static void scanMediaFile(Context context, File photoFile) {
        // The scan request is a broadcast, so indexing happens asynchronously after this returns.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(photoFile));
        context.sendBroadcast(scanIntent);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // Returns false at the first permission not granted; an empty array yields true.
        for (String permission : permissions) {
            boolean hasPermission = (ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED);
            if (!hasPermission) {
                return false;
            }
        }
        return true;
    }

    public static void shareVideo(Context context, String videoPath) {
        // The text includes the app name from the utility library. UriUtils.file2Uri turns the
        // path into the Uri placed in EXTRA_STREAM.
        final String shareText = "我正在使用" + com.blankj.utilcode.util.AppUtils.getAppName() + "，快来试试吧！https://m.app.example";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        File videoFile = new File(videoPath);
        Uri videoUri = UriUtils.file2Uri(videoFile);
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        shareIntent.setType("video/*");
        context.startActivity(shareIntent);
    }

    /**
     * 根据时间戳获取星期几
     *
     * @param dateTimestamp 时间戳
     * @return 返回星期几
     */
    public static String getWeekdayName(long dateTimestamp) {
        // Uses the device's default time zone, so the weekday follows local time; Sunday is
        // reached through the default branch.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(dateTimestamp));
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return "星期一";
            case Calendar.TUESDAY:
                return "星期二";
            case Calendar.WEDNESDAY:
                return "星期三";
            case Calendar.THURSDAY:
                return "星期四";
            case Calendar.FRIDAY:
                return "星期五";
            case Calendar.SATURDAY:
                return "星期六";
            default:
                return "星期日";
        }
    }

    /**
     * 将字节数组转换为文件并保存到指定路径
     *
     * @param bytes    字节数组
     * @param savePath 保存路径
     * @return 返回文件对象，写入失败时也会返回
     */
    public static File saveBytesToFile(byte[] bytes, String savePath) {
        // file is set before the stream opens, so a failed write still returns the File. It stays
        // null only if the File constructor itself throws, as with a null path.
        File file = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            file = new File(savePath);
            FileOutputStream outputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(outputStream);
            bufferedOutputStream.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    // Closing the buffered stream flushes its bytes and closes the underlying
                    // FileOutputStream.
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 获取视频的时长，单位（毫秒）
     *
     * @param path 视频文件路径
     * @return 视频时长（毫秒），失败返回0
     */
    static public long getVideoDuration(String path) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // Missing duration metadata makes parseLong throw on null; that is caught, so the
            // result is 0 like any other failure.
            retriever.setDataSource(path);
            String durationStr = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            return Long.parseLong(durationStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 给时间加几天
     *
     * @param currentDateStr 时间
     * @param daysToAdd      要加几天
     * @return 返回加上几天后的时间
     */
    public static String addDaysToDate(String currentDateStr, int daysToAdd) {
        // 定义日期格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        // 将字符串日期转换为Date对象
        Date currentDate;
        try {
            // An unparseable input falls back to the current date, so the result is today plus
            // daysToAdd.
            currentDate = dateFormat.parse(currentDateStr);
        } catch (ParseException e) {
            currentDate = new Date();
            e.printStackTrace();
        }
        // 创建Calendar对象
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls across month and year ends, and negative counts subtract. For
        // example, the 30th of a 31-day month plus 5 days gives the 4th of the next month.
        calendar.setTime(currentDate);
        // 将Calendar对象中的日期加上指定的天数
        calendar.add(Calendar.DAY_OF_MONTH, daysToAdd);
        // 获取新的日期
        Date newDate = calendar.getTime();
        // 将新的日期格式化为字符串
        return dateFormat.format(newDate);
    }

    /**
     * Fetches a server timestamp, then reports statisticalKey and statisticalType with ANDROID_ID
     * and the statistical app id and secret from BFYConfig. Both stages ignore results and errors,
     * and if the timestamp fails nothing is sent.
     */
    public static void reportStatistics(AppCompatActivity activity, String source, String statisticalKey, String statisticalType) {
        ContentResolver resolver = activity.getContentResolver();
        String android_id = Settings.System.getString(resolver, Settings.System.ANDROID_ID);
        PayRequest.getTimeStamp(new PayResultListener.TimeStampResult() {
            @Override
            public void onResult(String timeStamp) {
                PayRequest.reportError(activity, source, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), timeStamp, statisticalKey, statisticalType, android_id, new PayResultListener.ReportResult() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight)
            throws OutOfMemoryError {
        // Rotation 0 makes scaleAndRotateBitmap use createScaledBitmap.
        return scaleAndRotateBitmap(origin, newWidth, newHeight, 0);
    }

    /**
     * Fits a larger image inside the box while keeping its aspect ratio; when the image already
     * fits, the box size itself is used. For example, a 4000x3000 source and a 2000x2000 box give
     * sx 0.5 and sy about 0.67, so the height becomes 1500 and the result is 2000x1500.
     */
    public static Bitmap scaleAndRotateBitmap(Bitmap origin, int newWidth, int newHeight, int rotation)
            throws OutOfMemoryError {
        int width = origin.getWidth();
        int height = origin.getHeight();
        // For quarter turns the box is swapped so the fit is done on the unrotated image. For
        // example, a 4000x2000 source with a 1000x2000 box and rotation 90 is fitted to 2000x1000
        // and ends up 1000 wide by 2000 tall.
        if (rotation == 90 || rotation == 270) {
            int temp = newHeight;
            newHeight = newWidth;
            newWidth = temp;
        }
        if (width > newWidth || height > newHeight) {
            float sx = (float) newWidth / width;
            float sy = (float) newHeight / height;
            // Only one side is recomputed: the one of the smaller ratio sets the scale.
            if (sx < sy) {
                newHeight = (int) (height * sx);
            } else {
                newWidth = (int) (width * sy);
            }
        }
        Bitmap newBitmap;
        if (rotation == 0) {
            newBitmap = Bitmap.createScaledBitmap(origin, newWidth, newHeight, true);
        } else {
            Matrix matrix = new Matrix();
            matrix.postScale((float) newWidth / width, (float) newHeight / height);
            // The rotation is applied after the scale; createBitmap places the rotated result at
            // the origin.
            matrix.postRotate(rotation);
            // The whole source is taken; the matrix scales it to newWidth by newHeight, then rotates it.
            newBitmap = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        }
        return newBitmap;
    }

    //检查更新
    public static void checkUpdate(ResultCallback callback) {
        //处理审核问题
        boolean isAudit = BFYConfig.getOtherParamsForKey("update_version", "").equals("");
        // isAudit is computed once from the config stored before this refresh, and is true when
        // update_version is empty. After getParams reports back, callback (which must not be null)
        // gets its success value, and then the isAudit preference is cleared if that flag was set.
        BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
            @Override
            public void onResult(boolean success, String timeStamp) {
                if (success) {
                    BFYRequest.getParams(timeStamp, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean success) {
                            Log.e("asfafa0", "asd= " + BFYConfig.getOtherParamsForKey("isNeedAmend", ""));
                            callback.onResult(success);
                            if (isAudit) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                } else {
                    // Falls back to local epoch seconds so params are still requested when the
                    // server timestamp fails.
                    BFYRequest.getParams(String.valueOf(System.currentTimeMillis() / 1000),
                            BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                                @Override
                                public void onResult(boolean success) {
                                    callback.onResult(success);
                                    if (isAudit) {
                                        PreferenceUtil.put("isAudit", false);
                                    }
                                }
                            });
                }
            }
        });
    }

    public interface ResultCallback {
        void onResult(boolean success);
    }

    /**
     * 判断微信是是否可用
     */
    public static boolean isWechatInstalled(Context context) {
        // Linearly scans the full installed-package list for one fixed package name; a null list
        // counts as not installed.
        final String WECHAT_PACKAGE_NAME = "com.tencent.mm";
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(WECHAT_PACKAGE_NAME)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 支付宝是否安装
     */
    public static boolean isAlipayInstalled(Context context) {
        // Checks whether any installed activity can handle this custom-scheme VIEW intent, without
        // launching it.
        Uri alipayUri = Uri.parse("alipays://platformapi/startApp");
        Intent alipayIntent = new Intent(Intent.ACTION_VIEW, alipayUri);
        ComponentName componentName = alipayIntent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 是否展示广告
     * 审核模式下不展示
     * 广告状态关闭时也不展示
     */
    public static boolean isAdEnabled() {
        // Review state overrides the ad flag: in review this is false whatever isShowAdState
        // returns.
        return !BFYMethod.isReviewState() && BFYMethod.isShowAdState();
    }

    /**
     * True in the cases where isVipOrAdFree is true, plus when the stored expiry date is today or
     * later; false otherwise.
     */
    public static boolean shouldShowAd() {
        //        审核模式下直接返回 true
        if (BFYMethod.isReviewState()) {
            return true;
        }

        //        广告状态关闭时直接返回 true
        if (!BFYMethod.isShowAdState()) {
            return true;
        }

//        是VIP用户
        if (SPUtils.getInstance().getBoolean("isVip", false)) {
            return true;
        }

        // 判断vip时间是否已经过期
        int diff = AppUtils.compareDates(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"), AppUtils.getExpireDate());
        if (diff == 3 || diff == 2) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否是Vip或者是不展示广告
     */
    public static boolean isVipOrAdFree() {
        // Unlike shouldShowAd, this ignores the expiry date.
        return !isAdEnabled() || SPUtils.getInstance().getBoolean("isVip", false);
    }

    //版权
    public static String getCopyright(Context context) {
        return context.getString(R.string.copyright);
    }


    //启动页LOGO
    public static int getLogoResId() {
        return R.mipmap.ic_splash_logo;
    }

    //广告平台配置
    public static String getAdConfigJson() {
        // A fixed JSON string with two id fields; nothing here reads remote config.
        return "{\"gdt_id\":\"YOUR_GDT_APP_ID\",\"tt_id\":\"YOUR_TT_APP_ID\"}";
    }
}
