package app.model;

/**
 * The data of a video editor project: its length in ms (id) and its cover pictures.
 */
public final class HttpRequest {
    public long id;
    public CurveSamples curveSamples;
}
