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
}
