package format;

import java.util.Locale;

/**
 * A byte count as the image viewer shows it on its "original" button: B, KB or MB with at most
 * one decimal (1536 gives "1.5KB").
 */
public final class FileSizeFormatter {

    private FileSizeFormatter() {
    }

    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return trim(bytes / 1024.0) + "KB";
        }
        return trim(bytes / (1024.0 * 1024.0)) + "MB";
    }

    private static String trim(double value) {
        String s = String.format(Locale.US, "%.1f", value);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }
}
