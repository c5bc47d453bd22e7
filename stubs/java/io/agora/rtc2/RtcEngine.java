// Stand-in for the Agora RTC 4.x SDK (io.agora.rtc:full-sdk, package io.agora.rtc2), whose engine is
// native code that does not run here. A plain host-service stand-in with no audio: joining a channel
// succeeds at once in a channel of one (the handler hears onJoinChannelSuccess/onLeaveChannel), settings
// are accepted (0), and data streams work only while joined.
package io.agora.rtc2;

public class RtcEngine {
    private final IRtcEngineEventHandler handler;
    private String channel;
    private int nextStreamId = 1;

    private RtcEngine(RtcEngineConfig config) {
        this.handler = config.mEventHandler;
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null || config.mAppId == null || config.mAppId.isEmpty()) {
            throw new IllegalArgumentException("RtcEngineConfig needs a context and an app id");
        }
        return new RtcEngine(config);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        channel = channelName;
        if (handler != null) handler.onJoinChannelSuccess(channelName, uid, 0);
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        channel = null;
        if (handler != null) handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        return 0;
    }

    public int createDataStream(DataStreamConfig config) {
        return nextStreamId++;
    }

    /** Sends to the channel; -1 when not in a channel or for a stream never created. */
    public int sendStreamMessage(int streamId, byte[] message) {
        return channel != null && streamId > 0 && streamId < nextStreamId ? 0 : -1;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return 0;
    }

    public int enableInEarMonitoring(boolean enabled) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int setLogFilter(int filter) {
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }
}
