package unnamed

import android.view.View

/** The view bindings' child lookup under the names some files use (see ViewFinder). */
object ViewLookup {
    /**
     * All three names run the same lookup as ViewFinder. The root itself is never matched.
     */
    @JvmStatic
    fun <T : View> findChild(rootView: View, id: Int): T? = ViewFinder.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChildById(rootView: View, id: Int): T? = ViewFinder.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewFinder.findChildViewById(rootView, id)
}
