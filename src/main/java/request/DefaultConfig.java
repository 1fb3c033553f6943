/*
 * RequestParams subclass whose constructor always passes 1; SendTask casts a request's params to
 * this type to read the status code and call checkAborted.
 */
package request;

import app.http.RequestParams;

public final class DefaultConfig extends RequestParams {
    public DefaultConfig() {
        super(1);
    }
}
