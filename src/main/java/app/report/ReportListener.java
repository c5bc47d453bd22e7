package app.report;

/**
 * Hears what a voice engine reports about the users in its channel (RtcEventBridge and
 * TrtcVoiceEngine call it; IsLiveManager's VoiceEventCallback implements it).
 */
public interface ReportListener {
    /** Volumes of the users speaking now; uid 0 is the local user. */
    void onAudioVolumeIndication(SpeakerVolume[] speakers, int totalVolume);

    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onUserMuteAudio(int uid, boolean muted);

    void onUserOffline(int uid, int reason);
}
