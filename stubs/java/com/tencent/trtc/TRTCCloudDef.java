// Stand-in for the TRTC voice SDK (com.tencent.liteav:LiteAVSDK_TRTC), whose engine is native code that
// does not run here: the parameter and event types the app uses.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_AUDIO_ROUTE_SPEAKER = 0;

    /** Room-entry parameters. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public String strRoomId;
        public int role;
        public String privateMapKey;
    }

    /** A user's network quality. */
    public static class TRTCQuality {
        public String userId;
        public int quality;
    }

    /** A user's speaking volume. */
    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }
}
