package unnamed

import android.app.Dialog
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
 * The shortcut grid of the exit dialog. A tap goes through ActionClickListener action 7, which
 * starts the widget's feature for the listener's delegate and dismisses the dialog.
 */
class DashboardAdapter(
    @JvmField val context: Context,
    @JvmField val dependency: Any?,
) : RecyclerView.Adapter<WidgetViewHolder>() {

    /**
     * Setting this field directly skips notifyDataSetChanged. Assign through dashboardWidgets to
     * keep the shown rows in step with the list.
     */
    @JvmField
    var widgetsList: ArrayList<WidgetModel> = ArrayList()

    /** The same list under the name MainActivity fills it with. */
    var dashboardWidgets: ArrayList<WidgetModel>
        get() = widgetsList
        set(value) {
            // There is no diff here: every row is rebound after the list is replaced.
            widgetsList = value
            notifyDataSetChanged()
        }

    /**
     * Must be set before the first tap. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: ClickCallback

    @JvmField
    var dialog: Dialog? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder =
        WidgetViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_widget, parent, false)
        )

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        val widget = widgetsList[position]
        holder.icon.setImageResource(widget.widgetIcon)
        holder.name.text = widget.widgetName
        holder.description.text = widget.widgetDes
        // A new listener is made on every bind. It gets the holder rather than the position, so
        // b() gives the row's position at tap time.
        holder.itemView.setOnClickListener(ActionClickListener(7, holder, this))
    }

    override fun getItemCount(): Int = widgetsList.size
}

/** ActionClickListener names the exit dialog's adapter by its tracking role. */
typealias ProgressTracker = DashboardAdapter

/**
 * Looks each view up once per inflated row. The layout must contain all three ids.
 */
class WidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val icon: ImageView = itemView.findViewById(R.id.widgetImageView)
    @JvmField
    val name: TextView = itemView.findViewById(R.id.txtFeatureTitle)
    @JvmField
    val description: TextView = itemView.findViewById(R.id.txtFeatureDesc)

    /** The adapter position of this row, -1 while it is not bound. */
    fun b(): Int = bindingAdapterPosition
}
