package unnamed

/**
 * The kind classes of the app manager and app report screens under the names those screens use:
 * TaskDispatcher runs their deferred setup (kinds 3 and 4) and MultiLambda closes them when the
 * shared close event fires (kinds 2 and 3).
 */
typealias ActivityRunnable = TaskDispatcher
typealias DelayedTask = TaskDispatcher
/**
 * StateCallback and RefreshObserverCallback are the same class, so a kind means the same under
 * either name.
 */
typealias StateCallback = MultiLambda
typealias RefreshObserverCallback = MultiLambda
