package com.torteren.junk.cleaner.appszone.core.ads.shimmer_effect.shimmer_effect

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The placeholder frame an ad slot shows while its ad loads: its content (the ad layout tinted in
 * the shimmer colour) is drawn dimmed while the shimmer runs, which is from attach until stopped.
 */
class ShimmerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var isShimmerStarted: Boolean = false
        private set

    fun startShimmer() {
        isShimmerStarted = true
        alpha = 0.6f
    }

    fun stopShimmer() {
        isShimmerStarted = false
        alpha = 1f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startShimmer()
    }

    override fun onDetachedFromWindow() {
        stopShimmer()
        super.onDetachedFromWindow()
    }
}
