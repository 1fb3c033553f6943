// Stand-in for the HMS framework common exception-to-code mapping.
package com.huawei.hms.framework.common;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ExceptionCode {
    public static int getErrorCodeFromException(Exception exception) {
        if (exception instanceof SocketTimeoutException) {
            return 10000101;
        }
        if (exception instanceof InterruptedIOException) {
            return 10000100;
        }
        if (exception instanceof UnknownHostException) {
            return 10000201;
        }
        if (exception instanceof ConnectException) {
            return 10000202;
        }
        return 10000000;
    }
}
