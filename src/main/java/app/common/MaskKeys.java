/*
 * Lists the names a mask reader matches, each identified by its position.
 */
package app.common;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class MaskKeys {
  public static final JsonReader.Options MASK_KEYS = JsonReader.Options.of("nm", "mm", "hd");
}
