/*
 * Static readers that turn JSON tokens into floats, points, colors and point lists. Numbers may be
 * bare or inside arrays, whose extra elements are skipped, so trailing components are tolerated.
 * parsePointList opens each inner array itself so that parsePoint takes its bare-number path and
 * reads two numbers from inside it.
 */
package app.common;

import android.graphics.Color;
import android.graphics.PointF;

import androidx.annotation.ColorInt;

import java.io.IOException;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.util.ArrayList;

public final class JsonValueParsers {

    public static final JsonReader.Options POINT_OPTIONS = JsonReader.Options.of("x", "y");

    /**
     * For an array only the first element counts, so [3.5, 7] gives 3.5. Strings and objects throw
     * IllegalArgumentException, and an empty array fails at nextDouble.
     */
    public static float parseFloatValue(JsonReader jsonReader) throws IOException {
        JsonReader.Token token = jsonReader.peek();
        switch (token) {
            case NUMBER:
                return (float) jsonReader.nextDouble();
            case BEGIN_ARRAY:
                jsonReader.beginArray();
                float val = (float) jsonReader.nextDouble();
                while (jsonReader.hasNext()) {
                    jsonReader.skipValue();
                }
                jsonReader.endArray();
                return val;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }

    /**
     * The array form reads x and y and then skips to the closing bracket, so [10, 20, 0] with
     * scale 2 gives (20, 40). The object form matches "x" and "y" by index; a missing key gives 0,
     * and an unknown key is skipped together with its value.
     */
    public static PointF parsePoint(JsonReader jsonReader, float scale) throws IOException {
        switch (jsonReader.peek()) {
            case BEGIN_ARRAY:
                jsonReader.beginArray();
                float x = (float) jsonReader.nextDouble();
                float y = (float) jsonReader.nextDouble();
                while (jsonReader.peek() != JsonReader.Token.END_ARRAY) {
                    jsonReader.skipValue();
                }
                jsonReader.endArray();
                return new PointF(x * scale, y * scale);
            case BEGIN_OBJECT:
                jsonReader.beginObject();
                float x2 = 0;
                float y2 = 0;
                while (jsonReader.hasNext()) {
                    switch (jsonReader.selectName(POINT_OPTIONS)) {
                        case 0:
                            x2 = parseFloatValue(jsonReader);
                            break;
                        case 1:
                            y2 = parseFloatValue(jsonReader);
                            break;
                        default:
                            jsonReader.skipName();
                            jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                return new PointF(x2 * scale, y2 * scale);
            // This path expects the reader to be already inside an array. It takes two numbers and
            // skips the rest, but leaves the array's end for the caller.
            case NUMBER:
                float x3 = (float) jsonReader.nextDouble();
                float y3 = (float) jsonReader.nextDouble();
                while (jsonReader.hasNext()) {
                    jsonReader.skipValue();
                }
                return new PointF(x3 * scale, y3 * scale);
            default:
                throw new IllegalArgumentException("Unknown point starts with " + jsonReader.peek());
        }
    }

    /**
     * Needs at least three channels in 0..1; further elements are skipped and alpha is always 255.
     * Example: [1, 0.5, 0] gives (255, 127, 0).
     */
    @ColorInt
    public static int parseColor(JsonReader jsonReader) throws IOException {
        jsonReader.beginArray();
        int r = (int) (jsonReader.nextDouble() * 255);
        int g = (int) (jsonReader.nextDouble() * 255);
        int b = (int) (jsonReader.nextDouble() * 255);
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        jsonReader.endArray();
        return Color.argb(255, r, g, b);
    }

    /**
     * Each inner array is opened and closed here around parsePoint. The loop stops at the first
     * element that is not an array, and the outer endArray then needs nothing else to remain.
     * Example: [[1, 2], [3, 4]] with scale 1 gives (1, 2) and (3, 4).
     */
    public static ArrayList<PointF> parsePointList(JsonReader jsonReader, float scale) throws IOException {
        ArrayList<PointF> points = new ArrayList<>();
        jsonReader.beginArray();
        while (jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            jsonReader.beginArray();
            points.add(parsePoint(jsonReader, scale));
            jsonReader.endArray();
        }
        jsonReader.endArray();
        return points;
    }
}
