package parsing;

import java.io.IOException;

/**
 * A JSON document that does not have the expected shape.
 */
public final class JsonException extends IOException {
    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
