/*
 * Lets the user drag a floating window by moving its window layout position with the finger. On
 * press it records where the window and the touch started. On each move it places the window at
 * the start position plus the finger's offset and updates the window manager. On release or cancel
 * it saves the final x and y to default shared preferences under motionX and motionY. A press must
 * set the touch-down fields before moves give sensible positions.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

public final class DragTouchListener implements View.OnTouchListener {
    public float touchDownX;
    public float touchDownY;
    public int startX;
    public int startY;
    public final FloatingTimerWindow dragHost;

    public DragTouchListener(FloatingTimerWindow floatingTimerWindow) {
        this.dragHost = floatingTimerWindow;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FloatingTimerWindow floatingTimerWindow = this.dragHost;
        WindowManager.LayoutParams layoutParams = floatingTimerWindow.layoutParams;
        view.getClass();
        motionEvent.getClass();
        int action = motionEvent.getAction();
        // Action codes 0, 1, 2 and 3 are MotionEvent down, up, move and cancel. Every branch
        // returns false, so the event is never marked as consumed here.
        if (action == 0) {
            this.startX = layoutParams.x;
            this.startY = layoutParams.y;
            this.touchDownX = motionEvent.getRawX();
            this.touchDownY = motionEvent.getRawY();
            return false;
        } else if (action == 1) {
            View view2 = floatingTimerWindow.overlayView;
            view2.getClass();
            Context context = view2.getContext();
            float f = (float) layoutParams.x;
            // apply updates the preferences in memory at once and writes them to disk
            // asynchronously, without blocking the touch thread.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("motionX", f).apply();
            View view3 = floatingTimerWindow.overlayView;
            view3.getClass();
            Context context2 = view3.getContext();
            float f2 = (float) layoutParams.y;
            PreferenceManager.getDefaultSharedPreferences(context2).edit().putFloat("motionY", f2).apply();
            return false;
        } else if (action != 2) {
            if (action != 3) {
                return false;
            }
            View view32 = floatingTimerWindow.overlayView;
            view32.getClass();
            Context context3 = view32.getContext();
            float f3 = (float) layoutParams.x;
            PreferenceManager.getDefaultSharedPreferences(context3).edit().putFloat("motionX", f3).apply();
            View view22 = floatingTimerWindow.overlayView;
            view22.getClass();
            Context context22 = view22.getContext();
            float f22 = (float) layoutParams.y;
            PreferenceManager.getDefaultSharedPreferences(context22).edit().putFloat("motionY", f22).apply();
            return false;
        } else {
            // Raw screen coordinates keep the offset independent of the window's own changing
            // position. Example: start x 100, down at raw 50 and now at raw 80 give x 130.
            layoutParams.x = (((int) (motionEvent.getRawX() - this.touchDownX)) - 0) + this.startX;
            layoutParams.y = (((int) (motionEvent.getRawY() - this.touchDownY)) - 0) + this.startY;
            ViewManager windowManager = floatingTimerWindow.windowManager;
            windowManager.getClass();
            windowManager.updateViewLayout(floatingTimerWindow.overlayView, layoutParams);
            return false;
        }
    }
}
