/*
 * Callbacks for a request's outcome: failure with optional request info, numbered events, or
 * success.
 */
package app.net2;

import javax.annotation.Nullable;

public abstract class ResultListener {
    public abstract void onError(Throwable error, @Nullable RequestInfo requestInfo);

    public abstract void onEvent(int code, String message);

    public abstract void onSuccess(RequestInfo requestInfo);
}
