package unnamed

/**
 * A permission-dialog action that needs no argument. It is also a one-argument function (the
 * argument is ignored), so it can go wherever a dialog takes its answer callback.
 */
interface ActionCallback : (Any?) -> Unit {
    fun invoke()

    override fun invoke(p1: Any?) = invoke()
}
