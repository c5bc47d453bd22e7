package com.seldetia.app.common.util;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts for display.
 */
public final class TimeFormatter {

    /** The client's local time sent with each request, e.g. "2024-05-01 13:05:09". */
    public static final SimpleDateFormat clientTimeFormat = lockedFormat("yyyy-MM-dd HH:mm:ss");

    /** Date and time to the second for log lines, e.g. "2024-05-01 13:05:09". */
    public static final SimpleDateFormat dateFormat = lockedFormat("yyyy-MM-dd HH:mm:ss");

    private TimeFormatter() {
    }

    private static SimpleDateFormat lockedFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()) {
            @Override
            public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
                return super.format(date, toAppendTo, pos);
            }

            @Override
            public synchronized Date parse(String text, ParsePosition pos) {
                return super.parse(text, pos);
            }
        };
    }

    /** Date and time of day, e.g. "2024-05-01 13:05". */
    public static String formatFullTime(long timeMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMs));
    }
}
