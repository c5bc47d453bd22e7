/*
 * Runs once when the main thread's message queue goes idle and checks for a newer editor package.
 * It compares the cached remote version with the version saved in MMKV. When the remote one is
 * newer, it downloads the zip into the app's files directory. In the download's end callback it
 * unzips the zip into files/editor and then stores the new version. The stored version only
 * changes after a successful unzip, so a failed unzip still looks like a pending update on the
 * next comparison.
 */
package app.download;

import android.os.MessageQueue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.helper.ZipUtils;
import app.prefs.MmkvStore;

import com.seldetia.app.MyApplication;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.entity.island.EditorVersionEntity;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.upgradge.IsPostEditorUpgradeHelper;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

public class EditorUpgradeIdleHandler implements MessageQueue.IdleHandler {

    @Override
    public boolean queueIdle() {
        EditorVersionEntity editorVersion = IsPostEditorUpgradeHelper
                .Companion.getCachedVersion();
        // With no cached version there is nothing to compare; returning false removes this handler
        // from the queue, so it will not run again on later idle moments.
        if (editorVersion == null) {
            return false;
        }

        String newVersion = editorVersion.getVersion();
        // A device that never stored a version reads the default "0.1", so the first remote
        // version that compares higher triggers a download.
        String localVersion = MmkvStore.getString("dodo_editor_local_version", "0.1");
        // Only a comparison result of exactly 1 starts a download; every other result falls
        // through to the final return false.
        if (ColorUtils.ColorHelper.compareVersions(newVersion, localVersion) == 1) {
            // 在这里执行升级逻辑

            String name = "/dodo_editor_" + editorVersion.getVersion() + ".zip";
            // The file name embeds the version, so each version gets its own zip under the files
            // directory, e.g. version 2.3 is saved as dodo_editor_2.3.zip.
            DownloadTask task = FileDownloadManager.createTask(
                    editorVersion.getLink(),
                    MyApplication.getInstance().getFilesDir(), name);

            task.enqueue(new DownloadListener1() {


                @Override
                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                }

                // taskEnd is called for every end cause, including errors; only the file's
                // existence is checked, not the cause.
                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause,
                        @NonNull Listener1Assist.Listener1Model model) {
                    // 下载结束后，若文件存在则解压到 editor 目录
                    if (task.getFile() != null && task.getFile().exists()) {
                        Logger.log("EditorUpgradeMode downlaod success!" + task.getFile().getPath());
                        // The version is saved after the unzip call inside the same try, so an
                        // exception while unzipping skips the save and the old version remains.
                        try {
                            // 解压文件到 filesDir/editor
                            ZipUtils.unzipFile(task.getFile().getPath(), MyApplication.getInstance().getFilesDir() + "/editor");
                            // 保存版本信息
                            MmkvStore.putString("dodo_editor_local_version", editorVersion.getVersion());

                            // 解压完毕。
                        } catch (Exception e) {
                            Logger.log("EditorUpgradeMode unzip failed! " + task.getFile().getPath() + " " + e);
                        }
                    }
                }

                @Override
                public void connected(@NonNull DownloadTask task, int blockIndex, long currentOffset, long totalLength) {

                }

                @Override
                public void progress(@NonNull DownloadTask task, final long currentOffset, final long totalLength) {

                }

                @Override
                public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model info) {

                }
            });
        }

        // 不在有任何空闲消息时，不在执行事件
        return false;
    }
}
