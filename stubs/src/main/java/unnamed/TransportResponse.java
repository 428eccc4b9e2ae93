// Stand-in for a library internal that the decompiled unnamed/DelegatingHandler names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.net.URL;

public class TransportResponse {
    public TransportResponse(int code, URL redirectUrl, long nextRequestWaitMillis) {
    }
}
