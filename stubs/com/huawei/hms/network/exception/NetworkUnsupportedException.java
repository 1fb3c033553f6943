// Stand-in for the HMS Network Kit's exception type of that name.
package com.huawei.hms.network.exception;

import java.io.IOException;

public class NetworkUnsupportedException extends IOException {
    public NetworkUnsupportedException(String message) {
        super(message);
    }
}
