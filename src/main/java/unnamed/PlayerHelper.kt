package unnamed

import androidx.media3.exoplayer.ExoPlayer

/**
 * Holds the video screen's player once it is built.
 */
class PlayerHelper {
    /**
     * Stays null until the player is built, so readers must check it.
     */
    @JvmField
    var player: ExoPlayer? = null

    // The transport request fields the decompiled DelegatingHandler.sendRequest reads (a kind
    // nothing in the app reaches).
    @JvmField
    var url: Any? = null

    @JvmField
    var apiKey: Any? = null

    @JvmField
    var body: Any? = null
}
