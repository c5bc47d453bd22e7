package com.seldetia.app.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts for display.
 */
public final class TimeFormatter {

    /** The client's local time sent with each request, e.g. "2024-05-01 13:05:09". */
    public static final SimpleDateFormat clientTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /** Date and time to the second for log lines, e.g. "2024-05-01 13:05:09". */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private TimeFormatter() {
    }

    /** Date and time of day, e.g. "2024-05-01 13:05". */
    public static String formatFullTime(long timeMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMs));
    }
}
