package app.helper;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: its size for the settings page, clearing it, and file sizes for display.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    /** Size of the internal and external cache folders, formatted (e.g. "1.5MB"). */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatFileSize(size);
    }

    /** Deletes everything inside the internal and external cache folders. */
    public static void clearAppCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /** Bytes as B, KB, MB or GB with up to two decimals; 0 gives "0KB". */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0KB";
        }
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String text = String.format(Locale.US, "%.2f", value);
        // 1.50 -> 1.5, 2.00 -> 2
        text = text.replaceAll("0+$", "").replaceAll("\\.$", "");
        return text + units[unit];
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
