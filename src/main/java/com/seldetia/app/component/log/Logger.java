/*
 * Passes each call straight to android.util.Log, and the method sets the level. d, debug,
 * debugTagged and one-argument log go to debug; info, f and two-argument log go to info; warn goes
 * to warning; e, error and exception go to error. Methods without a tag parameter use TAG.
 */
package com.seldetia.app.component.log;

import android.util.Log;

/**
 * The app's log facade.
 */
public final class Logger {

    private static final String TAG = "dodo/log";

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Unlike log(msg), which writes at debug level, this overload writes at info.
     */
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(Throwable e) {
        // String.valueOf makes the throwable's toString the message, or the text null for a null
        // throwable, and passing the throwable as well adds its stack trace.
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** A line for the log file: written at info level. */
    public static void f(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debugTagged(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void exception(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(Throwable e, String msg) {
        Log.e(TAG, msg, e);
    }

    /** A log output: writes the lines its isLoggable lets through. */
    public abstract static class Printer {
        protected abstract void write(int level, String tag, String msg, Throwable e);

        String getTag() {
            return TAG;
        }

        /**
         * By default every tag and level passes; a subclass overrides this to filter.
         */
        protected boolean isLoggable(String tag, int level) {
            return true;
        }
    }
}
