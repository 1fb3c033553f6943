// Stand-in for the HMS Network Kit's exception type of that name.
package com.huawei.hms.network.exception;

public class NetworkCanceledExceptionImpl extends NetworkCanceledException {
    public NetworkCanceledExceptionImpl(String message) {
        super(message);
    }
}
