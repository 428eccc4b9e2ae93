package unnamed

/**
 * The home tab's permission-dialog answers, written as lambdas: PermissionCallback for the
 * settings dialog, PermissionCallback2 for the in-app dialog's granted flag.
 */
fun PermissionCallback(block: (Any?) -> Unit): (Any?) -> Unit = block

/**
 * Both only hand back the lambda as given and add no behaviour.
 */
fun PermissionCallback2(block: (Boolean) -> Unit): (Boolean) -> Unit = block
