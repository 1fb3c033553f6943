package oaid;

/**
 * A source of the device's advertising id (OAID).
 */
public interface OaidSupplier {
    /** whether the source works on this device */
    boolean c();
}
