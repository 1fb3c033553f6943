package core;

/**
 * Hooks on one request's send: its start, each failure kind, and its end.
 */
public interface SendListener {
    void onBegin();

    void onParameterError();

    void onAbort();

    void onTimeout();

    void onSslError();

    void onIoError();

    void onException();

    void onThrowable();

    void onFinish();
}
