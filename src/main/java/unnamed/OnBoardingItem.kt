package unnamed

import androidx.annotation.Keep

/**
 * One intro page: its picture, title and description.
 */
@Keep
data class OnBoardingItem(
    val id: Int,
    val image: Int,
    val title: String = "",
    val description: String = "",
)
