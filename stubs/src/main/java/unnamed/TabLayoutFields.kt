// Stand-in for a library internal that the decompiled unnamed/MediaUtils names in kinds nothing in the app reaches:
// only the members it names.
package unnamed

import com.google.android.material.tabs.TabLayout

/** The minified TabLayout field E: whether the indicator spans the full tab width. */
val TabLayout.E: Boolean
    get() = isTabIndicatorFullWidth
