package app.media3;

/**
 * Holds the fixed name "VideoEdit" and its own HttpRequest, both created with the module.
 */
public final class VideoEditModule {
    public final String name;
    public final HttpRequest request;

    public VideoEditModule() {
        name = "VideoEdit";
        request = new HttpRequest();
    }
}
