// Stand-in for a library internal that the decompiled unnamed/DelegatingHandler names in kinds nothing in the app reaches:
// only the members it names.
package unnamed

/** The settings dialog's answer by kind, as the decompiled code names it. */
fun PermissionCallback(kind: Int): (Any?) -> Unit = {}
