package unnamed

/**
 * A permission-dialog action that needs no argument. It is also a one-argument function, so it can
 * go wherever a dialog takes its answer callback: a refusal (false, the dialog's cross) runs
 * nothing; any other answer runs the action.
 */
interface ActionCallback : (Any?) -> Unit {
    fun invoke()

    override fun invoke(p1: Any?) {
        // Only a Boolean false counts as refusal; null and true both run the action.
        if (p1 != false) invoke()
    }
}
