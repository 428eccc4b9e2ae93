package unnamed

/** CoroutineTask under the name the screen setup blocks of CoroutineBlock use. */
internal typealias ResultBlock = CoroutineTask
