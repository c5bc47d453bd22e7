/*
 * Adapts the TRTC SDK to the VoiceReport interface, with getOrCreate handing out one shared engine
 * per process. Every SDK call goes through the nullable trtcCloud, so calls do nothing until
 * prepare runs initEngine. SDK events reach trtcListener, which turns them into ReportListener
 * calls. String user IDs are parsed to ints along the way, and 0 is used when an ID is not
 * numeric. The engine tracks the joined channel, the local mute flag and the playout volume.
 * setVolume stores the voice mode in MmkvStore under "set_voice_mode", and getStatus reads it
 * back.
 */
package voice2

import android.content.Context
import android.os.Bundle
import app.prefs.MmkvStore
import com.seldetia.app.common.util.Logger
import com.seldetia.app.component.log.Logger as AppLog
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import app.report.ReportListener
import app.report.SpeakerVolume
import app.storage.Storage
import kc.VolumeConverter
import voice.VoiceReport
import java.util.ArrayList

class TrtcVoiceEngine(context: Context) : VoiceReport {
    /**
     * Stays null until prepare calls initEngine, so every earlier SDK call through ?. is skipped.
     */
    private var trtcCloud: TRTCCloud? = null
    private val context: Context = context
    /**
     * Set by joinChannel and cleared by stop, and isJoined compares against it.
     */
    private var currentChannel: String? = null
    /**
     * True means the local audio stream is muted, and prepare leaves it true.
     */
    private var localAudioMuted = false
    private var callback: ReportListener? = null

    /**
     * Holds the last playout volume after clamping to 0..100.
     */
    private var playoutVolume: Int = 100

    companion object InstanceProvider {
        @Volatile
        private var instance: TrtcVoiceEngine? = null
        private val logTag = "[${TrtcVoiceEngine::class.java.simpleName}] "

        // TRTC SDKAppID
        private const val SDK_APP_ID = 0

        /**
         * Double-checked locking: the lock-free read of the volatile field is the fast path. The
         * second read inside the lock ensures two racing threads build only one engine. Once the
         * instance exists, the context passed to later calls is ignored.
         */
        fun getOrCreate(context: Context): TrtcVoiceEngine {
            var engine:TrtcVoiceEngine? = instance
            if (engine == null) {
                synchronized(this) {
                    engine=instance
                    if (engine== null) {
                        engine = TrtcVoiceEngine(context)
                        instance = engine
                    }
                }
            }
            // Both branches assign engine before this point, so it is non-null here.
            return engine!!
        }
    }
    /**
     * Registered with the SDK in initEngine, and forwards events to whatever listener setListener
     * last stored.
     */
    val trtcListener = object : TRTCCloudListener() {
        override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
            AppLog.debug(logTag, "--- onError, code=$errCode, err=$errMsg")
        }

        override fun onEnterRoom(result: Long) {
            if (result > 0) {
                // result代表加入房间所消耗的时间
                AppLog.debug(logTag, "--- Enter room succeed, time:$result")
            } else {
                // 进房失败，result代表错误码
                AppLog.debug(logTag, "--- Enter room failed, code:$result")
            }
        }

        override fun onExitRoom(reason: Int) {
            AppLog.debug(logTag, "--- onExitRoom，reason=$reason")
        }

        override fun onRemoteUserEnterRoom(userId: String?) {
            super.onRemoteUserEnterRoom(userId)
        }

        override fun onUserVoiceVolume(
            userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?,
            totalVolume: Int,
        ) {
            // A null or empty list still yields an indication with an empty array, so the listener
            // hears every evaluation along with the mapped total volume.
            if (userVolumes != null && userVolumes.isNotEmpty()) {
                val speakers=Array(userVolumes.size){ i->
                    SpeakerVolume().apply {
                        // A non-numeric userId such as "abc" becomes uid 0.
                        uid=userVolumes[i].userId.toIntOrNull()?:0
                        volume=VolumeConverter.map(userVolumes[i].volume)
                    }
                }
                getEventCallback()?.onAudioVolumeIndication(speakers,VolumeConverter.map(totalVolume))
            }else{
                getEventCallback()?.onAudioVolumeIndication(emptyArray(),VolumeConverter.map(totalVolume))
            }
        }

