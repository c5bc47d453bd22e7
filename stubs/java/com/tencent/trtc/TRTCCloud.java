// Stand-in for the TRTC voice SDK (com.tencent.liteav:LiteAVSDK_TRTC), whose engine is native code that
// does not run here. A plain host-service stand-in with no audio: entering a room succeeds at once in a
// room of one, leaving reports the exit, and settings are accepted.
package com.tencent.trtc;

import android.content.Context;

public class TRTCCloud {
    private static TRTCCloud instance;

    private TRTCCloudListener listener;
    private String roomId;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public static void setLogCompressEnabled(boolean enabled) {
    }

    public static void setConsoleEnabled(boolean enabled) {
    }

    public static void setLogLevel(int level) {
    }

    public static void setLogDirPath(String path) {
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void setAudioRoute(int route) {
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        roomId = params.strRoomId;
        // A positive result is the time the entry took, in ms.
        if (listener != null) listener.onEnterRoom(1);
    }

    public void exitRoom() {
        boolean wasIn = roomId != null;
        roomId = null;
        if (wasIn && listener != null) listener.onExitRoom(0);
    }

    public void setAudioCaptureVolume(int volume) {
    }

    public void setAudioPlayoutVolume(int volume) {
    }

    public void enableAudioVolumeEvaluation(int interval, boolean enableVad) {
    }

    public void startLocalAudio(int quality) {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public String callExperimentalAPI(String jsonStr) {
        return null;
    }

    /** Sends a message into the room; false when not in a room. */
    public boolean sendSEIMsg(byte[] data, int repeatCount) {
        return roomId != null;
    }
}
