package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.torteren.junk.cleaner.appszone.presentation.activity.device_info_screen.DeviceInformationActivity

/**
 * Hands each device-info page the rows of its tab, as the host screen last showed them. Page ids
 * count from 1 in tab order.
 */
class DeviceInfoListProvider(private val activity: DeviceInformationActivity) {

    /**
     * Id 1 is the first tab. An out-of-range id, or a screen with no adapter yet, gives null rows.
     */
    fun getInfo(context: Context, id: Int): DeviceInfoResult =
        DeviceInfoResult(id, activity.vpAdapter?.categories?.getOrNull(id - 1)?.list)

    /** The icon of the page's tab. */
    fun getItemDetail(id: Int): Drawable? =
        activity.vpAdapter?.categories?.getOrNull(id - 1)?.let { ContextCompat.getDrawable(activity, it.icon) }
}
