package saver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;

import app.helper.ImageSaveUtils;
import toast.ToastUtils2;

/**
 * Saves the picture at a url to the system gallery: Glide fetches the file (from its cache when it
 * has it) off the main thread, then the file is added to the gallery and a toast tells the result.
 */
public final class ImageSaver {

    private ImageSaver() {
    }

    public static void save(Context context, String url) {
        if (url == null || url.isEmpty()) {
            ToastUtils2.show("保存失败");
            return;
        }
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean saved;
            try {
                File file = Glide.with(app).downloadOnly().load(url).submit().get();
                saved = file != null && ImageSaveUtils.saveImageToGallery(app, file.getAbsolutePath());
            } catch (Exception e) {
                saved = false;
            }
            final boolean ok = saved;
            main.post(() -> ToastUtils2.show(ok ? "已保存到相册" : "保存失败"));
        }).start();
    }
}
