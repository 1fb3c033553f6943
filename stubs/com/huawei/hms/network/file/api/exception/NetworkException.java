// Stand-in for the HMS Network Kit file manager's transfer failure.
package com.huawei.hms.network.file.api.exception;

public class NetworkException extends Exception {
    private final int errorCode;

    public NetworkException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "NetworkException{errorCode=" + errorCode + ", message=" + getMessage() + '}';
    }
}
