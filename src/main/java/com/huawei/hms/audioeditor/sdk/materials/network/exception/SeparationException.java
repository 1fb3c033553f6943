package com.huawei.hms.audioeditor.sdk.materials.network.exception;

/**
 * Voice separation exception
 */

public class SeparationException extends Exception {
    /**
     * UNKNOWN exception
     */
    public static final int UNKNOWN = -1;

    /**
     * Separation success
     */
    public static final int SUCCESS = 0;

    /**
     * INNER exception
     */
    public static final int INNER = 2;

    /**
     * ILLEGAL_URL exception
     */
    public static final int ILLEGAL_URL = 3;

    /**
     * TIMEOUT exception
     */
    public static final int TIMES_OUT = 4;

    /**
     * NO_FOUND exception
     */
    public static final int NO_FOUND = 7;

    /**
     * Task Interrupted exception
     */
    public static final int INTERRUPTED = 12;

    /**
     * NO_PERMISSION exception
     */
    public static final int NO_PERMISSION = 9;

    /**
     * DATA_MISSING exception
     */
    public static final int DATA_MISSING = 14;

    /**
     * AUTHENTICATION_REQUIRED exception
     */
    public static final int AUTHENTICATION_REQUIRED = 15;

    /**
     * token失效
     */
    public static final int TOKEN_INVALID = 1001;

    /**
     * TFLITE_NOT_COMPATIBLE exception
     */
    public static final int TFLITE_NOT_COMPATIBLE = 16;

    /**
     * INSUFFICIENT_SPACE exception
     */
    public static final int INSUFFICIENT_SPACE = 17;

    /**
     * HASH_MISS exception
     */
    public static final int HASH_MISS = 18;

    /**
     * INTERNET_ERROR exception
     */
    public static final int INTERNET_ERROR = 20;

    /**
     * 业务侧参数非法
     */
    public static final int ILLEGAL_PARAMETER = 2002;


    /**
     * Separation service error code
     */
    private int errorCode;

    /**
     * Separation service error message
     */
    private String errorMessage;

    /**
     * Separation service exception init
     *
     * @param errorCode error code
     */
    public SeparationException(int errorCode) {
        // Leaves errorMessage null, so getErrorMessage() returns null for this form.
        this.errorCode = errorCode;
    }

    /**
     * Separation service exception init
     *
     * @param message error Message
     * @param errorCode error code
     */
    public SeparationException(String message, int errorCode) {
        // The message reaches only Throwable's getMessage(); the errorMessage field stays null, so
        // getErrorMessage() returns null here.
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * Separation service exception init
     *
     * @param origin origin error code
     * @param message error Message
     * @param errorCode error code
     */
    public SeparationException(Throwable origin, String message, int errorCode) {
        // Only this constructor fills both getMessage() and getErrorMessage() with the same text,
        // and it keeps origin as the cause.
        super(message, origin);
        this.errorMessage = message;
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Code and message are mutable after construction, so a caught exception can be re-tagged
     * before it is rethrown.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
