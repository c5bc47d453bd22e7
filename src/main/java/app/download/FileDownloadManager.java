/*
 * Wraps OkDownload to run tagged downloads and fan their events out to registered callbacks.
 * startDownload records the caller's tag per URL and enqueues the task with one shared listener,
 * unless the task is already running. That listener reports progress, copies finished files from
 * the cache directory into the public Downloads directory and notifies every callback. It then
 * drops the URL's tags. A built-in callback registers finished .mp4 files with the media store. A
 * lazily loaded name-to-path history map is kept in memory and written to FileCache as JSON only
 * when saveHistory is called.
 */
package app.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import toast.ToastUtils2;

import com.seldetia.app.MyApplication;
import com.seldetia.app.island.util.FileCache;
import com.seldetia.app.island.util.FileUtils;
import com.seldetia.app.component.log.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileDownloadManager {
    /**
     * Implementations receive the tag list stored in taskTags for the task's URL; it is null for
     * tasks that were never started through startDownload.
     */
    public interface DownloadCallback {
        void onFinished(DownloadTask task, List<String> tags);
        void onError(DownloadTask task, Exception exception, List<String> tags);

        void onProgress(DownloadTask task, int progress, List<String> tags);
    }
    /**
     * Null means the history must be read again from FileCache; saveHistory sets it back to null
     * after writing.
     */
    private static HashMap<String,String> historyCache = null;

    // 任务的回调函数，可以有多个，每个任务可以忽略加入多个tag，主要是区分是谁添加的任务
    private static final List<DownloadCallback> listeners = new ArrayList<>();

    /**
     * The copied file's path comes from the redirect location set in completed; canceled and warn
     * also call onFinished without any copy step.
     */
    private static final DownloadCallback mediaScanListener = new DownloadCallback() {
        @Override
        public void onFinished(DownloadTask task, List<String> tags) {
            // 视频则写入系统相册并通知媒体扫描
            if (task.getFilename().endsWith(".mp4") && task.getRedirectLocation() != null) {
                ToastUtils2.show("已保存到系统相册");
                File newFile = new File(task.getRedirectLocation());
                ContentResolver resolver = MyApplication.getAppContext().getContentResolver();
                ContentValues values = buildMediaValues(
                        MyApplication.getAppContext(),
                        newFile,
                        System.currentTimeMillis()
                );
                // The row is inserted under the external video collection, then a scan broadcast
                // is sent for the same file.
                resolver.insert(
                        android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        values
                );
                Intent scanIntent =
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                scanIntent.setData(FileUtils.INSTANCE.getFileUri(newFile,false));
                MyApplication.getAppContext().sendBroadcast(scanIntent);
            }
        }

        @Override
        public void onError(DownloadTask task, Exception exception, List<String> tags) {

        }

        @Override
        public void onProgress(DownloadTask task, int progress, List<String> tags) {

        }
    };

    static {
        // Added in the static initializer, so it is always first in the list and runs before any
        // callback added through addListener.
        listeners.add(mediaScanListener);
    }

    // 统一的下载进度回调
    private static final DownloadListener3 progressListener = new DownloadListener3() {
        @Override
        public void connected(@NonNull DownloadTask task, int blockIndex, long currentOffset, long totalLength) {
            Logger.log("SendFile " + task.getFilename() + " path:" + task.getFile().getAbsolutePath() + " connected: ");
        }

        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
            if (totalLength <= 0) return;
            // An offset past the total is wrapped back, e.g. offset 150 of total 100 becomes 50,
            // giving 50 percent.
            if (currentOffset > totalLength) {
                currentOffset -= totalLength;
            }

            // Float division truncated to int, e.g. 999 of 1000 bytes gives 99, so only a complete
            // read reaches 100.
            int progress = (int) (currentOffset * 100.0f / totalLength);
            // History is recorded as soon as progress hits 100, before completed runs; repeated
            // 100 callbacks just overwrite the same key.
            if (progress >= 100) {
                addHistory(task.getFilename(), getDownloadPath(task.getFilename()));
            }
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onProgress(task, progress, taskTags.get(task.getUrl()));
            }
            Logger.log("SendFile " + task.getFilename() + " progress:" + currentOffset + " " + totalLength + " " + progress);
        }

        @Override
        public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
            Logger.log("SendFile " + task.getFilename() + " retry: ");
        }

        @Override
        protected void canceled(@NonNull DownloadTask task) {
            Logger.log("SendFile " + task.getFilename() + " canceled");
            for (int i = 0; i < listeners.size(); i++) {
                // A canceled task is reported to callbacks as finished, not as an error.
                listeners.get(i).onFinished(task,  taskTags.get(task.getUrl()));
            }
            // 关闭任务
            finishTask(task);
        }

        @Override
        protected void completed(@NonNull DownloadTask task) {
            // History stores the Downloads path built from the file name, written before the copy
            // into Downloads is made.
            addHistory(task.getFilename(), getDownloadPath(task.getFilename()));
            Logger.log("SendFile " + task.getFilename() + " completed");
            // The cached file is replaced by a copy; the redirect location is only updated when a
            // copy comes back and is how callbacks like mediaScanListener find it.
            File file = finalizeDownloadedFile(task.getFile());
            if (file != null) {
                task.setRedirectLocation(file.getAbsolutePath());
            }
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onFinished(task,  taskTags.get(task.getUrl()));
            }
            // 关闭任务
            finishTask(task);
        }

        @Override
        protected void error(@NonNull DownloadTask task, @NonNull Exception cause) {
            Logger.log("SendFile " + task.getFilename() + " error:" + cause.getMessage());
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onError(task, cause,  taskTags.get(task.getUrl()));
            }
            // 关闭任务
            finishTask(task);
        }

        @Override
        protected void started(@NonNull DownloadTask task) {
            Logger.log("SendFile " + task.getFilename() + " started");
        }

        @Override
        protected void warn(@NonNull DownloadTask task) {
            Logger.log("SendFile " + task.getFilename() + " warn: " + (task.getFile() != null && task.getFile().exists()));
            for (int i = 0; i < listeners.size(); i++) {
                // Handled like cancellation: callbacks get onFinished and the tags are dropped.
                listeners.get(i).onFinished(task,  taskTags.get(task.getUrl()));
            }
            // 关闭任务
            finishTask(task);
        }
    };
    /**
     * Keyed by URL, so downloads of the same URL under different file names share one tag list.
     */
    public static final Map<String,List<String>> taskTags = new HashMap<>();


    /**
     * Changes stay in memory until saveHistory writes them out.
     */
    public static void addHistory(String key,String value){
        Logger.log("SendFile add History：" + key + " " + value);
        getHistory().put(key,value);
    }
    public static void addListener(DownloadCallback listener) {
        listeners.add(listener);
    }
    /**
     * Checks only the Downloads path derived from the name, not the history map.
     */
    public static boolean isFileDownloaded(String fileName) {
        File file = new File(getDownloadPath(fileName));
        return FileUtils.INSTANCE.fileExists(file);
    }
    /**
     * Does nothing if history was never loaded; after writing, the next access reloads the JSON
     * from FileCache.
     */
    public static void saveHistory(){
        if(historyCache != null){
            String json = new Gson().toJson(historyCache);
            Logger.log("SendFile getUploadHistory: save :" + json);
            FileCache.getInstance(MyApplication.getInstance().getCacheDir()).put("FILE_HISTORY",json);
            historyCache = null;
        }
    }
    /**
     * A missing file is first created empty, so even an absent download yields a copy in
     * Downloads; null is returned only when file is null or could not be created. The original is
     * deleted after the copy and the delete result is only logged.
     */
    private static File finalizeDownloadedFile(File file) {
        if (file != null && !file.exists()) {
            try {
                Logger.log("SendFile download file no exist，create new file：" + file.createNewFile());
            } catch (IOException e) {
                e.printStackTrace();
                Logger.log("SendFile download file no exist，create new file error：" + e.getMessage());
            }
        }
        if (file != null && file.exists()) {
            // 结束时，复制到[系统下载目录]下
            File newFile = FileUtils.INSTANCE.copyFileToDownloads(file);
            Logger.log("SendFile download file copy complete! delete original file:" + file.delete());
            return  newFile;
        } else {
            Logger.log("SendFile download file no exist!");
            return  null;
        }
    }
    /**
     * One connection and no pre-allocation; callbacks go to the UI thread at most every 100 ms,
     * and an already completed file lets the task pass without downloading again. Data is read in
     * 4096-byte chunks, flushed at 16384 and synced at 65536 bytes or every 2000 ms.
     */
    public static DownloadTask createTask(String url, File parentPath, String filename) {
        return new DownloadTask.Builder(url, parentPath)
                .setFilename(filename)
                .setPassIfAlreadyCompleted(true)
                .setConnectionCount(1)
                .setPreAllocateLength(false)
                .setMinIntervalMillisCallbackProcess(100)
                .setWifiRequired(false)
                .setAutoCallbackToUIThread(true)
                .setPriority(0)
                .setReadBufferSize(4096)
                .setFlushBufferSize(16384)
                .setSyncBufferSize(65536)
                .setSyncBufferIntervalMillis(2000)
                .build();
    }
    /**
     * startDownload uses this, so files land in cacheDir first and completed later copies them to
     * Downloads.
     */
    public static DownloadTask createCacheTask(String url,String filename){
        // 路径为cacheDir
        return  createTask(url, MyApplication.getInstance().getCacheDir(),filename);
    }

    /**
     * Missing or empty JSON gives an empty map; unparseable JSON is removed from FileCache and
     * replaced by an empty map, so the bad entry is not read again.
     */
    private static HashMap<String, String> getHistory() {
        if(historyCache == null){
            String historyStr = FileCache.getInstance(MyApplication.getInstance().getCacheDir()).getAsString("FILE_HISTORY");
            Logger.log("SendFile getDownloadHistory: get：" + historyStr);
            if(!TextUtils.isEmpty(historyStr)) {
                try {
                    historyCache = new Gson().fromJson(historyStr, new TypeToken<HashMap<String, String>>() {}.getType());
                }catch (Exception e){
                    Logger.log("SendFile getDownloadHistory: error: " + historyStr);
                    FileCache.getInstance(MyApplication.getInstance().getCacheDir()).remove("FILE_HISTORY");
                    historyCache = new HashMap<>();
                }
            }else{
                historyCache = new HashMap<>();
            }
        }
        return historyCache;
    }
    public static String getHistoryEntry(String key){
        Logger.log("SendFile get History：" + key + " " + getHistory().get(key));
        return getHistory().get(key);
    }

    /**
     * E.g. "a.mp4" gives the public Downloads directory path followed by "/a.mp4".
     */
    public static String getDownloadPath(String file){
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/"+file;
    }
    /**
     * The MIME type is always video/mp4, and the taken, modified and added dates all get the same
     * timeMillis value.
     */
    public static ContentValues buildMediaValues(Context context, File file, long timeMillis) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.DATE_TAKEN, timeMillis);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, timeMillis);
        values.put(MediaStore.MediaColumns.DATE_ADDED, timeMillis);
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        return  values;
    }
    public static boolean hasHistory(String key) {
        Logger.log("SendFile isContent History：" + key + " " + getHistory().containsKey(key));
        return getHistory().containsKey(key);
    }
    public static void removeHistory(String key){
        Logger.log("SendFile remove History：" + key);
        getHistory().remove(key);
    }

    /**
     * Removes only one matching entry; mediaScanListener is private, so outside code cannot remove
     * it.
     */
    public static void removeListener(DownloadCallback listener) {
        listeners.remove(listener);
        Logger.log("SendFile listeners size : " + listeners.size());
    }
    /**
     * The tag is added before the status check, and a repeated tag for the same URL is not added
     * twice.
     */
    public static void startDownload(String url,String filename, String tag){
        DownloadTask task = createCacheTask(url,filename);
        Logger.log("SendFile startDownloadTask: 增加TK " + tag);
        if(taskTags.containsKey(url)){
            List<String> tags = taskTags.get(url);
            if(!tags.contains(tag)) {
                tags.add(tag);
            }
        }else{
            List<String> tags = new ArrayList<>();
            tags.add(tag);
            taskTags.put(url,tags);
        }
        StatusUtil.Status status = StatusUtil.getStatus(task);
        Logger.log("SendFile task " + filename + " 状态：" + status.name());
        // A running task keeps its existing listener; the new tag is already in the shared list,
        // so that task's later callbacks include it.
        if(status != StatusUtil.Status.RUNNING){
            task.enqueue(progressListener);
        }
    }
    /**
     * Drops the whole tag list for the URL, so a later startDownload of the same URL starts a
     * fresh list.
     */
    private static void finishTask(@NonNull DownloadTask task) {
        String key = task.getUrl();
        List<String> tags = taskTags.get(key);
        Logger.log("SendFile taskClose: 移除任务:" + key + " tk数：" + (tags == null ? 0 : tags.size()));
        taskTags.remove(task.getUrl());
    }

}
