package audio.mixer

import java.nio.ShortBuffer

/** Mono to stereo: each input sample goes to both output channels. */
class UpMixer : ChannelMixer {
    override fun mapChannel(channelIndex: Int): Int = 0

    override fun mix(input: ShortBuffer, output: ShortBuffer) {
        while (input.hasRemaining() && output.remaining() >= 2) {
            val sample = input.get()
            output.put(sample)
            output.put(sample)
        }
    }
}
