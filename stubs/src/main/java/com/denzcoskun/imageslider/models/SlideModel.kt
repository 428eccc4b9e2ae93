// Stand-in for com.denzcoskun.imageslider.models.SlideModel (denzcoskun ImageSlider): one slide,
// given by the address of its image.
package com.denzcoskun.imageslider.models

open class SlideModel(var imageUrl: String? = null, var title: String? = null)
