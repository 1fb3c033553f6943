/*
 * Response whose success means code equals 0; code starts at 100000, so a response whose code is
 * never set reports failure.
 */
package app.net;

import app.http.task.BaseResponse;

public class ApiResponse extends BaseResponse {
    public int code = 100000;
    public String message;

    @Override
    public final boolean isSuccess() {
        return code == 0;
    }

    @Override
    public final String getErrorCode() {
        return String.valueOf(code);
    }

    @Override
    public final String getErrorMessage() {
        return message;
    }
}
