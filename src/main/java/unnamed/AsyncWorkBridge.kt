/*
 * Exposes coroutine work as Guava ListenableFutures. Each of the three supported requests starts
 * an async block on Dispatchers.Default in a new CoroutineScope and hands the resulting Deferred
 * to ListenableFutureAdapter.fromDeferred. Each block is built with this bridge, and so can reach
 * delegate. The four plain request methods throw instead of starting work. The file-level
 * suppression covers the casts of the block objects to suspend function types.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.net.Uri
import android.view.InputEvent

import com.google.common.util.concurrent.ListenableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class AsyncWorkBridge(
    val delegate: MergeAlbumsOperation
) : AsyncFutureApi() {

    override fun requestAsync(): ListenableFuture<*> {
        // A fresh scope is made per call, so no owner cancels this job; the caller's only handle
        // on it is the returned future.
        val deferred = CoroutineScope(Dispatchers.Default).async(
            block = OwnerSuspendBlock(this, null, 11) as suspend CoroutineScope.() -> Any?
        )
        return ListenableFutureAdapter.fromDeferred(deferred)
    }

    /**
     * event may be null; it is handed to the block together with uri unchanged.
     */
    override fun sendUriEventAsync(uri: Uri, event: InputEvent?): ListenableFuture<*> {
        val deferred = CoroutineScope(Dispatchers.Default).async(
            block = UriEventSuspendBlock(this, uri, event, null, 10) as suspend CoroutineScope.() -> Any?
        )
        return ListenableFutureAdapter.fromDeferred(deferred)
    }

    override fun sendUriAsync(uri: Uri): ListenableFuture<*> {
        val deferred = CoroutineScope(Dispatchers.Default).async(
            block = UriSuspendBlock(this, uri, null, 23) as suspend CoroutineScope.() -> Any?
        )
        return ListenableFutureAdapter.fromDeferred(deferred)
    }

    // The following requests are unsupported here and always fail.
    fun submit(params: SubmitRequest): ListenableFuture<*> {
        throw NullPointerException()
    }

    fun update(params: UpdateRequest): ListenableFuture<*> {
        throw NullPointerException()
    }

    fun delete(params: DeleteRequest): ListenableFuture<*> {
        throw NullPointerException()
    }

    fun insert(params: InsertRequest): ListenableFuture<*> {
        throw NullPointerException()
    }
}
