/*
 * Holds one MediaPlayer and tears it down on the given coroutine scope; stopAndRelease first
 * releases any current player, then launches AlbumLoadTask in mode 6 on the same scope.
 */
package unnamed

import android.content.Context
import android.media.MediaPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BackgroundWorkerFactory(val context: Context, val scope: CoroutineScope) {
    var player: MediaPlayer? = null
    fun releasePlayer() {
        try {
            // The player is captured by the lambda, so the field can be cleared at once while the
            // stop and release run later in the launched coroutine.
            player?.let { player ->
                scope.launch {
                    if (player.isPlaying) {
                        player.stop()
                    }
                    player.release()
                }
                this.player = null
            }
        } catch (e: Exception) {
        }
    }

    fun stopAndRelease() {
        try {
            releasePlayer()
            scope.launch {
                // Plays the "done" sound (AlbumLoadTask mode 6 creates and starts the player).
                AlbumLoadTask(this@BackgroundWorkerFactory, null, 6).invokeSuspend(Unit)
            }
        } catch (e: Exception) {
        }
    }
}
