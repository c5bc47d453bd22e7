package audio

import android.content.Context
import android.media.AudioManager

/**
 * Switches the call's audio between the loudspeaker and the earpiece through the system
 * AudioManager, and reads which one is in use (the voice channel settings show it).
 */
object AudioRouteHelper {

    private fun audioManager(context: Context): AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun setSpeakerOn(context: Context, on: Boolean) {
        audioManager(context).isSpeakerphoneOn = on
    }

    fun isSpeakerOn(context: Context): Boolean = audioManager(context).isSpeakerphoneOn
}
