/*
 * Receives the outcome of an HTTP call: the IOException on failure, or the response.
 */
package unnamed;

import java.io.IOException;

public interface HttpCallback
{

    public abstract void onFailure(HttpCall call, IOException ioexception);

    public abstract void onResponse(HttpCall call, HttpResponse response);
}
