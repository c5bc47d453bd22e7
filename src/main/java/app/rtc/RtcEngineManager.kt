/*
 * Wraps one Agora RtcEngine for voice-only live broadcasting, creating it lazily and tracking
 * local mute, playback volume and the saved noise-suppression mode. Every public entry that needs
 * the engine (configEngine, joinChannel) first runs ensureEngine, while the other calls use a safe
 * call and do nothing when no engine exists yet. Engine callbacks go to the RtcEventBridge built
 * in init, which also supplies the joined channel name used by isInChannel. The ChannelState
 * object records the role and channel name that this class sets, and leaveChannel resets it.
 */
package app.rtc

import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import app.prefs.MmkvStore
import app.storage.Storage
import com.blankj.utilcode.util.GsonUtils
import com.seldetia.app.component.log.Logger
import io.agora.rtc2.Constants
import io.agora.rtc2.Constants.LogLevel
import io.agora.rtc2.DataStreamConfig
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.RtcEngineConfig.LogConfig
import kotlin.math.max
import kotlin.math.min

/**
 * Construction needs a non-null context, because the init block dereferences it with !!.
 */
class RtcEngineManager(private var context: Context?) {

    private val channelState: ChannelState
    private val eventHandler: RtcEventBridge
    private var engine: RtcEngine? = null
    private var engineConfig: RtcEngineConfig? = null
    private var muted: Boolean = false
    /**
     * Holds the last playback volume the engine accepted, from 0 to 100.
     */
    private var volume: Int = 100

    companion object {
        private val TAG = "[" + RtcEngineManager::class.java.simpleName + "] "
    }

    val eventHandle: RtcEventBridge get() = eventHandler

    /**
     * Reads the persisted mode: 0 means AI noise suppression is on (written by enableAiNoise), 1
     * means off (written by disableAiNoise), and 0 is the default.
     */
    val voiceMode: Int get() = MmkvStore.getInt("set_voice_mode", 0)

    val isMuted: Boolean get() = muted

    val isVolumeZero: Boolean get() = volume <= 0

    init {
        channelState = ChannelState()
        eventHandler = RtcEventBridge(context!!, channelState)
    }

    private fun setPlaybackVolume(volume: Int) {
        // Clamps into 0..100, so 150 becomes 100 and -5 becomes 0. The field is updated only when
        // the engine returns 0, and a missing engine yields -1, so nothing is stored.
        val vol: Int = min(100, max(0, volume))
        if ((engine?.adjustPlaybackSignalVolume(vol) ?: -1) == 0) {
            this.volume = vol
        }
    }

    /**
     * Only logs the audio mode and speakerphone state and changes nothing.
     */
    private fun checkAudioState() {
        val audioService = context!!.getSystemService(AudioManager::class.java) ?: return

        val isSpeakerOn = audioService.isSpeakerphoneOn
        val mode = audioService.mode
        Logger.debugTagged(
            TAG,
            String.format("[checkAudioStutus] mode=%d, isSpeakerOn=%b", mode, isSpeakerOn)
        )
    }

    private fun disableAiNoise() {
        val map: MutableMap<String, Any> = HashMap()
        map["che.audio.ains_mode"] = 0
        engine?.setParameters(GsonUtils.toJson(map))
        // The preference is saved even when the engine is null and the parameter is not applied.
        MmkvStore.putInt("set_voice_mode", 1)
    }

    private fun enableAiNoise() {
        val map: MutableMap<String, Any> = HashMap()
        map["che.audio.ains_mode"] = 2
        map["che.audio.ns.mode"] = 2
        map["che.audio.nsng.lowerBound"] = 80
        map["che.audio.nsng.lowerMask"] = 50
        map["che.audio.nsng.statisticalbound"] = 5
        map["che.audio.nsng.finallowermask"] = 30
        engine?.setParameters(GsonUtils.toJson(map))
        MmkvStore.putInt("set_voice_mode", 0)
    }

