package unnamed

import com.denzcoskun.imageslider.models.SlideModel

/** One slide of the saved-images slider on the compress result view. */
class ImageSlideItem : SlideModel()
