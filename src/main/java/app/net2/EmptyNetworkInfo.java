package app.net2;

/** No network information yet. */
public final class EmptyNetworkInfo implements NetworkInfo {
    @Override
    public String toString() {
        return "NetworkInfo{}";
    }
}
