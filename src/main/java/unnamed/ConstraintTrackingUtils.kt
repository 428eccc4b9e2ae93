package unnamed

import androidx.work.Logger

/**
 * WorkManager's constraint-tracking log tag (the readFirstCount helper that came with it belongs to
 * WorkManager's own worker and is left out: nothing in the app calls it).
 */
object ConstraintTrackingUtils {
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
