package unnamed

/**
 * What the last junk scan or clean left behind: junk found (with its size), junk cleaned (with the
 * freed size), or no scan yet.
 */
abstract class JunksStatus

class JunkFound(val size: Long) : JunksStatus()

class JunkCleaned(val size: Long) : JunksStatus()

open class JunkNeedScan : JunksStatus()

/** Before any scan, the home screen and the junk screen both start from "needs a scan". */
typealias NoJunksStatus = JunkNeedScan

/**
 * This is only another name for JunkNeedScan, so an is-check on either name matches the same
 * objects.
 */
typealias DefaultJunksStatus = JunkNeedScan
