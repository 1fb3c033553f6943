// Stand-in for the HMS Network Kit file manager's checked failure.
package com.huawei.hms.network.file.core;

public class FileManagerException extends Exception {
    private final int errorCode;

    public FileManagerException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
