// Stand-in for a library internal that the decompiled unnamed/ExecutorBackend names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

public class HttpClient {
    public HttpClient(HttpClientBuilder builder) {
    }
}
