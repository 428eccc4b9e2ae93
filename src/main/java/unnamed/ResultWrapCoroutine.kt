/*
 * Both extensions wrap a ca0 result, using g().d() in place of count when flag is true.
 */
package unnamed

suspend fun ca0.resultWrapFlagged(flag: Boolean, count: Int): f92 {
    val state: u03 = try {
        f(flag)
    } catch (e: Throwable) {
        fj2(e, if (flag) g().d() else count)
    }
    return f92(state, flag)
}

suspend fun ca0.resultWrapCount(flag: Boolean, count: Int): n80 {
    val value = i()
    val version = if (flag) g().d() else count
    // A null value gives hash 0.
    return n80(value?.hashCode() ?: 0, version, value)
}
