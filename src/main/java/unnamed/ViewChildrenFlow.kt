package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

// Yields the view itself, then every view nested below it.
internal suspend fun SequenceScope<View>.viewChildrenFlow(view: View) {
    // A plain view yields only itself, and any nested views follow the root.
    yield(view)
    if (view is ViewGroup) {
        yieldAll(view.descendants)
    }
}
