package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Told when a list's scroll state changes. */
interface RecyclerStateListener {
    /**
     * i is one of the RecyclerView.SCROLL_STATE_ values.
     */
    fun onScrollStateChanged(recyclerView: RecyclerView, i: Int)
}
