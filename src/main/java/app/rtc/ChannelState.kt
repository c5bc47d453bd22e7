package app.rtc

/** The channel that RtcEngineManager asked the engine to join, and the role it set. */
class ChannelState {
    var channelName: String? = null
    var clientRole: Int = 0

    val info: String get() = "channel=$channelName, role=$clientRole"

    fun reset() {
        channelName = null
    }
}
