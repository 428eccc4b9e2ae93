package unnamed;

import android.app.NotificationManager;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.torteren.junk.cleaner.appszone.services.MessageService;

/**
 * Base of the push message service: fills its image loader and notification manager once the
 * service is created.
 */
public abstract class BaseMessagingService extends FirebaseMessagingService {
    public boolean injected = false;

    @Override
    public void onCreate() {
        // Runs before super.onCreate so the loader and manager are set before the base service's
        // own start-up.
        inject();
        super.onCreate();
    }

    public void inject() {
        // The flag keeps a second call from replacing the loader and manager already set.
        if (!injected) {
            injected = true;
            // Only MessageService may extend this class; any other subclass fails this cast with
            // ClassCastException.
            MessageService service = (MessageService) this;
            // The image loader lives as long as the application, like the app's shared one.
            service.requestManager = Glide.with(getApplicationContext());
            service.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
    }
}
