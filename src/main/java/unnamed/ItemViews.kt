package unnamed

/**
 * The two selection icons of a list row; click handlers flip which one is visible.
 */
class ItemViews @JvmOverloads constructor(
    @JvmField val unselectedIcon: Any?,
    @JvmField val selectedIcon: Any? = null,
)
