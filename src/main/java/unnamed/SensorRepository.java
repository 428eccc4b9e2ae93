package unnamed;

/**
 * Repository over the notification blocker's table; the notification cleaner service and the
 * hidden-notifications page hold it.
 */
public final class SensorRepository {
    /**
     * Set once; every holder of this repository reads the same table object.
     */
    public final LifecycleHolder notificationBlockerDao;

    public SensorRepository(LifecycleHolder notificationBlockerDao) {
        this.notificationBlockerDao = notificationBlockerDao;
    }
}
