/*
 * A one-shot task: execute accepts only a PENDING task and throws IllegalStateException once it is
 * RUNNING or FINISHED. Otherwise it marks the task RUNNING and launches BackgroundWorkCoroutine on
 * the Main dispatcher with the IO dispatcher and the copied arguments, and finish moves the task
 * to FINISHED.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ExecutableTask(
    private val taskId: Int
) {
    /** Which query the task runs, as the usage branch of CoroutineTask reads it. */
    val type: Int get() = taskId

    var result: Deferred<*>? = null

    /** Marks the task done, so it cannot run again. */
    fun finish() {
        state = TaskState.FINISHED
    }
    var job: Job? = null
    private var state: TaskState = TaskState.PENDING

    fun execute(vararg params: Any?) {
        val io = Dispatchers.IO
        // The argument array is cloned so later writes by the caller do not reach the work.
        val paramCopy = params.clone()
        when (state) {
            TaskState.RUNNING -> {
                error("Cannot execute task: the task is already running.")
            }
            TaskState.FINISHED -> {
                error("Cannot execute task: the task has already been executed (a task can be executed only once)")
            }
            else -> {
            }
        }
        state = TaskState.RUNNING

        CoroutineScope(Dispatchers.IO).launch(Dispatchers.Main) {
            BackgroundWorkCoroutine(this@ExecutableTask, io, paramCopy, 2).invoke(this)
        }
    }
}
