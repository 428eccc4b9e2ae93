package unnamed

/**
 * An ad callback whose flows only wait for onAdClosed; the other events keep AdCallback's no-op
 * defaults.
 */
interface AdCloseListener : AdCallback
