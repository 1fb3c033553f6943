// Stand-in for the HMS Audio Editor SDK's AI model error: a message and an error code.
package com.huawei.hms.audioeditor.sdk.download.impl.utils;

public class AIException extends Exception {
    private final int errorCode;

    public AIException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
