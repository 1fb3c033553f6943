/*
 * Declares no methods; ImageZoomer.ZoomListener is assigned to fields of this type.
 */
package gesture;

public interface GestureListener {
}
