/*
 * Pre-builds reader options so the keys fFamily, fName, fStyle and ascent match by index 0 to 3.
 */
package app.common;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class FontJsonKeys {
    public static final JsonReader.Options FONT_OPTIONS = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");
}
