package unnamed

/**
 * A dialog answer that only closes the dialog (the dialog closes itself before any answer runs).
 */
class SimpleCallback(val kind: Int) : NoArgFunction {
    /**
     * Returns Unit and does nothing else; every kind behaves alike.
     */
    override fun invoke(): Any? = Unit
}
