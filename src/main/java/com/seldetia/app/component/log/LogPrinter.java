package com.seldetia.app.component.log;

import android.util.Log;

/**
 * Sends Logger output to Android's Log.println. isLoggable lets through only INFO, WARN and ERROR
 * (priorities strictly between DEBUG and ASSERT) and the custom level 32. The throwable passed to
 * write is not printed.
 */
public class LogPrinter extends Logger.Printer {

    // level 32 is printed at debug priority
    @Override
    protected void write(
        int level, String tag, String msg, Throwable e
    ) {
        Log.println(level == 32 ? Log.DEBUG : level, tag, msg);
    }

    @Override
    final String getTag() {
        return "dodo/log";
    }

    @Override
    protected boolean isLoggable(String tag, int level) {
        return level > Log.DEBUG && level < Log.ASSERT || level == 32;
    }

}
