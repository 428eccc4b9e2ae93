package unnamed

/** A notification the blocker hid, as the lists show it (a row of NotificationModel). */
typealias HiddenNotification = TaskArgs
