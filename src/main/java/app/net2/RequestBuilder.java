package app.net2;

/** A request being built by {@link ParameterBuilder}s. */
public class RequestBuilder {
}
