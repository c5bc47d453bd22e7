package com.seldetia.app.common.util;

import android.icu.util.ChineseCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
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

    /** A span as "N秒", "N分钟", "N小时" or "N天" (callers add "前"); negative spans count as zero. */
    public static String formatElapsed(long spanMs) {
        long seconds = Math.max(0L, spanMs) / 1000;
        if (seconds < 60) {
            return seconds + "秒";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟";
        } else if (seconds < 24 * 3600) {
            return seconds / 3600 + "小时";
        }
        return seconds / (24 * 3600) + "天";
    }

    /** How long ago the time was: "刚刚" within a minute, else as formatElapsed followed by "前". */
    public static String formatLastUpdate(long timeMs) {
        long span = System.currentTimeMillis() - timeMs;
        return span < 60_000 ? "刚刚" : formatElapsed(span) + "前";
    }

    /** The last millisecond of the local day that holds the time. */
    public static long getDayEnd(long timeMs) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /** True during the Spring Festival: the 1st to the 15th of the first month of the Chinese calendar. */
    public static boolean isFestivalTime() {
        ChineseCalendar calendar = new ChineseCalendar();
        return calendar.get(ChineseCalendar.MONTH) == 0 && calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 0
                && calendar.get(ChineseCalendar.DAY_OF_MONTH) <= 15;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
