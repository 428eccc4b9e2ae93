// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The decompiled name of RecyclerView's child-detached dispatch. */
fun RecyclerView.n(child: View) {
}
