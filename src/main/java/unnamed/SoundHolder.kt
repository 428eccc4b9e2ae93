package unnamed

import android.media.SoundPool

/**
 * The process manager's done sound: the pool it is loaded into, its sound id, and whether loading
 * finished.
 */
object SoundHolder {
    var pool: SoundPool? = null
    var doneSoundId: Int = 0
    /**
     * Shared by the whole process; check loaded before playing doneSoundId from pool.
     */
    var loaded: Boolean = false
}
