// Stand-in for the OpenInstall SDK (com.fm.openinstall): hears the parameters of the install.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

public interface AppInstallListener {
    void onInstallFinish(AppData appData, Error error);
}
