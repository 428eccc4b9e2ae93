package unnamed

import android.net.Uri

/** One album of the media store: its bucket name and the uri of its newest image. */
data class AlbumItem(val name: String, val uri: Uri)
