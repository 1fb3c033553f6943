/*
 * Checked exception for invalid parameters that carries an optional integer code next to its
 * message; getCode returns 0 when no code was given.
 */
package com.huawei.hms.videoeditor.common.network.http.ability.component.exception;

/**
 * 参数异常
 */
public class ParameterException extends Exception {
    private int code;

    public ParameterException() {
        super("Parameter is not valid ");
    }

    /**
     * Keeps the default message from the no-argument constructor and adds the code.
     */
    public ParameterException(int code){
        this();
        this.code=code;
    }

    public ParameterException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * The code stays 0 here, as it does with the no-argument constructor.
     */
    public ParameterException(String message) {
        super(message);
    }


    public int getCode() {
        return code;
    }
}
