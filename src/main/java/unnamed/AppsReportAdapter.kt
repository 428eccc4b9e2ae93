/*
 * Turns a loosely typed usage list into report rows: updateList keeps only the AppUsage entries
 * and sorts them in count mode, and each bind looks up the icon and label by package name. Set
 * extra before updateList, because the sort is decided only when a list arrives.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R

/**
 * Rows of the app report: icon, name and either the time used or, when extra is
 * ConsumptionMode.COUNT, the number of opens (the list is then ordered by opens).
 */
class AppsReportAdapter(val context: Context, private val kind: Int) :
    RecyclerView.Adapter<AppsReportAdapter.ReportViewHolder>() {

    /**
     * Compared for equality with ConsumptionMode.COUNT; any other value, null included, shows
     * durations.
     */
    var extra: Any? = null
    val items = ArrayList<AppUsage>()

    fun updateList(list: List<*>?) {
        items.clear()
        // A null list leaves no rows, and entries of other types are dropped.
        list?.forEach { if (it is AppUsage) items.add(it) }
        // Descending, so an app opened 12 times sits above one opened 5 times.
        if (extra == ConsumptionMode.COUNT) items.sortByDescending { it.launchCount }
        notifyDataSetChanged()
    }

    class ReportViewHolder(
        root: ViewGroup,
        val icon: ImageView,
        val name: TextView,
        val value: TextView
    ) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app_report, parent, false) as ViewGroup
        return ReportViewHolder(
            view,
            view.findViewById(R.id.appIcon),
            view.findViewById(R.id.appNameTv),
            view.findViewById(R.id.tv_data)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageDrawable(AppUtils.getAppIcon(context, item.packageName))
        holder.name.text = AppUtils.getAppLabel(context, item.packageName)
        holder.value.text =
            if (extra == ConsumptionMode.COUNT) item.launchCount.toString()
            else AppUtils.formatDuration(item.usageTime)
    }
}
