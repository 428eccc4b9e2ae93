// Stand-in for the pieces that the decompiled unnamed/SharedClickListener names in its kind 6, which
// nothing in the app creates: only the members it names.
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A single-choice list, as SharedClickListener's kind 6 drives it: the chosen row (-1 while none
 * is), a redraw of one row, and what runs once a row is chosen.
 */
abstract class ViewPagerController(
    @JvmField val onItemSelected: (SelectedItemEvent) -> Unit
) : RecyclerView.Adapter<PositionSource>() {

    @JvmField
    var currentPosition = -1

    fun updatePosition(position: Int) = notifyItemChanged(position)
}

/** A row of a ViewPagerController; its adapter position becomes the chosen one when clicked. */
abstract class PositionSource(itemView: View) : RecyclerView.ViewHolder(itemView)

/** The item a ViewPagerController row hands to onItemSelected. */
interface SelectedItemEvent
