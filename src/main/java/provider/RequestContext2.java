package provider;

/**
 * Supplies a value on request.
 */
public interface RequestContext2 {
    Object get();
}
