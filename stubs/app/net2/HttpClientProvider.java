// Stand-in for the Network Kit's shared core client (the kit is not served): the base every channel's client starts
// from.
package app.net2;

public final class HttpClientProvider {
    private static final HttpClientProvider INSTANCE = new HttpClientProvider();

    private final CoreHttpClient client = new CoreHttpClient(new CoreHttpClient.Builder(null));

    public static HttpClientProvider getInstance() {
        return INSTANCE;
    }

    public CoreHttpClient getClient() {
        return client;
    }
}
