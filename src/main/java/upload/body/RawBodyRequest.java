/*
 * A concrete BodyRequest that adds no fields or behavior of its own.
 */
package upload.body;

public final class RawBodyRequest extends BodyRequest {
}
