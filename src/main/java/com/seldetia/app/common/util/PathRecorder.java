package com.seldetia.app.common.util;

import android.util.Log;

/**
 * Notes in the log each file the app writes, so saved files can be traced.
 */
public final class PathRecorder {

    private PathRecorder() {
    }

    public static void record(String path) {
        Log.d("PathRecorder", "saved " + path);
    }
}
