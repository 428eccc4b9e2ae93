package unnamed

/**
 * The usage query task under the name CoroutineTask's usage branch reads: its type is 0 for
 * today's total, 1 for the six days before today, 2 for per-app use over a given range.
 */
typealias UsageTask = ExecutableTask
