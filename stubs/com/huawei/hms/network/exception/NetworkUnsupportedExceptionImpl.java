// Stand-in for the HMS Network Kit's exception type of that name.
package com.huawei.hms.network.exception;

import java.io.IOException;

public class NetworkUnsupportedExceptionImpl extends IOException {
    public NetworkUnsupportedExceptionImpl(String message) {
        super(message);
    }
}
