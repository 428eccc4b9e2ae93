/*
 * Callback invoked with an app entry and its new checked state.
 */
package unnamed;

public interface ChangeListener {
    void onChanged(AppEntry appInfo, boolean isChecked);
}
