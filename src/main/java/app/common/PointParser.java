package app.common;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import parsing.JsonException;

public final class PointParser implements ValueFactory {
  public static final PointParser INSTANCE = new PointParser();

  @Override
  public final Object parseValue(JsonReader reader, float scale) throws JsonException {
    final PointF point;
    final JsonReader.Token token = reader.w();
    if (token == JsonReader.Token.BEGIN_ARRAY || token == JsonReader.Token.BEGIN_OBJECT) {
      point = JsonValueParsers.parsePoint(reader, scale);
    } else if (token == JsonReader.Token.NUMBER) {
      final PointF pointF =
              new PointF((float) reader.s() * scale, (float) reader.s() * scale);
      while (reader.q()) {
        reader.A();
      }
      point = pointF;
    } else {
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
    return point;
  }
}
