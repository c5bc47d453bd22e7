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

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
