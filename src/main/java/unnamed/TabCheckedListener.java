package unnamed;

import android.widget.RadioGroup;

/**
 * Tab changes of the speaker cleaner; the screen handles the tabs in its click listener, which
 * also puts a tab back while a clean is running, so nothing more happens here.
 */
public final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Work added here would run alongside the click listener's tab handling.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
