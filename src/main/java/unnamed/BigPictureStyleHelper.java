/*
 * Static helpers that pass each argument straight to the matching Notification.BigPictureStyle
 * method and keep no state of their own.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class BigPictureStyleHelper {
    public static void setBigPicture(Notification.BigPictureStyle style, Icon icon) {
        style.bigPicture(icon);
    }
    public static void setContentDescription(Notification.BigPictureStyle style, CharSequence description) {
        style.setContentDescription(description);
    }
    public static void setShowBigPictureWhenCollapsed(Notification.BigPictureStyle style, boolean summaryOnly) {
        style.showBigPictureWhenCollapsed(summaryOnly);
    }
}
