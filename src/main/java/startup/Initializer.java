package startup;

/**
 * Something set up at start.
 */
public interface Initializer {
    void initialize();
}
