/*
 * A contract for a menu-bound component with an id, a listener and a visibility setting. It can
 * save its state to a Parcelable and restore it from one.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

public interface SavedStateHost {
    boolean canHandle(MenuSelection selection);

    void applyState(SubMenuBuilder menu, boolean enabled);

    boolean containsItem(MenuEntry item);

    void restoreState(Parcelable state);

    void setListener(HostListener listener);

    Parcelable createState();

    int getId();

    void setVisible(boolean visible);

    boolean isActive();

    boolean removeItem(MenuEntry item);

    void bind(Context context, SubMenuBuilder menu);
}
