/*
 * Operations of a voice channel engine: joining a channel, sending stream messages, mute, volume,
 * mode and progress reporting. Callers can use any backend that implements it.
 */
package voice

import app.report.ReportListener

interface VoiceReport {

    fun start()

    fun stop()

    fun isActive(): Boolean

    fun prepare()

    fun setEnabled(enabled: Boolean)

    fun getStatus(): Int

    fun isReady(): Boolean

    fun setListener(listener: ReportListener?)

    fun setSpeakerOn(on: Boolean)

    /**
     * Returns an int result; both implementations shown return -1 when they have no engine.
     */
    fun write(streamId: Int, message: ByteArray): Int

    fun isJoined(channel: String): Boolean

    fun joinChannel(channel: String, uid: Int, token: String, ss: String?)

    fun setVolume(volume: Int)

    fun getVolume(): Int

    fun reportProgress(position: Long, duration: Long)
}
