package app.net2;

/** Puts a value into a request being built. */
public abstract class ParameterBuilder<T> {
    public abstract void build(RequestBuilder builder, T value);
}
