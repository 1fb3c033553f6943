package app.common;

import android.graphics.Color;
import android.graphics.PointF;

import androidx.annotation.ColorInt;

import app.json.JsonException;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.util.ArrayList;

public final class JsonValueParsers {

    public static final JsonReader.Options POINT_OPTIONS = JsonReader.Options.of("x", "y");

    /**
     * A number is returned as is; for an array only the first element is used and the rest
     * skipped, so [2, 5] gives 2.
     */
    public static float parseFloatValue(JsonReader jsonReader) throws JsonException {
        JsonReader.Token token = jsonReader.w();
        switch (token) {
            case NUMBER:
                return (float) jsonReader.s();
            case BEGIN_ARRAY:
                jsonReader.i();
                float val = (float) jsonReader.s();
                while (jsonReader.q()) {
                    jsonReader.A();
                }
                jsonReader.o();
                return val;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }

    /**
     * All three forms multiply both coordinates by scale; a missing x or y key in the object form
     * gives 0.
     */
    public static PointF parsePoint(JsonReader jsonReader, float scale) throws JsonException {
        switch (jsonReader.w()) {
            case BEGIN_ARRAY:
                jsonReader.i();
                float x = (float) jsonReader.s();
                float y = (float) jsonReader.s();
                while (jsonReader.w() != JsonReader.Token.END_ARRAY) {
                    jsonReader.A();
                }
                jsonReader.o();
                return new PointF(x * scale, y * scale);
            case BEGIN_OBJECT:
                jsonReader.n();
                float x2 = 0;
                float y2 = 0;
                while (jsonReader.q()) {
                    switch (jsonReader.selectName(POINT_OPTIONS)) {
                        case 0:
                            x2 = parseFloatValue(jsonReader);
                            break;
                        case 1:
                            y2 = parseFloatValue(jsonReader);
                            break;
                        default:
                            jsonReader.z();
                            jsonReader.A();
                    }
                }
                jsonReader.p();
                return new PointF(x2 * scale, y2 * scale);
            // Bare numbers are read as x then y from an array the caller has already opened; the
            // rest of it is skipped but not closed, so the caller closes it.
            case NUMBER:
                float x3 = (float) jsonReader.s();
                float y3 = (float) jsonReader.s();
                while (jsonReader.q()) {
                    jsonReader.A();
                }
                return new PointF(x3 * scale, y3 * scale);
            default:
                throw new IllegalArgumentException("Unknown point starts with " + jsonReader.w());
        }
    }

    /**
     * Channels are 0..1 and truncated, so [1, 0.5, 0] gives red 255, green 127, blue 0; a fourth
     * value is skipped and alpha is always 255.
     */
    @ColorInt
    public static int parseColor(JsonReader jsonReader) throws JsonException {
        jsonReader.i();
        int r = (int) (jsonReader.s() * 255);
        int g = (int) (jsonReader.s() * 255);
        int b = (int) (jsonReader.s() * 255);
        while (jsonReader.q()) {
            jsonReader.A();
        }
        jsonReader.o();
        return Color.argb(255, r, g, b);
    }

    public static ArrayList<PointF> parsePointList(JsonReader jsonReader, float scale) throws JsonException {
        ArrayList<PointF> points = new ArrayList<>();
        jsonReader.i();
        // Each inner array is opened here, so parsePoint sees its first number and takes the
        // NUMBER branch.
        while (jsonReader.w() == JsonReader.Token.BEGIN_ARRAY) {
            jsonReader.i();
            points.add(parsePoint(jsonReader, scale));
            jsonReader.o();
        }
        jsonReader.o();
        return points;
    }
}
