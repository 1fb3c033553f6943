package functional;

/** Gives a value when asked: a request's result, or the result of running it. */
public interface ValueSupplier {
    Object get();
}
