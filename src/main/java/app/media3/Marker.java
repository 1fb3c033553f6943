/*
 * Declares an interface with no methods or constants.
 */
package app.media3;

public interface Marker {
}
