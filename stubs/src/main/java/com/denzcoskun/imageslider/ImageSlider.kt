// Stand-in for com.denzcoskun.imageslider:ImageSlider (denzcoskun ImageSlider), which the Maven
// registry does not serve. Only the member the app calls: setImageList, shown here as the first
// image of the list.
package com.denzcoskun.imageslider

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.denzcoskun.imageslider.models.SlideModel

class ImageSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context).also {
        it.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private var slides: List<SlideModel> = emptyList()

    /**
     * Only the first slide is shown, through setImageURI, and titles are ignored; the library's
     * slider pages through every slide in the list.
     */
    fun setImageList(imageList: List<SlideModel>) {
        slides = imageList
        val first = imageList.firstOrNull()?.imageUrl
        if (first != null) imageView.setImageURI(Uri.parse(first)) else imageView.setImageDrawable(null)
    }
}
