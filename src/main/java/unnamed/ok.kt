package unnamed

import android.view.View

/** View lookup, under the short name the settings tab's view checks use. */
object ok {
    /** The descendant of root with the given id, or null when the layout lacks it. */
    @JvmStatic
    fun n(root: View, id: Int): View? = ViewFinder.findChildViewById(root, id)
}
