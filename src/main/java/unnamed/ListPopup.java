/*
 * Describes a popup that shows a ListAdapter with prompt text and a background, takes offsets and
 * a size, and reports whether it is showing and which item is selected.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopup{
    boolean isShowing();
    int getSelectedItemPosition();
    void setSelection(int i);
    void dismiss();
    CharSequence getPromptText();
    Drawable getBackground();
    void setPromptText(CharSequence charSequence);
    void setHorizontalOffset(int offset);
    void setVerticalOffset(int offset);
    void setSize(int width, int height);
    int getWidth();
    void setAdapter(ListAdapter listAdapter);
    void setBackground(Drawable drawable);
}
