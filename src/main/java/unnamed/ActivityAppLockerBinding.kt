package unnamed

import android.view.View

/** View binding of activity_app_locker: the root and the container the locker steps replace. */
class ActivityAppLockerBinding(val kind: Int, val root: View, val fragmentContainer: View)
