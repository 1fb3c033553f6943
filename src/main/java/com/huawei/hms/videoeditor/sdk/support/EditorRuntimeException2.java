/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.huawei.hms.videoeditor.sdk.support;

public class EditorRuntimeException2 extends RuntimeException {
    public EditorRuntimeException2(String message) {
        super(message);
    }
}
