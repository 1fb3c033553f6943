package app.media3;

/**
 * One query parameter, a name and its value.
 */
public class QueryParam {
    public String name;
    public String value;
}
