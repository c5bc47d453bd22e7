/*
 * Declares a mixer that maps channel indices and mixes ShortBuffer samples, with a factory that
 * picks the implementation by comparing input and output channel counts.
 */
package audio.mixer

import java.nio.ShortBuffer

interface ChannelMixer {

    fun mapChannel(channelIndex: Int): Int
    fun mix(input: ShortBuffer, output: ShortBuffer)

    companion object Factory {
        fun createMixer(inputChannelCount: Int, outputChannelCount: Int): ChannelMixer {
            // check throws IllegalStateException for any count other than 1 or 2.
            check(inputChannelCount in listOf(1, 2)) { "Input channel count not supported: $inputChannelCount" }
            check(outputChannelCount in listOf(1, 2)) { "Output channel count not supported: $outputChannelCount" }

            // For example, 1 in and 2 out picks UpMixer, 2 in and 1 out picks DownMixer, and equal
            // counts pick PassThroughMixer.
            val mixer: ChannelMixer = when {
                inputChannelCount < outputChannelCount -> {
                    UpMixer()
                }
                inputChannelCount > outputChannelCount -> {
                    DownMixer()
                }
                else -> {
                    PassThroughMixer()
                }
            }

            return mixer
        }
    }
}
