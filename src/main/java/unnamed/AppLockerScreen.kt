package unnamed

import androidx.fragment.app.Fragment

/** A step of the app locker (pattern, security question, home) that AppLockerActivity swaps in. */
typealias AppLockerScreen = Fragment
