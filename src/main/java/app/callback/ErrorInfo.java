/*
 * Immutable error value handed to ResultCallback.onError, holding a numeric code, a message and a
 * detail string; toString joins all three.
 */
package app.callback;

/**
 * 错误信息
 */
public final class ErrorInfo {
    public final String errorMsg;
    public final int errorCode;
    public final String errorDetail;

    public ErrorInfo(int errorCode, String errorMsg, String errorDetail) {
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "errorCode: " + errorCode + ", errorMsg: " + errorMsg + ", errorDetail: " + errorDetail;
    }
}
