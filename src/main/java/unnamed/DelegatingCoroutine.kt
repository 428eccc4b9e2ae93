/*
 * Forwards target and action to source.execute and returns its result unchanged.
 */
package unnamed

suspend fun delegatingCoroutine(
    source: ScanSource,
    target: ScanTarget,
    action: ScanSuspendFunction
): Any? {
    return source.execute(target, action)
}
