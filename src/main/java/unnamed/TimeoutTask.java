package unnamed;

/**
 * A wait for an ad has run out, so the waiting caller goes on without one (onAdClosed).
 * Kind 0: an on-demand load took longer than the load timeout. Kind 1: the splash's own ad timeout
 * (the splash posts it before its load). Kinds 2 and 3: the short pause after a splash load ended,
 * posted by postTimeout.
 */
public final class TimeoutTask implements Runnable {
    public final InterstitialAdManager manager;
    public final int kind;

    public TimeoutTask(InterstitialAdManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        InterstitialAdManager m = this.manager;
        // Only kinds 0 and 1 have a flag to clear. Kinds 2 and 3 just end the wait.
        switch (kind) {
            case 0:
                m.adLoadTimeoutActive = false;
                break;
            case 1:
                m.adShowTimeoutActive = false;
                break;
            default:
                break;
        }
        LoadingDialog dialog = m.loadingDialog;
        if (dialog != null) {
            // dismiss can throw once the dialog's window is gone. The failure is swallowed so the
            // callback below still runs.
            try {
                dialog.dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        AdCallback callback = m.callback;
        // With no callback set, only the dialog is closed.
        if (callback != null) {
            callback.onAdClosed();
        }
    }
}
