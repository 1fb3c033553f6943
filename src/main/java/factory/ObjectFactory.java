package factory;

/**
 * Makes an object of the given size (arrays of a length).
 */
public interface ObjectFactory {
    Object apply(int size);
}
