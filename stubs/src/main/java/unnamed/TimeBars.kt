// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed

import androidx.media3.ui.DefaultTimeBar

/** The obfuscated scrubbing stop of DefaultTimeBar in the library build the app was made with. */
fun DefaultTimeBar.d(canceled: Boolean) {
}
