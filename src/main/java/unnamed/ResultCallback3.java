/*
 * A callback pair that reports either a thrown failure or a successful result object.
 */
package unnamed;

public interface ResultCallback3 {
    void onFailure(Throwable th);

    void onSuccess(Object obj);
}
