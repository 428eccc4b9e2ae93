package com.torteren.junk.cleaner.appszone.presentation.activity

import android.view.View

/** Shows the view. */
fun View.visible() {
    // Also undoes gone() and INVISIBLE.
    visibility = View.VISIBLE
}

/** Hides the view without keeping its space. */
fun View.gone() {
    // Unlike INVISIBLE, the layout closes the gap.
    visibility = View.GONE
}
