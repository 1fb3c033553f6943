/*
 * Lists the names a transform reader matches, each identified by its position.
 */
package app.common;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class TransformKeys {
  public static final JsonReader.Options KEYS = JsonReader.Options.of("nm", "c", "o", "tr", "hd");
}
