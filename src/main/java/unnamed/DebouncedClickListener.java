/*
 * Hides the owner window's overlay view when two clicks on the view arrive less than 300 ms apart.
 */
package unnamed;

import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;
    public final FloatingTimerWindow owner;

    public DebouncedClickListener(FloatingTimerWindow owner) {
        this.owner = owner;
    }

    @Override // android.view.View$OnClickListener
    public final void onClick(View v) {
        v.getClass();
        long now = System.currentTimeMillis();

        // lastClickTime starts at 0, so the first click never hides anything. Every click,
        // including a hiding one, becomes the reference for the next, so clicks at 0, 250 and 500
        // ms hide twice.
        if (now - this.lastClickTime < 300) {
            View overlay = owner.overlayView;
            overlay.getClass();
            overlay.setVisibility(View.GONE);
        }
        this.lastClickTime = now;
    }
}
