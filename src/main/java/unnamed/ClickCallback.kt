package unnamed

/**
 * The listener the exit dialog's widget grid reports to. delegate is the screen the widgets act
 * on; kind 6 is MainActivity's exit dialog.
 */
class ClickCallback(@JvmField val delegate: Any, @JvmField val kind: Int)
