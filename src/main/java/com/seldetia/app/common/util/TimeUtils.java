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

    /** A span in milliseconds as "HH:mm:ss"; hours run past 24 and negative spans show as zero. */
    public static String formatCountdown(long spanMs) {
        long seconds = Math.max(0L, spanMs) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Whole seconds from now until the given time, negative once it has passed. */
    public static long remainingSeconds(long timeMs) {
        return (timeMs - System.currentTimeMillis()) / 1000;
    }

    /** Whole days from the first time to the second (24-hour spans; negative when the second is earlier). */
    public static long daysBetween(long fromMs, long toMs) {
        return (toMs - fromMs) / DAY_MS;
    }

    /** A number of days in milliseconds. */
    public static long daysToMillis(int days) {
        return days * DAY_MS;
    }

    /** True when the time lies less than a day before now (0, never set, is not recent). */
    public static boolean isRecent(long timeMs) {
        long age = System.currentTimeMillis() - timeMs;
        return age >= 0 && age < DAY_MS;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
