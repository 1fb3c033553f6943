package app.util;

/**
 * Hooks on one HTTP task: its start, each failure kind, and its end.
 */
public interface RequestHandler {
    void start();

    void onException();

    void onParameterError();

    void onAbort();

    void onTimeout();

    void onSslError();

    void onIoError();

    void onThrowable();

    void finish();
}
