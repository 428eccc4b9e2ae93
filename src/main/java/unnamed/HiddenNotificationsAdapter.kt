/*
 * Shows the notifications the blocker hid, one row per TaskArgs. submit replaces the whole list
 * and redraws every row. onBindViewHolder fills a row, taking the app label and icon from the
 * package manager, with the stored name as a fallback. The remove button passes the row's item to
 * onRemove, and the adapter itself does not drop the row; only the next submit changes what is
 * shown.
 */
package unnamed

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The notifications the blocker hid: the posting app's icon and name, when it came, its title and
 * text, and a remove button that hands the row to onRemove.
 */
class HiddenNotificationsAdapter(private val onRemove: (TaskArgs) -> Unit) :
    RecyclerView.Adapter<HiddenNotificationsAdapter.RowHolder>() {

    /**
     * The adapter's own list of rows. submit clears and refills it, so later changes to the
     * caller's list are not shown until submit is called again.
     */
    private val items = ArrayList<TaskArgs>()

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val appIcon: ImageView = view.findViewById(R.id.appIcon)
        val appName: TextView = view.findViewById(R.id.appNameTv)
        val dateAndTime: TextView = view.findViewById(R.id.dateAndTime)
        val title: TextView = view.findViewById(R.id.notificationTitle)
        val message: TextView = view.findViewById(R.id.notificationMessage)
        val remove: TextView = view.findViewById(R.id.notificationRemove)
    }

    /**
     * Replaces the rows rather than appending to them; submitting an empty list empties the view.
     */
    fun submit(list: List<TaskArgs>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.hidden_notification_row, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        val packageManager = holder.itemView.context.packageManager
        // The date is day, month, four-digit year, then 12-hour time with AM/PM.
        holder.dateAndTime.text = SimpleDateFormat("dd-MM-yyyy    hh:mm a", Locale.getDefault()).format(Date(item.time))
        // getApplicationInfo throws NameNotFoundException when the package is no longer installed.
        // The row then shows the name saved with the notification and no icon.
        try {
            val info = packageManager.getApplicationInfo(item.packageName, 0)
            holder.appName.text = info.loadLabel(packageManager)
            holder.appIcon.setImageDrawable(info.loadIcon(packageManager))
        } catch (_: PackageManager.NameNotFoundException) {
            holder.appName.text = item.name
            holder.appIcon.setImageDrawable(null)
        }
        holder.title.text = item.title
        holder.message.text = item.message
        // A new listener is set on each bind and it captures the item, not the position. A
        // recycled row therefore always reports the entry it currently shows.
        holder.remove.setOnClickListener { onRemove(item) }
    }
}
