// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed

import com.google.android.material.slider.Slider

/** Slider's thumb selection, which the library keeps protected. */
fun Slider.setActiveThumbIndex(index: Int) {
}
