package unnamed;

/**
 * A step posted again and again, chosen by kind. Kind 25 is the floating timer's second: the
 * shown time grows by one second and is counted for the category, until the category's limit is
 * reached, when the timer window goes away. Other kinds run the Runnable they wrap.
 */
public final class TimerTick implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TimerTick(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 25: {
                FloatingTimerWindow window = (FloatingTimerWindow) first;
                String category = (String) second;
                // The window was hidden or has already reached its limit. Returning without
                // posting again ends the repeat.
                if (window.overlayView == null) {
                    return;
                }
                window.elapsedTicks++;
                window.lastValue++;
                // Saved every second, so a new timer window for the category starts from this
                // count.
                TimeProvider.instance.setTime(category, window.lastValue);
                window.overlayView.setText(AppEvents.formatTime(window.lastValue));
                // A limit of -1 means none; the window stays until it is hidden.
                if (window.secondsLimit > 0 && window.lastValue - window.startValue >= window.secondsLimit) {
                    // removeView throws if the view is no longer attached. The overlay is cleared
                    // either way.
                    try {
                        window.windowManager.removeView(window.overlayView);
                    } catch (Exception e) {
                    }
                    window.overlayView = null;
                    return;
                }
                // Posting itself again gives one tick a second until the overlay is gone.
                window.handler.postDelayed(this, 1000L);
                return;
            }
            default:
                if (second instanceof Runnable) {
                    ((Runnable) second).run();
                }
        }
    }
}
