package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R

/**
 * App list of the app locker's tabs. On the all-apps tab a tap on the lock reports the position
 * to listener; on the locked tab a tap reports the app and its row to onItemClick.
 */
class AppsAdapter : RecyclerView.Adapter<AppsAdapter.AppHolder>() {

    /** Told the position of an app whose lock was tapped. */
    fun interface OnLockClickListener {
        fun onLockClick(position: Int)
    }

    private val items = ArrayList<AppInfo>()
    var listener: OnLockClickListener? = null
    var onItemClick: ((AppInfo, View) -> Unit)? = null

    class AppHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.appIconIv)
        val name: TextView = view.findViewById(R.id.appNameTv)
        val lock: ImageView = view.findViewById(R.id.lockIv)
    }

    fun currentItems(): List<AppInfo> = items

    /** Replaces the list, then runs onCommitted (if any) once the adapter shows it. */
    fun submitList(list: List<AppInfo>, onCommitted: Runnable? = null) {
        // onCommitted runs synchronously, right after notifyDataSetChanged and before the new rows
        // are laid out.
        updateItems(list)
        onCommitted?.run()
    }

    fun updateItems(list: List<AppInfo>) {
        items.clear()
        items.addAll(list)
        // The whole list is refreshed at once, so a replacement shows no item animations.
        notifyDataSetChanged()
    }

    /** Drops the app from the list (after it was unlocked from the locked tab). */
    fun refreshItem(app: AppInfo) {
        val index = items.indexOfFirst { it.packageName == app.packageName }
        // An app that is not in the list is ignored.
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppHolder =
        AppHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_locker_app, parent, false))

    override fun onBindViewHolder(holder: AppHolder, position: Int) {
        val app = items[position]
        holder.name.text = app.appName
        holder.icon.setImageDrawable(app.icon)
        // An unlocked app shows its lock icon faded.
        holder.lock.alpha = if (app.isLocked) 1f else 0.4f
        holder.lock.setOnClickListener { view ->
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            // When onItemClick is set, it takes every tap and listener is never told.
            val click = onItemClick
            if (click != null) click(items[index], view) else listener?.onLockClick(index)
        }
    }
}
