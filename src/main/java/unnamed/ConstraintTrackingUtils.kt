package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

object ConstraintTrackingUtils {
    val TAG: String = TagHelper.makeTag("ConstraintTrkngWrkr")

    @Suppress("UNCHECKED_CAST")
    suspend fun readFirstCount(source: ConstraintStateSource, params: ResultParams): Int {
        val flow = source.stateFlow(params).onEach(ParamsSuspendBlock(params, null, 2) as suspend (Any?) -> Unit)
        val wrapped = WrappedFlow(flow,  0)
        // The cast below throws if the first emission is not a ConstraintStateResult.
        val state = wrapped.first()
        return (state as ConstraintStateResult).value
    }
}
