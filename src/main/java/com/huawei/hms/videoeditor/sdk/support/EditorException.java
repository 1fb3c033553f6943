/*
 * Checked exception carrying only a message, which callers must declare.
 */
package com.huawei.hms.videoeditor.sdk.support;

public class EditorException extends Exception {
    public EditorException(String message) {
        super(message);
    }
}
