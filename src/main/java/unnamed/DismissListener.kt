package unnamed

/**
 * The "dismiss" answer of a confirm dialog. The dialog closes itself; kind 22 (the result hub's
 * return prompt) has nothing more to do.
 */
class DismissListener(@JvmField val kind: Int) : () -> Unit {
    /**
     * Empty for every kind; kind is never read.
     */
    override fun invoke() {
    }
}
