// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names. CallbackHolder is DelegatingCallbacks (see BillingModels.kt); the callback it holds is
// its target.
package unnamed

/** The callback a CallbackHolder holds. */
val CallbackHolder.callback: Any?
    get() = target
