/*
 * Single-method callback taking a timestamp and a DataSource argument named invalidation.
 */
package unnamed;

public interface UpdateListener {
    void onUpdate(long timestamp, DataSource invalidation);
}
