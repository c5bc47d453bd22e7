package kc

/** Maps TRTC's volume scale (0..100) onto the 0..255 scale the voice channel's speaking thresholds use. */
object VolumeConverter {
    fun map(volume: Int): Int = volume.coerceIn(0, 100) * 255 / 100
}