    /**
     * Creates the engine at most once; later calls only log. If creation throws, the exception is
     * logged and rethrown.
     */
    private fun ensureEngine() {
        if (engine != null) {
            Logger.debugTagged(TAG, " ================> Agora RtcEngine is ready!")
        } else {
            val appId = "YOUR_AGORA_APP_ID"

            //App ID可以在声网官网上创建获得
            if (TextUtils.isEmpty(appId)) {
                throw RuntimeException("NEED TO use your App ID, get your own ID at https://dashboard.agora.io/")
            }

            try {
                // engineConfig is assigned before create, so a failed create leaves engineConfig
                // set but engine null, and the next call tries again.
                engineConfig = RtcEngineConfig()
                val config = engineConfig as RtcEngineConfig
                config.mContext = this.context
                config.mAppId = appId
                config.mEventHandler = eventHandler.eventHandler

                // log filter/path/size
                val logConfig: LogConfig = LogConfig()
                logConfig.level = LogLevel.getValue(LogLevel.LOG_LEVEL_INFO)
                val logPath: String = Storage.getLogDir(context!!)
                logConfig.filePath = "$logPath/agorasdk.log"
                Logger.debugTagged(
                    TAG,
                    "[ensureRtcEngineReadyLock] logPath=${logConfig.filePath}"
                )
                logConfig.fileSizeInKB = 2048
                config.mLogConfig = logConfig
                // The noise-suppression extension must be registered in the config before create,
                // because the nsng parameters set below depend on it.
                config.addExtension("agora_ai_noise_suppression_extension")
                engine = RtcEngine.create(engineConfig)
            } catch (e: Exception) {
                Logger.debugTagged(
                    TAG,
                    " ================> Agora RtcEngine(for live) fail to create!!!"
                )
                Logger.exception(e)
                throw e
            }

            engine!!.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)

            // ai降噪
            engine!!.setParameters(
                """{"che.audio.enable.nsng":true}"""
            )
            engine!!.setParameters(
                """{"che.audio.ns.mode":2}"""
            )

            engine!!.setAudioProfile(3, 3)
            engine!!.enableAudioVolumeIndication(
                /** interval **/400, /** smooth **/3, /** report_vad **/false
            )
            // Routes audio to the speakerphone by default; the return code is only logged.
            val res = engine!!.setDefaultAudioRoutetoSpeakerphone(true)
            Logger.debugTagged(
                TAG,
                "[ensureRtcEngineReadyLock] setDefaultAudioRoutetoSpeakerphone rs=$res"
            )
            engine!!.enableInEarMonitoring(false)
            Logger.debugTagged(
                TAG, " ================> Agora RtcEngine(for live) has been initialized! 222"
            )
        }
    }

    /**
     * @param role Role
     * * 1: Broadcaster
     * * 2: Audience
     */
    fun configEngine(role: Int) {
        // Creates the engine if needed and then applies the role, recording volume and full
        // playback volume. It finishes with the local microphone muted, so a caller must unmute it
        // explicitly.
        ensureEngine()

        // Set user role
        setClientRole(role)

        // Adjust the recording volume of the device
        engine!!.adjustRecordingSignalVolume(100)

        // Adjust the playback signal volume of all remote users
        setPlaybackVolume(100)

        checkAudioState()

        muted = true
        engine!!.muteLocalAudioStream(muted)

        Logger.debugTagged(TAG, "=======> configEngine " + role + " " + channelState.info)
    }

    /**
     * Returns the engine's stream id, or -1 when no engine exists.
     */
    fun createDataStream(): Int {
        if (engine != null) {
            val dataStreamConfig = DataStreamConfig()
            this.engine?.let { return it.createDataStream(dataStreamConfig) }
        }

        return -1
    }

    /**
     * Compares against the name the bridge records in onJoinChannelSuccess, so this returns false
     * until the engine confirms the join, even after joinChannel was called.
     */
    fun isInChannel(channelName: String?): Boolean {
        if (channelName == null || channelName != eventHandle.channelName) {
            return false
        }

        return true
    }

    fun joinChannel(channelName: String, userId: Int, token: String?) {
        ensureEngine()

        // The A2DP parameter is set before each join so that it applies to the new session.
        this.engine!!.setParameters(
            """{"che.audio.force.bluetooth.a2dp": 0}"""
        )

        this.engine!!.joinChannel(
            token,
            channelName,
            "",
            userId
        )

        // Stored right away without waiting for the join callback, unlike the bridge's channel
        // name.
        channelState.channelName = channelName

        Logger.debugTagged(TAG, "===> joinChannel " + channelName + " " + userId)
    }

    fun setLogFile(logSizeLimit: Long, logFileCount: Long) {
        // The engine log settings change only when Storage returns a path, and are skipped when no
        // engine exists.
        val logPath: String? = Storage.logFilePath(context!!, logSizeLimit, logFileCount)

        if (logPath != null) {
            this.engine?.setLogFilter(Constants.LOG_FILTER_INFO)
            this.engine?.setLogFile(logPath)
        }
    }

    fun leaveChannel() {
        this.engine?.leaveChannel()

        // Resets the local state even when there is no engine to leave.
        channelState.reset()
    }

    /**
     * 发送自定义消息
     */
    fun sendStreamMessage(streamId: Int, bytes: ByteArray): Int {
        // Returns -1 when there is no engine; otherwise returns the engine's result code.
        return this.engine?.sendStreamMessage(streamId, bytes) ?: -1
    }

    fun setClientRole(role: Int) {
        // The role is recorded even without an engine, but it reaches the engine only if one
        // already exists.
        channelState.clientRole = role
        this.engine?.setClientRole(role)
        Logger.debugTagged(TAG, "===> setClientRole=$role")
    }

    fun setVolumeEnabled(enabled: Boolean) {
        val vol: Int
        if (enabled) {
            vol = 100
            this.volume = vol
        } else {
            vol = 0
            this.volume = vol
        }
        // The field was set above, then setPlaybackVolume applies the value and sets it again only
        // on success.
        setPlaybackVolume(vol)
    }

    fun setVoiceMode(voiceMod: Int) {
        // Any value other than 0 turns suppression off.
        if (voiceMod == 0) {
            enableAiNoise()
        } else {
            disableAiNoise()
        }
    }

    fun setMuted(muted: Boolean) {
        this.muted = muted
        this.engine?.muteLocalAudioStream(this.muted)
    }

    /**
     * Flips the flag, pushes it to the engine if one exists, and returns the new state.
     */
    fun toggleMute(): Boolean {
        muted = !this.muted
        this.engine?.muteLocalAudioStream(this.muted)
        return this.muted
    }
}
