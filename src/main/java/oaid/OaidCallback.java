package oaid;

/**
 * Receives the advertising id that a source read, or the failure.
 */
public interface OaidCallback {
    void onResult(String oaid);

    void onError();
}
