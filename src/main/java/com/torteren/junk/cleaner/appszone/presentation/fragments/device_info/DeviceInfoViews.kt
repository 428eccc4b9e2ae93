@file:JvmName("DeviceInfoViews")

package com.torteren.junk.cleaner.appszone.presentation.fragments.device_info

import android.view.View

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout. */
fun View.hide() {
    // GONE, unlike INVISIBLE, also gives up the view's space in the layout.
    visibility = View.GONE
}
