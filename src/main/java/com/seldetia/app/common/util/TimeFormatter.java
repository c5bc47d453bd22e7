package com.seldetia.app.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts for display.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /** Date and time of day, e.g. "2024-05-01 13:05". */
    public static String formatFullTime(long timeMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMs));
    }
}
