/*
 * Popup window dismiss listener whose onDismiss does nothing at all.
 */
package unnamed;

import android.widget.PopupWindow;

public final class NoOpDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public final void onDismiss() {
    }
}
