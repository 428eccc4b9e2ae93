package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity

/** One row of a junk category list: icon, name, path, size and the two selection icons. */
open class JunkFileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.itemIcon)
    val name: TextView = view.findViewById(R.id.itemName)
    val path: TextView = view.findViewById(R.id.itemPath)
    val size: TextView = view.findViewById(R.id.itemSize)
    val selectedIcon: ImageView = view.findViewById(R.id.itemSelected)
    val unselectedIcon: ImageView = view.findViewById(R.id.itemUnselected)
}

/**
 * These subclasses add nothing. They only give each adapter its own holder type.
 */
class CacheJunkViewHolder(view: View) : JunkFileViewHolder(view)
class ResidualJunkViewHolder(view: View) : JunkFileViewHolder(view)
class EmptyFilesViewHolder(view: View) : JunkFileViewHolder(view)
class WhatsAppJunkViewHolder(view: View) : JunkFileViewHolder(view)
class TempJunkViewHolder(view: View) : JunkFileViewHolder(view)

/**
 * Lists the files of one junk category. A row shows as selected while
 * CleanJunksActivity.selectedFiles holds its path; tapping it toggles the selection through
 * SharedClickListener, which then tells [junkHost].
 */
abstract class JunkFilesAdapter<H : JunkFileViewHolder>(
    private val clickKind: Int,
    private val makeHolder: (View) -> H,
) : RecyclerView.Adapter<H>() {

    /** The screen told about each selection change; must be set before the first tap. */
    @JvmField
    var junkHost: CleanJunksActivity? = null

    /**
     * This list is replaced as a whole by submitList and is not edited in place.
     */
    private var items: List<AppFileInfo> = emptyList()

    fun getItem(position: Int): AppFileInfo = items[position]

    fun currentList(): List<AppFileInfo> = items

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<AppFileInfo>) {
        // The list is copied, so the caller's later edits do not show until the next submitList.
        items = list.toList()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() = notifyDataSetChanged()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): H =
        makeHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_junk_file, parent, false))

    override fun onBindViewHolder(holder: H, position: Int) {
        val item = items[position]
        // An empty name falls back to the last path segment. Example: "/a/b/log.txt" shows
        // "log.txt".
        holder.name.text = item.name.ifEmpty { item.path.substringAfterLast('/') }
        holder.path.text = item.path
        holder.size.text = FileScanner(holder.itemView.context).format(item.size)
        // The check looks only at the name and is case-sensitive, so "X.APK" gets the junk icon.
        if (item.name.endsWith(".apk")) {
            holder.icon.setImageResource(R.drawable.apk_icon)
        } else {
            holder.icon.setImageResource(R.drawable.junk_clean_icon)
        }
        // The selection is matched by path, with a linear scan for every row that is bound.
        val selected = CleanJunksActivity.selectedFiles.any { it.path == item.path }
        // Exactly one of the two icons is visible on every row.
        holder.selectedIcon.visibility = if (selected) View.VISIBLE else View.GONE
        holder.unselectedIcon.visibility = if (selected) View.GONE else View.VISIBLE
        // A new listener is made on each bind, so it holds this row's holder and the adapter's
        // clickKind.
        holder.itemView.setOnClickListener(
            SharedClickListener(holder, this, ItemViews(holder.unselectedIcon, holder.selectedIcon), clickKind)
        )
    }
}

/** APK files; rows are matched to the selection by path. */
class ApkJunkAdapter : JunkFilesAdapter<CacheJunkViewHolder>(0, ::CacheJunkViewHolder) {
    var extra: CleanJunksActivity?
        get() = junkHost
        set(value) {
            junkHost = value
        }
}

/** Cache files, or residual files when [residual] is set. */
class CacheJunkAdapter(residual: Boolean) : JunkFilesAdapter<JunkFileViewHolder>(
    if (residual) 8 else 2,
    if (residual) ::WhatsAppJunkViewHolder else ::ResidualJunkViewHolder,
) {
    /**
     * This reads and writes junkHost. The click kind is fixed at construction: 8 when residual, 2
     * otherwise.
     */
    var selectionListener: CleanJunksActivity?
        get() = junkHost
        set(value) {
            junkHost = value
        }
}

/** Empty folders. */
class EmptyFilesAdapter : JunkFilesAdapter<EmptyFilesViewHolder>(5, ::EmptyFilesViewHolder) {
    var itemListener: CleanJunksActivity?
        get() = junkHost
        set(value) {
            junkHost = value
        }

    /** Told about group selections made through SelectionClickListener, if set. */
    @JvmField
    var selectionListener: Any? = null
}

/** Temporary files (logs, .tmp, heap dumps, ...). */
class StorageMonitor : JunkFilesAdapter<TempJunkViewHolder>(9, ::TempJunkViewHolder) {
    var listener: CleanJunksActivity?
        get() = junkHost
        set(value) {
            junkHost = value
        }
}
