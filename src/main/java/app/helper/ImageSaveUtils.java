package app.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.MediaStore;

import java.io.File;

/**
 * Hands content to the system: text to the clipboard, a saved image to the gallery.
 */
public final class ImageSaveUtils {

    private ImageSaveUtils() {
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** Adds the image file at path to the gallery; answers whether that worked (false when the file is missing). */
    public static boolean saveImageToGallery(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        try {
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), path, file.getName(), null) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts the app anew from its launcher screen, closing every open screen. */
    public static void restartApp(android.app.Activity activity) {
        android.content.Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
