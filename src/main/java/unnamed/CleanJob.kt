package unnamed

import androidx.lifecycle.ViewModel

/**
 * The junk clean's view model as the component builds it (view-model id 4): it holds the junk
 * scan's JunkCleanViewModel, whose loading state it resets for a new clean (AlbumLoadTask mode 5).
 */
class CleanJob(@JvmField val viewModel: JunkCleanViewModel) : ViewModel()
