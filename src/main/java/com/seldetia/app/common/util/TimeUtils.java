package com.seldetia.app.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private TimeUtils() {
    }

    /**
     * A time within a day of now shows as "HH:mm" (callers prefix "明天 " themselves); any other
     * time shows as its date, "yyyy.MM.dd".
     */
    public static String formatTime(long timeMs) {
        String pattern = Math.abs(System.currentTimeMillis() - timeMs) < DAY_MS ? "HH:mm" : "yyyy.MM.dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMs));
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
