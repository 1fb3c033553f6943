package app.util;

/**
 * One named value: a header, or a query or form parameter.
 */
public class NameValuePair {
    public String name;
    public String value;

    public NameValuePair() {
    }

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
