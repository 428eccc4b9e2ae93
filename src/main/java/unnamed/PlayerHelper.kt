package unnamed

import androidx.media3.exoplayer.ExoPlayer

/**
 * Holds the video screen's player once it is built.
 */
class PlayerHelper {
    @JvmField
    var player: ExoPlayer? = null
}
