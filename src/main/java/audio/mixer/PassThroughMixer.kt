package audio.mixer

import java.nio.ShortBuffer

/** Same channel count in and out: samples are copied as they are. */
class PassThroughMixer : ChannelMixer {
    override fun mapChannel(channelIndex: Int): Int = channelIndex

    override fun mix(input: ShortBuffer, output: ShortBuffer) {
        while (input.hasRemaining() && output.hasRemaining()) {
            output.put(input.get())
        }
    }
}
