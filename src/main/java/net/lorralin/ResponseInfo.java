/*
 * Generic answer with a numeric code and message; only code 0 counts as success, and code starts
 * at 100000.
 */
package net.lorralin;

import request.InnerResponse;

public class ResponseInfo extends InnerResponse {

    public int code = 100000;
    public String message;

    @Override
    public final String getCode() {
        return String.valueOf(code);
    }

    @Override
    public final String getMessage() {
        return message;
    }

    @Override
    public final boolean isSuccess() {
        return code == 0;
    }
}
