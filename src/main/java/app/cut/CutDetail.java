/*
 * Extends ObjectMapHolder without fields; getType always returns null.
 */
package app.cut;

import app.config2.ObjectMapHolder;

public final class CutDetail extends ObjectMapHolder {

    public String getType() {
        return null;
    }
}
