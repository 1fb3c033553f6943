/*
 * Parses a scaled point, either from an array or object through JsonValueParsers or from two bare
 * numbers read in place.
 */
package app.common;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class PointParser implements ValueFactory {
  public static final PointParser INSTANCE = new PointParser();

  @Override
  public final Object parseValue(JsonReader reader, float scale) throws IOException {
    final PointF point;
    final JsonReader.Token token = reader.peek();
    if (token == JsonReader.Token.BEGIN_ARRAY || token == JsonReader.Token.BEGIN_OBJECT) {
      point = JsonValueParsers.parsePoint(reader, scale);
    } else if (token == JsonReader.Token.NUMBER) {
      final PointF pointF =
              new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
      while (reader.hasNext()) {
        reader.skipValue();
      }
      point = pointF;
    } else {
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
    return point;
  }
}
