package request;

/**
 * The options one file request runs with (none are read).
 */
public final class RequestOptions {
}
