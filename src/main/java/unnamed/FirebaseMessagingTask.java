/*
 * Runnable that hands its FirebaseMessaging instance to one of two static methods of that class,
 * chosen by mode. Mode 0 calls FirebaseMessaging.c, and any other value calls FirebaseMessaging.i;
 * the runnable itself does nothing else.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingTask implements Runnable {
    public final int mode;
    public final FirebaseMessaging messaging;

    public FirebaseMessagingTask(FirebaseMessaging firebaseMessaging, int mode) {
        this.mode = mode;
        this.messaging = firebaseMessaging;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        FirebaseMessaging firebaseMessaging = this.messaging;
        switch (mode) {
            case 0:
                FirebaseMessaging.c(firebaseMessaging);
                return;
            default:
                FirebaseMessaging.i(firebaseMessaging);
                return;
        }
    }
}
