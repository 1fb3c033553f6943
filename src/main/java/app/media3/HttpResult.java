package app.media3;

/**
 * Status code (or a negative failure code) and body of one upload.
 */
public final class HttpResult {
    public final int code;
    public final String body;

    public HttpResult(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
