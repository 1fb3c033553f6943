package supplier;

/** Gives a value on demand. */
public interface ValueSupplier {
    Object get();
}
