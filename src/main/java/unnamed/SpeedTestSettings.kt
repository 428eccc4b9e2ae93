package unnamed

import android.content.Context
import com.torteren.junk.cleaner.appszone.R

/**
 * Where the speed test finds its servers. The address comes from the speed_test_server_list_url
 * setting (a server on this machine); [serverListUrl], when set, takes its place.
 */
object SpeedTestSettings {
    /**
     * Set this to use another server list. Null falls back to the string resource.
     */
    @JvmField
    var serverListUrl: String? = null

    /** Bytes fetched by the download test and sent by the upload test. */
    @JvmField
    var transferBytes: Int = 2_000_000

    /**
     * The field wins when it is non-null. Otherwise the resource is read on each call.
     */
    @JvmStatic
    fun serverListUrl(context: Context): String = serverListUrl ?: context.getString(R.string.speed_test_server_list_url)
}
