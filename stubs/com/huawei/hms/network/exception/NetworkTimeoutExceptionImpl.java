// Stand-in for the HMS Network Kit's exception type of that name.
package com.huawei.hms.network.exception;

public class NetworkTimeoutExceptionImpl extends NetworkTimeoutException {
    public NetworkTimeoutExceptionImpl(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}
