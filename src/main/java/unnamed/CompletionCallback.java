/*
 * Called with a finished request together with its result.
 */
package unnamed;

public interface CompletionCallback {
    void onCompleted(PendingRequest request, RequestResult response);
}
