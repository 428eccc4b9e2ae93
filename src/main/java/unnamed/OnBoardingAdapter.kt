/*
 * Binds the onboarding pager's pages. Each item of items fills one inflated item_onboarding_page
 * view with its image resource, title and description, and the page count follows the list size.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.junk.cleaner.appszone.R

/**
 * The intro pages of the onboarding pager, one page per item.
 */
class OnBoardingAdapter : RecyclerView.Adapter<OnBoardingAdapter.PageHolder>() {

    /**
     * Assigning a new list does not notify the adapter by itself; an empty list gives zero pages.
     */
    var items: List<OnBoardingItem> = ArrayList()

    class PageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The views are looked up once per holder, so binding a recycled page only sets values.
        val image: ImageView = itemView.findViewById(R.id.iv_icon)
        val title: TextView = itemView.findViewById(R.id.tv_title)
        val description: TextView = itemView.findViewById(R.id.tv_short_desc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding_page, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = items[position]
        holder.image.setImageResource(item.image)
        holder.title.text = item.title
        holder.description.text = item.description
    }

    override fun getItemCount(): Int = items.size
}
