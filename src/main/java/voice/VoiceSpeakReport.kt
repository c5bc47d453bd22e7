/*
 * Implements VoiceReport by forwarding every call to a backend that initWithVoiceType picks at
 * runtime. Type 0 picks the shared VoiceReporter and any other type picks TrtcVoiceEngine's
 * instance. Until that method runs, each call does nothing and returns false, 0 or -1. Calling it
 * again swaps the delegate, and the previous delegate gets no call.
 */
package voice

import android.content.Context
import com.seldetia.app.component.log.Logger
import app.report.ReportListener
import voice2.TrtcVoiceEngine

class VoiceSpeakReport : VoiceReport {

    /**
     * Null until initWithVoiceType runs; every method reaches it through a null-checked call.
     */
    private var reporter: VoiceReport? = null

    override fun reportProgress(position: Long, duration: Long) {
        reporter?.reportProgress(position, duration)
    }

    override fun start() {
        reporter?.start()
    }

    override fun stop() {
        reporter?.stop()
    }

    override fun isActive(): Boolean {
        return reporter?.isActive() ?: false
    }

    override fun prepare() {
        reporter?.prepare()
    }

    override fun setEnabled(enabled: Boolean) {
        reporter?.setEnabled(enabled)
    }

    override fun getStatus(): Int {
        return reporter?.getStatus() ?: 0
    }

    override fun isReady(): Boolean {
        return reporter?.isReady() ?: false
    }

    override fun setListener(listener: ReportListener?) {
        reporter?.setListener(listener)
    }

    override fun setSpeakerOn(on: Boolean) {
        reporter?.setSpeakerOn(on)
    }

    override fun write(streamId: Int, message: ByteArray): Int {
        // -1 without a delegate matches VoiceReporter's result when it has no engine.
        return reporter?.write(streamId, message) ?: -1
    }

    override fun isJoined(channel: String): Boolean {
        return reporter?.isJoined(channel) ?: false
    }

    override fun joinChannel(channel: String, uid: Int, token: String, s: String?) {
        reporter?.joinChannel(channel, uid, token, s)
    }

    override fun setVolume(volume: Int) {
        reporter?.setVolume(volume)
    }

    override fun getVolume(): Int {
        return reporter?.getVolume() ?: -1
    }

    fun initWithVoiceType(context: Context, voiceType: Int){
        Logger.info("VoiceSpeakReport initWithVoiceType:  typeVoice:$voiceType")
        // Only 0 selects VoiceReporter; 1 or -5 both select TrtcVoiceEngine.
        if (voiceType == 0) {
            reporter = VoiceReporter.get(context)
        } else {
            reporter = TrtcVoiceEngine.getOrCreate(context)
        }
    }

    fun isRecording(): Boolean {
        // Recording means the delegate's getStatus returns exactly 1; any other status, or no
        // delegate, gives false.
        return reporter?.let {
            it.getStatus() == 1
        } ?: false

    }

    companion object

}
