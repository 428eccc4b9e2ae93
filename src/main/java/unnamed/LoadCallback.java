/*
 * Callback for the outcome of a load: success with target, source and result, or an error with a
 * data source.
 */
package unnamed;

public interface LoadCallback {
    void onSuccess2(LoadTarget target, LoadSource source, LoadResult result);

    void onError(DataSource dataSource);
}
