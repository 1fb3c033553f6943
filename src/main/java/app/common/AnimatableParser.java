/*
 * Reads an animated property as a list that holds one value, read by the given factory at the
 * given scale.
 */
package app.common;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import parsing.JsonException;

/**
 * Reads an animated property's value with the given value reader.
 */
public final class AnimatableParser {

    public static List parse(JsonReader reader, LottieComposition composition, float scale, ValueFactory factory,
            boolean multiDimensional) throws JsonException {
        List values = new ArrayList();
        try {
            // Only one value is read, so the list always has exactly one entry.
            values.add(factory.parseValue(reader, scale));
        } catch (IOException e) {
            // The IOException is kept as the cause.
            throw new JsonException("Unable to parse the animated value", e);
        }
        return values;
    }
}
