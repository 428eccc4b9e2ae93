/*
 * Reacts to an album screen event, with id choosing the reaction. Id 0 takes an AlbumsUiState,
 * swaps the album list for the image panel and starts loading that album's images. Any other id
 * only stores the given SelectedAlbum as the activity's pendingState.
 */
package unnamed

import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import androidx.lifecycle.lifecycleScope
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.AlbumsActivity
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.AlbumsViewModel
import kotlinx.coroutines.launch

class AlbumsStateHandler(val activity: AlbumsActivity, val id: Int) : Invokable {
    override fun invoke(o: Any?): Any? {
        when (this.id) {
            0 -> {
                // A null or differently typed argument makes this cast throw before any view is
                // touched.
                val albumsUiState = o as AlbumsUiState
                val albumId: String = albumsUiState.albumId
                (this.activity.binding.btnProcessImage as MaterialButton).visibility = 0
                (this.activity.binding.progressBar as ProgressBar).visibility = 0
                (this.activity.binding.rvImages as RecyclerView).visibility = 8
                // Loading runs in the activity's lifecycle scope, so it is cancelled with that
                // lifecycle; the visibility changes on either side of it apply at once, without
                // waiting for it.
                this.activity.lifecycleScope.launch { AlbumsViewModel().loadAlbumImages(activity, albumId) }
                (this.activity.binding.lyAlbums as ConstraintLayout).visibility = 8
                (this.activity.binding.lyImages as ConstraintLayout).visibility = 0
                return Unit
            }
            else -> {
                // Only records the selection; nothing on screen changes in this branch.
                this.activity.pendingState = o as SelectedAlbum
                return Unit
            }
        }
    }
}
