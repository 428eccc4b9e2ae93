/*
 * A flat list stands in for the groups, so position alone decides what a row is: the class of the
 * object at that position picks the view type, the holder and the binding branch. Whether a file
 * is checked is not kept here but read from the activity's static selection on every bind, so a
 * full refresh after that set changes is enough to redraw the boxes. Until setGroups runs, the
 * list is empty.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torteren.junk.cleaner.appszone.R
import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.FindDuplicateActivity

/**
 * The duplicate groups, each as a header row followed by its files. A file's box shows whether it
 * is in FindDuplicateActivity.selectedItems; tapping the row adds or removes it (ActionClickListener 6).
 */
class DuplicateGroupAdapter(val activity: FindDuplicateActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Headers (DuplicateSet) and files (DuplicateFile) in display order. */
    val rows = ArrayList<Any>()

    /**
     * Rebuilds the list from scratch. For example, groups of 2 and 3 files give 7 rows, with
     * headers at 0 and 3. Every later position shifts, so the whole list is redrawn rather than
     * diffed.
     */
    fun setGroups(groups: List<DuplicateSet>) {
        rows.clear()
        groups.forEach { group ->
            rows.add(group)
            rows.addAll(group.files)
        }
        notifyDataSetChanged()
    }

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.headerTitle)
    }

    class FileHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.title)
        val size: TextView = view.findViewById(R.id.subtitle)
        val check: CheckBox = view.findViewById(R.id.checkBox)

        /** The adapter position of this row, -1 while it is not bound. */
        fun b(): Int = bindingAdapterPosition
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Type 0 must match the header branch in onCreateViewHolder. Any row that is not a
     * DuplicateSet is treated as a file and later cast to DuplicateFile.
     */
    override fun getItemViewType(position: Int): Int = if (rows[position] is DuplicateSet) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) HeaderHolder(inflater.inflate(R.layout.item_media_header, parent, false))
        else FileHolder(inflater.inflate(R.layout.item_duplicate_file, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        if (holder is HeaderHolder) {
            val group = row as DuplicateSet
            // Group id 3 holding two files reads "#3 (2)".
            holder.title.text = "#${group.id} (${group.files.size})"
            return
        }
        holder as FileHolder
        val file = row as DuplicateFile
        holder.name.text = file.name
        holder.size.text = AppUtils.formatSizeUS(file.size, activity)
        // Images and videos get a cropped thumbnail that Glide loads from the file path; audio and
        // documents get a fixed icon.
        when (file.type) {
            FilterKind.Image, FilterKind.Video -> Glide.with(activity).load(file.path).centerCrop().into(holder.icon)
            FilterKind.Audio -> holder.icon.setImageResource(R.drawable.a_files_ic_new)
            FilterKind.Document -> holder.icon.setImageResource(R.drawable.documents_ic_new)
        }
        // Set on every bind because holders are recycled; otherwise a reused row would keep the
        // previous file's tick.
        holder.check.isChecked = FindDuplicateActivity.selectedItems.contains(file)
        holder.itemView.setOnClickListener(ActionClickListener(6, holder, this))
    }
}
