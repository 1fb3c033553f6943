package app.common;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one animation value of a kind (a point, a float, a colour ...) from JSON.
 */
public interface ValueFactory {
    Object parseValue(JsonReader reader, float scale) throws IOException;
}
