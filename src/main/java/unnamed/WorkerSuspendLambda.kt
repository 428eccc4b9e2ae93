/*
 * A two-argument suspend lambda around a CoroutineWorker whose behaviour depends on variant.
 * Variant 0 rethrows a failed result, logs "Not implemented" and returns null. Any other variant
 * rethrows, then returns what worker.a gives for this continuation. invoke first builds a copy
 * bound to the given completion, then runs it once.
 */
package unnamed

import androidx.work.CoroutineWorker

import kotlinx.coroutines.CoroutineScope

class WorkerSuspendLambda(
    val worker: CoroutineWorker,
    completion: ContinuationHandle?,
    val variant: Int
) : SuspendLambdaBase(2, completion), TwoArgFunction<Any?, Any?, Any?> {

    @Throws(Throwable::class)
    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                ResultUtils.rethrowIfFailure(result)
                ErrorLogger.error("Not implemented")
                return null
            }
            else -> {
                ResultUtils.rethrowIfFailure(result)
                return this.worker.a(this)
            }
        }
    }

    /**
     * The first argument is ignored, and any variant other than 0 becomes 1.
     */
    override fun create(`object`: Any?, completion: ContinuationHandle): ContinuationHandle = when (variant) {
        0 -> {
            WorkerSuspendLambda(worker, completion, 0)
        }
        else -> WorkerSuspendLambda(worker, completion, 1)
    }

    /**
     * Variant 0 discards the copy's result and returns EmptyResult.VALUE; other variants return
     * the copy's result directly.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (variant) {
        0 -> {
            val scope = p1 as CoroutineScope
            val completion = p2 as ContinuationHandle
            (create(scope, completion) as WorkerSuspendLambda).invokeSuspend(EmptyResult.VALUE)
            EmptyResult.VALUE
        }
        else -> {
            val scope = p1 as CoroutineScope
            val completion = p2 as ContinuationHandle
            (create(scope, completion) as WorkerSuspendLambda).invokeSuspend(EmptyResult.VALUE)
        }
    }
}
