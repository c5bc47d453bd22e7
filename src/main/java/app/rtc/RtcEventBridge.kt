/*
 * Adapts Agora engine callbacks for the app: one anonymous IRtcEngineEventHandler logs events and
 * forwards a subset to an optional ReportListener. It keeps the current channel name, setting it
 * on join success and clearing it on leave, and RtcEngineManager reads it through channelName.
 * Volume indications, network quality, remote audio mute and user-offline events are forwarded.
 * Any of these forwards is skipped while no listener is set. The other callbacks only log or are
 * empty.
 */
package app.rtc

import android.content.Context
import app.report.ReportListener
import app.report.SpeakerVolume
import com.seldetia.app.component.log.Logger
import io.agora.rtc2.IRtcEngineEventHandler

class RtcEventBridge(context: Context, config: ChannelState) {

    /**
     * Holds the name of the channel the engine confirmed joining, or null once left.
     */
    private var channel: String? = null
    private var listener: ReportListener? = null

    /**
     * The manager passes this handler into RtcEngineConfig, so it must exist before the engine is
     * created.
     */
    val eventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {
        /**
         * Called when the local audio mixing file playback finishes.
         * 当本地的混音文件播放结束时，该回调被触发。
         */
        override fun onAudioMixingFinished() {
            Logger.debugTagged(TAG, "--- onAudioMixingFinished")
        }

        /**
         * The route of the local audio device is changed.
         */
        override fun onAudioRouteChanged(routing: Int) {
            Logger.debugTagged(TAG, "Audio Route is changed to $routing")
        }

        override fun onAudioVolumeIndication(
            speakers: Array<AudioVolumeInfo?>,
            totalVolume: Int
        ) {
            // Builds a SpeakerVolume array of the same length, copying each speaker's uid and
            // volume by index. Three speakers produce three entries in the same order.
            val info = arrayOfNulls<SpeakerVolume>(speakers.size)
            for (i in speakers.indices) {
                info[i] = SpeakerVolume()
                info[i]!!.uid = speakers[i]!!.uid
                info[i]!!.volume = speakers[i]!!.volume
            }
            listener?.onAudioVolumeIndication(info, totalVolume)
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
        }

        override fun onError(err: Int) {
            super.onError(err)
            Logger.debugTagged(TAG, "--- onError, err=$err")
        }

        override fun onFirstRemoteVideoDecoded(
            uid: Int,
            width: Int,
            height: Int,
            elapsed: Int
        ) {
            Logger.debugTagged(TAG, "--- onFirstRemoteVideoDecoded, uid=$uid")
        }

        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            Logger.debugTagged(TAG, "--- onJoinChannelSuccess, channel=$channel, uid=$uid")
            // The qualified this is needed because the callback parameter has the same name as the
            // field.
            this@RtcEventBridge.channel = channel
        }

        override fun onLastmileQuality(quality: Int) {
        }

        override fun onLeaveChannel(stats: RtcStats) {
            Logger.debugTagged(TAG, "--- onLeaveChannel")
            // Clearing the name makes isInChannel false for every channel.
            channel = null
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            super.onNetworkQuality(uid, txQuality, rxQuality)
            listener?.onNetworkQuality(uid, txQuality, rxQuality)
        }

        override fun onRtcStats(stats: RtcStats) {}

        /**
         * RTMP 推流状态回调
         */
        override fun onRtmpStreamingStateChanged(url: String, state: Int, errCode: Int) {
        }

        override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
            // Logs the payload decoded as text with the platform default charset, and requires
            // data to be non-null.
            com.seldetia.app.common.util.Logger.error(
                "jing onStreamMessage uid:" + uid + ":streamId:" + streamId + ":String(data!!):" + String(
                    data!!
                )
            )
            super.onStreamMessage(uid, streamId, data)
        }

        override fun onStreamMessageError(
            uid: Int,
            streamId: Int,
            error: Int,
            missed: Int,
            cached: Int
        ) {
            super.onStreamMessageError(uid, streamId, error, missed, cached)
            com.seldetia.app.common.util.Logger.error(
                "jing onStreamMessage uid:" + uid + ":streamId:" + streamId + ":error:" + error
            )
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            Logger.debugTagged(TAG, "--- onUserJoined, uid=$uid")
        }

        override fun onUserMuteAudio(uid: Int, muted: Boolean) {
            Logger.debugTagged(TAG, "--- onUserMuteAudio, uid=$uid")
            listener?.onUserMuteAudio(uid, muted)
        }

        override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            Logger.debugTagged(TAG, "--- onUserOffline, uid=$uid")
            listener?.onUserOffline(uid, reason)
        }

        override fun onWarning(warn: Int) {
            Logger.debugTagged(TAG, "--- onWarning, warn=$warn")
        }
    }

    companion object {
        private val TAG = "[" + RtcEventBridge::class.java.simpleName + "] "
    }

    /**
     * Passing null stops all forwarding; events are not queued.
     */
    fun setListener(listener: ReportListener?) {
        this.listener = listener
    }

    val channelName: String?
        get() = channel
}
