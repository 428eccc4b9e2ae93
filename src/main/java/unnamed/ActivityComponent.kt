package unnamed

/**
 * The activity's component holder: built once per activity instance by BaseActivity, it is
 * itself the activity's component (generatedComponent returns it) and keeps the retained
 * view-model state (viewModelHolder, savedStateHandleHolder) the activity sets up in onCreate.
 */
class ActivityComponent(activity: BaseActivity) : ActivityComponentImpl(activity) {

    @JvmField
    val viewModelHolder = LazyViewModelHolder(activity)

    @JvmField
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Returns this itself, so the component and its holder are the same object for each activity.
     */
    fun generatedComponent(): Any = this
}
