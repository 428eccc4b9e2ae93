/*
 * Shows a list of device-info rows, one inflated row view per item, with each row's value hidden
 * or shown by the adapter-wide type. Lists come in through submitList, and Diff decides which rows
 * changed.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R

/**
 * Rows of one device-info page: title and, in DETAIL, the value.
 */
class DeviceInfoAdapter : ListAdapter<DeviceInfoItem, DeviceInfoAdapter.Holder>(Diff) {

    /**
     * Read on every bind, so a change reaches only rows bound afterwards; rows already on screen
     * keep their visibility until they are bound again.
     */
    @JvmField
    var type: DisplayType = DisplayType.MAIN

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvInfoTitle)
        val value: TextView = view.findViewById(R.id.tvInfoValue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_device_info, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        holder.value.text = item.value
        holder.value.visibility = if (type == DisplayType.DETAIL) View.VISIBLE else View.GONE
    }

    object Diff : DiffUtil.ItemCallback<DeviceInfoItem>() {
        /**
         * Rows are matched by their string id, so a row whose title text or value changes is
         * updated in place rather than replaced.
         */
        override fun areItemsTheSame(oldItem: DeviceInfoItem, newItem: DeviceInfoItem) = oldItem.titleRes == newItem.titleRes
        /**
         * Data class equality compares title, titleRes and value only; the icon takes no part in
         * it.
         */
        override fun areContentsTheSame(oldItem: DeviceInfoItem, newItem: DeviceInfoItem) = oldItem == newItem
    }
}
