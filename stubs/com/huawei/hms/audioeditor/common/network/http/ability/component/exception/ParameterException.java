// Stand-in for the audio editor SDK's invalid-parameter exception.
package com.huawei.hms.audioeditor.common.network.http.ability.component.exception;

public class ParameterException extends Exception {
    public ParameterException(String message) {
        super(message);
    }
}
