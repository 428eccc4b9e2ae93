package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The app-wide event the media screens observe to tie it to their lifecycle; it is the same event
 * as globalEvent.
 */
@JvmField
val mediaLiveData: MutableLiveData<Any?> = globalEvent
