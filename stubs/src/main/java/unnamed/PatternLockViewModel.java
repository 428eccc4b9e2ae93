// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.fragments.pattern_screen.components.PatternLockState;
import kotlinx.coroutines.flow.MutableStateFlow;

/** View model of a pattern screen. */
public interface PatternLockViewModel {
    AppPreferences getPreferences();

    MutableStateFlow<PatternLockState> getStateFlow();
}
