package unnamed

/** The album the user opened; albumId is the album's bucket name. */
data class AlbumsUiState(val albumId: String)
