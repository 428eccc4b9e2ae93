/*
 * Binds per-app traffic rows from a list the caller fills. The caller also sets totalDataUse,
 * which is the denominator of each row's share bar. Neither setter redraws anything, so refresh
 * must follow them.
 */
package unnamed

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.domain.models.AppDataUsageModel

/**
 * Rows of one network traffic page: icon, name, bytes used and the share of the total. A tap opens
 * the app's system details screen.
 */
class FileGroup(val context: Context) : RecyclerView.Adapter<FileGroup.UsageViewHolder>() {

    var totalDataUse: Long = 0L
    val items = ArrayList<AppDataUsageModel>()

    /**
     * Copies the list into the adapter's own, so later changes to the caller's list do not show.
     * It does not notify.
     */
    fun setItems(list: List<AppDataUsageModel>) {
        items.clear()
        items.addAll(list)
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    class UsageViewHolder(
        val root: ViewGroup,
        val icon: ImageView,
        val name: TextView,
        val usage: TextView,
        val share: ProgressBar
    ) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_data_usage, parent, false) as ViewGroup
        return UsageViewHolder(
            view,
            view.findViewById(R.id.appIcon),
            view.findViewById(R.id.appNameTv),
            view.findViewById(R.id.tv_data),
            view.findViewById(R.id.progressBar)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: UsageViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageDrawable(item.appIcon)
        holder.name.text = item.appName
        holder.usage.text = Formatter.formatFileSize(context, item.dataUsage)
        // The bar shows the app's share of the device total, in whole percent.
        holder.share.max = 100
        // For example, 250 000 000 bytes of a 1 000 000 000 total gives 25. A zero or negative
        // total gives 0 instead of dividing. Usage above the total is capped at 100.
        holder.share.progress =
            if (totalDataUse > 0L) (item.dataUsage * 100 / totalDataUse).toInt().coerceIn(0, 100) else 0
        // Listener kind 3 receives this adapter and the row's item.
        holder.root.setOnClickListener(ActionClickListener(3, this, item))
    }
}
