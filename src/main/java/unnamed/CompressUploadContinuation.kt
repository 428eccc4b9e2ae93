/*
 * Runs two coroutine bodies for CompressUploadActivity from one suspend-lambda class, chosen by
 * branch. invoke makes a fresh copy through create and starts its state machine. State 0 is the
 * first entry, and state 1 is the resume after the suspending call. Branch 0 runs
 * DatabaseQueries.runQuery on the activity dao's database with DaoQueryBlock 2. Branch 1 waits
 * 3000 ms and then shows an interstitial.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.CompressUploadActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CompressUploadContinuation(
    private val activity: CompressUploadActivity,
    completion: Continuation<Unit>?,
    private val branch: Int
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * 0 before the suspending call starts and 1 after it. Any other value on entry is reported
     * through ErrorLogger and returns null.
     */
    private var state: Int = 0

    /**
     * The scope argument is not kept. The copy shares the activity and branch and starts again at
     * state 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (branch) {
            0 -> CompressUploadContinuation(activity, completion as Continuation<Unit>, 0)
            else -> CompressUploadContinuation(activity, completion as Continuation<Unit>, 1)
        }
    }

    override fun invoke(value: CoroutineScope, completion: Continuation<Unit>): Any? {
        val scope = value
        return when (branch) {
            0 -> (create(scope, completion) as CompressUploadContinuation).invokeSuspend(Result.success(Unit))
            else -> (create(scope, completion) as CompressUploadContinuation).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val activity = this.activity
        when (branch) {
            0 -> {
                val state = this.state
                if (state != 0) {
                    if (state == 1) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorLogger.log("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val dao = activity.dao
                    // state is set to 1 before the query. A resume after suspension then takes the
                    // state-1 path, which rethrows a failure and returns the query's value from
                    // the result.
                    this.state = 1
                    val queryResult = DatabaseQueries.runQuery(this, dao.database, true, false, DaoQueryBlock(2))
                    if (queryResult == suspended) {
                        return suspended
                    }
                    return queryResult
                }
                return result.getOrNull()
            }
            else -> {
                val state = this.state
                if (state != 0) {
                    if (state != 1) {
                        ErrorLogger.log("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    this.state = 1
                    // delay is called with this continuation so that resuming re-enters this state machine
                    val delayStep: suspend (Long) -> Unit = ::delay
                    @Suppress("UNCHECKED_CAST")
                    val delayCall = delayStep as (Long, Continuation<*>) -> Any?
                    if (delayCall(3000L, this) == suspended) {
                        return suspended
                    }
                }
                // Reached when delay finishes without suspending, or on resume in state 1. It
                // shows the AdConfig.compressInterstitial interstitial under a fixed key, with
                // ActivityActionCallback kind 11 as the callback.
                activity.interstitialManager().showInterstitial(activity.getActivity(), AdConfig.compressInterstitial, "KEY_FOR_COMPRESS_INTER", ActivityActionCallback(activity, 11))
                return Unit
            }
        }
    }
}
