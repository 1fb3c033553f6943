// Stand-in for the audio editor SDK's network exception, carrying an error code.
package com.huawei.hms.audioeditor.common.network.http.ability.component.exception;

public class NetworkException extends Exception {
    private final int code;

    public NetworkException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
