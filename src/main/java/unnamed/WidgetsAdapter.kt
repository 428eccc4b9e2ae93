/*
 * Shows feature widgets as cards bound from the adapter's own list, and gives each card a click
 * listener that carries the adapter and that card's widget.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.domain.models.WidgetModel

/**
 * Feature cards (icon, name, description); a tap hands the card's widget to onItemClick.
 */
class WidgetsAdapter(
    val context: Context,
    val resources: ResourceHelper,
    val preferences: AppPreferences,
) : RecyclerView.Adapter<WidgetsAdapter.WidgetHolder>() {

    /** Hears the taps (a MultiAdapter). */
    @JvmField
    var onItemClick: Any? = null

    /**
     * The adapter's own copy; setItems copies into it, so later changes to the caller's list do
     * not show.
     */
    val items = ArrayList<WidgetModel>()

    /**
     * Looks up the three views once, when the holder is created, not on every bind.
     */
    class WidgetHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.widgetImageView)
        val title: TextView = view.findViewById(R.id.txtFeatureTitle)
        val description: TextView = view.findViewById(R.id.txtFeatureDesc)
    }

    fun setItems(list: List<WidgetModel>) {
        items.clear()
        items.addAll(list)
        // Redraws every row, because no difference between the old and new lists is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The parent supplies layout params, but the row is not attached, because RecyclerView
     * attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetHolder =
        WidgetHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_widget, parent, false))

    override fun onBindViewHolder(holder: WidgetHolder, position: Int) {
        val widget = items[position]
        holder.icon.setImageDrawable(resources.getDrawable(widget.widgetIcon))
        holder.title.text = widget.widgetName
        holder.description.text = widget.widgetDes
        // A new listener on each bind, since a recycled row may now show a different widget.
        holder.itemView.setOnClickListener(WidgetClickListener(this, widget, 0))
    }
}
