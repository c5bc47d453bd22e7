/*
 * Implements VoiceReport on top of an RtcEngineManager created in the constructor, with one shared
 * instance handed out by get. Each method forwards to an engine call with a different name, for
 * example start to toggleMute and getVolume to createDataStream. When the engine is null, methods
 * do nothing or return false, 0 or -1.
 */
package voice

import android.content.Context
import app.rtc.RtcEngineManager
import app.report.ReportListener

class VoiceReporter(context: Context) : VoiceReport {

    private var voiceEngine: RtcEngineManager? = null

    override fun reportProgress(position: Long, duration: Long) {
        voiceEngine?.setLogFile(position, duration)
    }

    override fun start() {
        voiceEngine?.toggleMute()
    }

    override fun stop() {
        voiceEngine?.leaveChannel()
    }

    override fun isActive(): Boolean {
        // Reports the engine's muted flag as the active state, and false when there is no engine.
        return voiceEngine?.isMuted ?: false
    }

    override fun prepare() {
        voiceEngine?.configEngine(1)
    }

    override fun setEnabled(enabled: Boolean) {
        voiceEngine?.setVolumeEnabled(enabled)
    }

    override fun getStatus(): Int {
        return voiceEngine?.voiceMode ?: 0
    }

    override fun isReady(): Boolean {
        // Readiness is taken from the engine's isVolumeZero flag.
        return voiceEngine?.isVolumeZero ?: false
    }

    override fun setListener(listener: ReportListener?) {
        voiceEngine?.eventHandle?.setListener(listener)
    }

    override fun setSpeakerOn(on: Boolean) {
        // Passes the speaker flag to setMuted unchanged, so true goes through as true.
        voiceEngine?.setMuted(on)
    }

    override fun write(streamId: Int, message: ByteArray): Int {
        return voiceEngine?.sendStreamMessage(streamId, message) ?: -1
    }

    override fun isJoined(channel: String): Boolean {
        return voiceEngine?.isInChannel(channel) ?: false
    }

    override fun joinChannel(channel: String, uid: Int, token: String, s: String?) {
        voiceEngine?.joinChannel(channel, uid, token)
    }

    override fun setVolume(volume: Int) {
        voiceEngine?.setVoiceMode(volume)
    }

    override fun getVolume(): Int {
        // Returns whatever createDataStream yields, or -1 without an engine, the same fallback
        // write uses.
        return voiceEngine?.createDataStream() ?: -1
    }


    init {
        // The field always starts null, so every construction creates a new engine; only get keeps
        // it to one instance.
        if (voiceEngine == null) {
            voiceEngine = RtcEngineManager(context)
        }
    }

    companion object {
        /**
         * Volatile, so a thread that reads instance outside the lock sees a fully built object.
         */
        @Volatile
        private var instance: VoiceReporter? = null

        // Double-checked locking: only synchronize while the instance is missing
        fun get(context: Context): VoiceReporter {
            // The context is used only on the first call; later calls return the existing instance
            // whatever context they pass.
            return instance ?: synchronized(this) {
                instance ?: VoiceReporter(context).also { instance = it }
            }
        }
    }
}
