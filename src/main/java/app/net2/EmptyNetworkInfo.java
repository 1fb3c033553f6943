package app.net2;

/** No network information yet. */
public final class EmptyNetworkInfo implements NetworkInfo2 {
    @Override
    public String toString() {
        return "NetworkInfo{}";
    }
}
