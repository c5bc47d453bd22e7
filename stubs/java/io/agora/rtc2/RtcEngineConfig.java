// Stand-in for the Agora RTC 4.x SDK (io.agora.rtc2): what RtcEngine.create takes.
package io.agora.rtc2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Lacks the SDK's channel profile and area code settings.
 */
public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    public LogConfig mLogConfig;
    public final List<String> mExtensionList = new ArrayList<>();

    public void addExtension(String providerName) {
        mExtensionList.add(providerName);
    }

    public static class LogConfig {
        public String filePath;
        public int fileSizeInKB;
        public int level;
    }
}
