package unnamed

/**
 * A callback that takes nothing; its result, if any, is ignored by most callers.
 */
fun interface NoArgFunction {
    /**
     * Declared Any? so a lambda with any result type fits.
     */
    fun invoke(): Any?
}