        override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
            AppLog.debug(logTag, "--- onUserOffline, uid=$userId")
            getEventCallback()?.onUserOffline(userId?.toIntOrNull() ?: 0, reason)
        }

        override fun onSwitchRole(errCode: Int, errMsg: String?) {
            AppLog.debug(logTag, "--- onSwitchRole，errCode=$errCode, msg=$errMsg")
        }

        override fun onRecvSEIMsg(userId: String?, data: ByteArray?) {
            super.onRecvSEIMsg(userId, data)
            Logger.error(
                "jing trtc onStreamMessage uid:" + userId + ":String(data!!):" + String(
                    data!!,
                    charset = Charsets.UTF_8
                )
            )
        }

        override fun onUserAudioAvailable(userId: String?, available: Boolean) {
            AppLog.debug(logTag, "--- onUserAudioAvailable, uid=$userId available=$available")
            // The callback takes a muted flag, so availability is inverted: available=true reports
            // muted=false.
            getEventCallback()?.onUserMuteAudio(userId?.toIntOrNull() ?: 0, !available)
        }

        override fun onNetworkQuality(
            trtcLocalQuality: TRTCCloudDef.TRTCQuality?,
            arrayList: ArrayList<TRTCCloudDef.TRTCQuality>?,
        ) {
            AppLog.debug(
                logTag,
                "--- onNetworkQuality, localQuality:${trtcLocalQuality?.userId} ${trtcLocalQuality?.quality}"
            )
            // The local entry is reported first, with its parsed user id and quality and a fixed 0
            // as the third argument.
            getEventCallback()?.onNetworkQuality(
                trtcLocalQuality?.userId?.toIntOrNull() ?: 0,
                trtcLocalQuality?.quality ?: 0,
                0
            )
            if (arrayList != null && arrayList.isNotEmpty()) {
                for (item in arrayList) {
                    // Each remote entry passes the local quality as the second argument and its
                    // own quality as the third.
                    getEventCallback()?.onNetworkQuality(
                        item?.userId?.toIntOrNull() ?: 0,
                        trtcLocalQuality?.quality ?: 0,
                        item.quality
                    )
                }

            }
        }
    }

    /**
     * Logging is configured on construction, before any TRTCCloud instance exists.
     */
    init {
        initLogging(context)
        playoutVolume = 100
    }

    fun getEventCallback(): ReportListener? {
        return callback
    }

    /**
     * Returns the local mute flag, so true means the microphone stream is muted.
     */
    override fun isActive(): Boolean {
        AppLog.debug(logTag, " isLocalAudioMuted mIsLocalAudioMuted=$localAudioMuted")
        return localAudioMuted
    }

    override fun isJoined(channel: String): Boolean {
        return channel == currentChannel
    }

    /**
     * True only when playout volume is 0, for example after setEnabled(false).
     */
    override fun isReady(): Boolean {
        return playoutVolume <= 0
    }

    override fun joinChannel(channel: String, uid: Int, token: String, privateMapKey: String?) {
        AppLog.debug(logTag, " joinChannel ================> channel=$channel, uid=$uid")
        val params = TRTCCloudDef.TRTCParams().apply {
            sdkAppId = SDK_APP_ID
            userId = uid.toString()
            userSig = token
            strRoomId = channel
            role = 20
            // A null or empty key leaves the params' default privateMapKey untouched.
            if (!privateMapKey.isNullOrEmpty()) {
                this.privateMapKey = privateMapKey
            }
        }
        trtcCloud?.enterRoom(params, 3)
        // Recorded as soon as entry is requested, not when onEnterRoom reports success, so
        // isJoined is true even if entry later fails.
        currentChannel = channel
    }

    override fun prepare() {
        // Must run first so the following ?. calls reach a real SDK instance.
        initEngine()

        AppLog.debug(logTag, " ================> TRTC Engine params init...")

        trtcCloud?.setAudioCaptureVolume(100)
        setPlayoutVolume(100)
        trtcCloud?.enableAudioVolumeEvaluation(400, false)
        trtcCloud?.startLocalAudio(2)
        // Local audio is started and then immediately muted, so start or setSpeakerOn(false) is
        // needed to transmit.
        localAudioMuted = true
        trtcCloud?.muteLocalAudio(localAudioMuted)

    }

    override fun reportProgress(position: Long, length: Long) {

    }

    override fun setEnabled(enabled: Boolean) {
        AppLog.debug(logTag, " switchPlayerVoice isEnable=$enabled")
        // true maps to 100 and false to 0, and the clamp in setPlayoutVolume keeps both unchanged.
        playoutVolume = if (enabled) 100 else 0
        setPlayoutVolume(playoutVolume)
    }

    override fun setListener(callback: ReportListener?) {
        this.callback = callback
    }

    /**
     * The argument is a mute flag: true mutes the local stream.
     */
    override fun setSpeakerOn(bool: Boolean) {
        AppLog.debug(logTag, " switchLocalAudioStream isMute=$bool")
        localAudioMuted = bool
        trtcCloud?.muteLocalAudio(bool)
    }

    override fun setVolume(volume: Int) {
        AppLog.debug(logTag, " setPlayVoiceModel model=$volume")
        // Only exactly 0 selects mode 0, and any other value, negative ones included, selects mode
        // 1. getStatus later returns the stored mode.
        if (volume == 0) {
            trtcCloud?.startLocalAudio(1)
            MmkvStore.putInt("set_voice_mode", 0)
        } else {
            trtcCloud?.startLocalAudio(2)
            MmkvStore.putInt("set_voice_mode", 1)
        }
    }

    private fun setPlayoutVolume(volume: Int) {
        // For example, 150 becomes 100 and -5 becomes 0, and the stored value always matches what
        // the SDK was given.
        val clamped = volume.coerceIn(0, 100)
        trtcCloud?.setAudioPlayoutVolume(clamped)
        playoutVolume = clamped
    }

    override fun getVolume(): Int {
        // Sends a JSON experimental-API request and returns the constant 1 whatever the current
        // volume.
        trtcCloud?.callExperimentalAPI("{\"api\":\"enableBlackStream\",\"params\": {\"enable\":true}}")
        return 1
    }

    override fun stop() {
        AppLog.debug(logTag, " leaveChannel ================> channel=$currentChannel")
        trtcCloud?.exitRoom()
        // Cleared immediately rather than when onExitRoom arrives.
        currentChannel = null
    }

    override fun start() {
        AppLog.debug(logTag, " switchMuteLocalAudioStream mIsLocalAudioMuted=$localAudioMuted")
        // Each call flips the flag, so two calls restore the original mute state.
        localAudioMuted = !localAudioMuted
        trtcCloud?.muteLocalAudio(localAudioMuted)
    }

    override fun getStatus(): Int {
        // Returns 0 when setVolume has never stored a mode.
        return MmkvStore.getInt("set_voice_mode", 0)
    }
    override fun write(
        command: Int,
        data: ByteArray
    ): Int {
        // command is not used, and a null result from an uninitialised engine falls through to 0
        // just like a failed send.
        val ok = trtcCloud?.sendSEIMsg(data, 1)
        return if (ok == true) 1 else 0
    }

    private fun initEngine() {
        // Repeated prepare calls reuse the existing instance without re-registering the listener.
        if (trtcCloud != null) {
            AppLog.debug(logTag, " ================> TRTC Engine is ready!")
            return
        }
        AppLog.debug(logTag, " ================> TRTC Engine init...")
        // The listener and the speaker route are set once, when the shared instance is first
        // obtained.
        trtcCloud = TRTCCloud.sharedInstance(context).apply {
            setListener(trtcListener)
            setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER)
        }
    }

    private fun initLogging(context: Context) {
        // These are static SDK settings, so they apply to the shared instance regardless of which
        // engine set them.
        TRTCCloud.setLogCompressEnabled(false)
        TRTCCloud.setConsoleEnabled(false)
        TRTCCloud.setLogLevel(4)
        TRTCCloud.setLogDirPath(Storage.getLogDir(context))
    }
}
