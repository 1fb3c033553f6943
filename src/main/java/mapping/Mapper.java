package mapping;

/** Turns a value into another (the database helpers' URL encoding and decoding). */
public interface Mapper<T, R> {
    R apply(T value);
}
