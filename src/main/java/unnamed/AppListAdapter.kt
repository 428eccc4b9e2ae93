package unnamed

import android.content.Context
import android.text.format.Formatter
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
 * Rows of app lists: kind 0 the installed apps (size and install date), kind 1 the APK files (size
 * and path), kind 3 the battery draining apps (size), all with a check icon that a tap toggles
 * through SharedClickListener; kind 2 a plain list (size only, no check), as the process manager
 * shows the running apps.
 */
class AppListAdapter(val context: Context, private val kind: Int) :
    RecyclerView.Adapter<AppListAdapter.AppViewHolder>() {

    /**
     * submitList replaces this list with a copy. Callers that assign it directly must call
     * notifyChanged themselves.
     */
    @JvmField
    var items: ArrayList<AppEntry> = ArrayList()

    /** The screen told about selection changes (the app manager). */
    @JvmField
    var listener: Any? = null

    var enabled: Boolean = false

    /**
     * All three return the live items list itself, not a copy, so changes made through them show
     * only after a notify.
     */
    fun getItems(): List<AppEntry> = items

    fun currentItems(): List<AppEntry> = items

    fun getFilteredItems(): ArrayList<AppEntry> = items

    fun getCount(): Int = items.size

    fun submitList(list: List<AppEntry>) {
        // The caller's list is copied, so the caller's later changes do not reach the rows without
        // another submit.
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    fun notifyChanged() {
        notifyDataSetChanged()
    }

    /** Redraws the first count rows, so their check icons follow the selection. */
    fun notifyRange(count: Int) {
        // count must not exceed the number of rows.
        notifyItemRangeChanged(0, count)
    }

    class AppViewHolder(
        root: View,
        val icon: ImageView,
        val name: TextView,
        val details: TextView,
        val check: ImageView
    ) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app_manager, parent, false)
        return AppViewHolder(
            view,
            view.findViewById(R.id.appIcon),
            view.findViewById(R.id.appNameTv),
            view.findViewById(R.id.tv_data),
            view.findViewById(R.id.selectionImage)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val item = items[position]
        // Entries without an icon, such as APK files, fall back to the APK drawable.
        holder.icon.setImageDrawable(item.icon ?: context.getDrawable(R.drawable.apk_icon))
        holder.name.text = item.name
        val size = Formatter.formatFileSize(context, item.size)
        holder.details.text = when (kind) {
            // An install time of zero or less shows the size alone, with no date.
            0 -> if (item.lastModified > 0L) {
                "$size  ·  " + SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(item.lastModified))
            } else size
            1 -> "$size  ·  ${item.path}"
            else -> size
        }
        // Kind 2 clears the click listener because rows are recycled: a reused row would otherwise
        // keep an earlier row's listener.
        if (kind == 2) {
            holder.check.visibility = View.GONE
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.check.visibility = View.VISIBLE
        // Selection is keyed by package name, so two rows with the same package always show the
        // same check.
        holder.check.setImageResource(
            if (SelectionStore.getSelectedPackages().contains(item.packageName)) R.drawable.selected_icon_blue
            else R.drawable.unselected_icon
        )
        // Installed and battery rows go through kind 7, APK rows through kind 1.
        holder.itemView.setOnClickListener(
            SharedClickListener(holder, this, ItemViews(holder.check), if (kind == 1) 1 else 7)
        )
    }
}
