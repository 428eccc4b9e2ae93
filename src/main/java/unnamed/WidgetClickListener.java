/*
 * Forwards a click on a widget item to the adapter's item click listener, passing the widget
 * captured at construction.
 */
package unnamed;

import android.view.View;

import com.torteren.junk.cleaner.appszone.domain.models.WidgetModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every kind takes the same path: the adapter's item click listener receives the bound widget.
 */
public final class WidgetClickListener implements View.OnClickListener {

    public final int kind;
    public final WidgetsAdapter owner;
    public final WidgetModel widget;

    public WidgetClickListener(WidgetsAdapter adapter, WidgetModel widget, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
        MultiAdapter listener;
        switch (kind) {
            case 0:
                // The listener is read from the adapter at click time and cast to MultiAdapter. A
                // listener set after binding is still used, and a listener of another type throws
                // ClassCastException.
                listener = (MultiAdapter) owner.onItemClick;
                // An unset listener fails with an uninitialized-property exception naming listener
                // rather than a plain null pointer.
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                listener.onWidgetSelected(widget);
                break;
            default:
                listener = (MultiAdapter) owner.onItemClick;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                listener.onWidgetSelected(widget);
                break;
        }
    }
}
