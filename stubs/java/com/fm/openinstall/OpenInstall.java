// Stand-in for the OpenInstall SDK (com.fm.openinstall, a jar download only). A plain host-service
// stand-in: the install/wake-up parameters live on OpenInstall's servers, which are not reached here, so
// no wake-up is handled and the install query finishes with no data.
package com.fm.openinstall;

import android.content.Intent;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    /** Starts the SDK; with no OpenInstall server here there is nothing to set up. */
    public static void init(android.content.Context context) {
    }

    /** Returns whether the intent is a wake-up that the adapter will hear about; none is here. */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        return false;
    }

    public static void getInstall(AppInstallListener listener) {
        listener.onInstallFinish(new AppData("", null), null);
    }
}
