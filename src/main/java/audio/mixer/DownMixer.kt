package audio.mixer

import java.nio.ShortBuffer

/** Stereo to mono: each output sample is the mean of a left and right input sample. */
class DownMixer : ChannelMixer {
    override fun mapChannel(channelIndex: Int): Int = channelIndex / 2

    override fun mix(input: ShortBuffer, output: ShortBuffer) {
        while (input.remaining() >= 2 && output.hasRemaining()) {
            output.put(((input.get() + input.get()) / 2).toShort())
        }
    }
}
