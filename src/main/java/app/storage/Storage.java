/*
 * Resolves and caches the app's external storage folders and writes bitmaps as PNG files into
 * them. Each base folder is looked up from the application context on first use and kept in a
 * static field, and class loading logs all four. Subfolders such as Image, Video and Post are
 * created on demand by their getters. Save methods check the write permission before the bitmap
 * and return the written path, or null on any denial or failure.
 */
package app.storage;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import app.helper.AppUtils;

import com.seldetia.app.MyApplication;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.ui.dialog.SysPermDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Locale;

public class Storage {

    private static final String logTag = "[" + Storage.class.getSimpleName() + "] ";

    private static String cacheDir = null;
    private static String dataDir = null;
    private static String tempDir = null;
    private static String islandDir = null;

    static {
        Logger.e(logTag, "CACHE_BASE_DIR=" + getCacheDir());
        Logger.e(logTag, "DATA_BASE_DIR=" + getDataDir());
        Logger.e(logTag, "TEMP_BASE_DIR=" + getTempDir());
        Logger.e(logTag, "ISLAND_BASE_DIR=" + getIslandDir());
    }

    /**
     * Hex string of the digest of the input; returns the input unchanged if the algorithm is unavailable.
     */
    public static String hexDigest(String pass) {
        // tmp starts as the input so any algorithm failure returns the text unhashed instead of
        // null.
        String tmp = pass;
        try {
            MessageDigest m = MessageDigest.getInstance("");
            m.update(pass.getBytes());
            byte s[] = m.digest();
            String result = "";
            for (int i = 0; i < s.length; i++) {
                // Java bytes are signed, so negatives are shifted into 0 to 255: a byte of -1
                // becomes 255 and prints "ff".
                int a = s[i];
                if (a < 0) {
                    a = 256 + a;
                }
                // Pads values below 16 so each byte takes exactly two characters, for example 10
                // prints "0a", not "a".
                if (a < 16) {
                    result += "0";
                }
                result = result + Integer.toHexString(a);
            }
            tmp = result;
        } catch (NoSuchAlgorithmException e) {
        }
        return tmp;
    }

    public static final String createFileName(@NonNull String prefix, @NonNull String suffix) {
        // Only the part before the suffix is hashed, so the extension stays readable on the final
        // name.
        return hexDigest(DateFormat.format("", Calendar.getInstance(Locale.CHINA)) + "" + prefix) + suffix;
    }

    /**
     * Returns the grant state at call time; when not granted it also starts the request dialog but
     * still returns false, so the current save fails and only a later call can succeed.
     */
    private static boolean checkStoragePermission() {
        boolean right = AppUtils.hasPermissions(MyApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!right) {
            // 权限没有授权，先授权
            SysPermDialog.getInstance().checkPermissions(null, null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return right;
    }

    public static final String getLogDir(@NonNull Context ctx) {
        return ctx.getExternalFilesDir("agora") + "/log";
    }

    /** The engine's log file in the log folder; null when no log may be kept (a size limit or file count of 0). */
    public static String logFilePath(@NonNull Context ctx, long sizeLimit, long fileCount) {
        // The limits only decide whether a path is returned; they play no part in building it.
        if (sizeLimit <= 0 || fileCount <= 0) {
            return null;
        }
        return getLogDir(ctx) + "/agorasdk.log";
    }

    /**
     * A path is cached only when the folder resolves; the empty fallback is not stored, so later
     * calls try again.
     */
    public static String getCacheDir() {
        if (StringUtils.isNotEmpty(cacheDir)) {
            return cacheDir;
        }
        File file = MyApplication.getAppContext().getExternalCacheDir();
        if(file != null){
            cacheDir = file.getAbsolutePath();
            return cacheDir;
        }
        return "";
    }

    /**
     * Appends Image to the cache folder and creates any missing folders before returning the path.
     */
    public static final String getImageDir() {
        String imageDir = getCacheDir() + "/Image";
        File file = new File(imageDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return imageDir;
    }

    public static final String getVideoDir() {
        String videoDir = getCacheDir() + "/Video";
        File file = new File(videoDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return videoDir;
    }

    /**
     * Same caching rule as getCacheDir, but under the app's external files area in "data".
     */
    public static String getDataDir(){
        if(StringUtils.isNotEmpty(dataDir)){
            return dataDir;
        }
        File file = MyApplication.getAppContext().getExternalFilesDir("data");
        if(file != null){
            dataDir = file.getAbsolutePath();
            return dataDir;
        }
        return "";

    }
    /**
     * Same lookup and caching as getDataDir, using the "island" folder.
     */
    public static String getIslandDir(){
        if(StringUtils.isNotEmpty(islandDir)){
            return islandDir;
        }
        File file = MyApplication.getAppContext().getExternalFilesDir("island");
        if(file != null){
            islandDir = file.getAbsolutePath();
            return islandDir;
        }
        return "";

    }

    /**
     * Post sits under the data folder and is created if missing, which savePostImage relies on
     * before writing.
     */
    public static final String getPostDir() {
        String targetDir = getDataDir() + "/Post";
        File file = new File(targetDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return targetDir;
    }

    public static String getTempDir(){
        if(StringUtils.isNotEmpty(tempDir)){
            return tempDir;
        }
        File file = MyApplication.getAppContext().getExternalFilesDir("temp");
        if(file != null){
            tempDir = file.getAbsolutePath();
            return tempDir;
        }
        return "";
    }

    /**
     * Unlike getTempDir, this also creates the folder, so callers can write into the returned path
     * at once.
     */
    public static String ensureTempDirPath(){
        File dir = new File(getTempDir());
        if(!dir.exists()){
            dir.mkdirs();
        }
        return dir.getPath();
    }

    public static final String saveBitmap(Bitmap bitmap) {
        // Permission is checked before the null test, so even a null bitmap can raise the
        // permission dialog.
        if(!checkStoragePermission()){
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        String path = getImageDir() + File.separator + createFileName("bitmap", ".png");
        String result = null;
        try {
            FileOutputStream f = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
            result = path;
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Same output as saveBitmap, but the stream is closed in finally whether or not compression
     * succeeded.
     */
    public static final String saveBitmapToImageDir(Bitmap bitmap) {
        if(!checkStoragePermission()){
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        String path = getImageDir() + File.separator + createFileName("bitmap", ".png");
        String result = null;
        FileOutputStream f = null;
        try {
            f = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
            result = path;
        } catch (Exception ex) {
        } finally {
            try {
                if (f != null) {
                    f.close();
                }
            } catch (Exception ex) {
            }
        }
        return result;
    }

    /**
     * 图片存储到Post文件夹中
     */
    public static final String savePostImage(@NonNull Activity ctx, Bitmap bitmap) {
        if(!checkStoragePermission()){
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        // The bitmap is written twice: once to a local file in Post and once into the shared image
        // collection.
        String path = getPostDir() + File.separator + createFileName("post", ".png");
        String result = null;
        FileOutputStream f = null;
        OutputStream fos = null;
        try {
            f = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "post");
            values.put(MediaStore.Images.Media.DESCRIPTION, "post");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // If this insert or the stream that follows throws, the local file may already exist,
            // yet the method still returns null.
            Uri insertToPostUri = ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            fos = ctx.getContentResolver().openOutputStream(insertToPostUri);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            result = path;
        } catch (Exception ex) {
        } finally {
            // Each stream is closed in its own try, so a failure closing the file stream does not
            // skip closing the other.
            try {
                if (f != null) {
                    f.close();
                }
            } catch (Exception ex) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception ex) {
            }
        }
        return result;
    }
}
