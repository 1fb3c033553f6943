// Stand-in for the HMS Network Kit's exception type of that name.
package com.huawei.hms.network.exception;

public class NetworkUnsupportedExceptionImpl extends NetworkUnsupportedException {
    public NetworkUnsupportedExceptionImpl(String message) {
        super(message);
    }
}
