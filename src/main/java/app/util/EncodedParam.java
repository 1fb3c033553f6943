/*
 * NameValuePair with encoded fixed at true, so ParamConverter URL-encodes its value.
 */
package app.util;

public final class EncodedParam extends NameValuePair {
    public final boolean encoded;

    public EncodedParam() {
        this.encoded = true;
    }
}
