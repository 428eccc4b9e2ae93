// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed

import com.google.android.material.carousel.CarouselLayoutManager

/** The obfuscated refresh of CarouselLayoutManager in the library build the app was made with. */
fun CarouselLayoutManager.o0() {
}
