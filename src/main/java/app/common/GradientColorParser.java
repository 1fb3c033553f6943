/*
 * Parses a gradient from a flat list of numbers into color stops and, when extra numbers follow,
 * per-stop alpha. The first colorPoints * 4 numbers are read as position, red, green and blue
 * groups in the range 0 to 1. Any remaining numbers are position and alpha pairs, interpolated
 * onto each color stop's position.
 */
package app.common;

import android.graphics.Color;
import android.graphics.PointF;

import app.geometry.PointMath;
import app.gradient.GradientStops;
import app.json.JsonException;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.util.ArrayList;

public final class GradientColorParser implements ValueFactory {
    /**
     * A value of -1 is replaced on the next parse by a count taken from the data and then kept for
     * later calls. A count larger than a quarter of the list makes the group loop throw
     * IndexOutOfBoundsException.
     */
    public int colorPoints;

    public GradientColorParser(int points) {
        colorPoints = points;
    }

    @Override
    public final Object parse(JsonReader reader, float scale) throws JsonException {
        ArrayList<Float> someStops = new ArrayList<>();
        {
            // The numbers may be wrapped in an array or sit directly in the current container; the
            // BEGIN_ARRAY check decides whether the wrapper is entered and left here.
            boolean isList = reader.w() == JsonReader.Token.BEGIN_ARRAY;
            if (isList) {
                reader.i();
            }
            while (reader.q()) {
                someStops.add((float) reader.s());
            }
            if (isList) {
                reader.o();
            }
        }
        if (colorPoints == -1) {
            // Example: 12 numbers give 3 color stops and no alpha, even if they were meant as 2
            // stops plus 2 alpha pairs, so alpha is detected only when the count is given.
            colorPoints = someStops.size() / 4;
        }

        float[] positions = new float[colorPoints];
        int[] colors = new int[colorPoints];
        {
            // x, r, g, b
            int r = 0;
            int g = 0;
            int d = 0;
            int size = colorPoints * 4;
            // Channels are scaled from 0..1 to 0..255 and truncated, and the color is written when
            // blue, the fourth value, arrives. Example: 0.5, 1.0, 0.5, 0.0 gives position 0.5 and
            // the opaque color (255, 127, 0).
            for (int i = 0; i < size; i++) {
                double data = someStops.get(i);
                switch (i % 4) {
                    case 0:
                        int index = (int) (i / 4);
                        // A position that does not exceed the previous one is stored as its raw
                        // value plus 0.01, so 0.5 followed by 0.5 becomes 0.5, 0.51.
                        if (index > 0 && positions[index - 1] >= (float) data) {
                            positions[index] = (float) data + 0.01f;
                        } else {
                            positions[index] = (float) data;
                        }
                        break;
                    case 1:
                        r = (int) (data * 255);
                        break;
                    case 2:
                        g = (int) (data * 255);
                        break;
                    case 3:
                        d = (int) (data * 255);
                        colors[(int) (i / 4)] = Color.argb(255, r, g, d);
                        break;
                }
            }
        }

        GradientStops gradientColor = new GradientStops(positions, colors);

        // alpha stops (position, alpha) follow the color stops
        if (someStops.size() > colorPoints * 4) {
            // Pairs start at an even index because colorPoints * 4 is even, so an even i is always
            // a position and the following odd i its alpha. Two stops followed by 4 extra numbers
            // give size 2.
            int size = (someStops.size() - colorPoints * 4) / 2;
            double[] positionsAlpha = new double[size];
            double[] alphas = new double[size];
            int index = 0;
            for (int i = colorPoints * 4; i < someStops.size(); i++) {
                if (i % 2 == 0) {
                    positionsAlpha[index] = someStops.get(i);
                } else {
                    alphas[index] = someStops.get(i);
                    index++;
                }
            }
            for (int i = 0; i < gradientColor.colors.length; i++) {
                int color = gradientColor.colors[i];
                double offset = gradientColor.positions[i];

                // A color takes the alpha of the first alpha stop at or after its position,
                // interpolated from the stop before it with progress clamped to 0..1; positions
                // past every stop keep the last alpha. Example: stops (0, 1.0) and (1, 0.0) give a
                // color at 0.25 an alpha of 0.75 * 255 = 191.
                int alpha = (int) (alphas[size - 1] * 255);
                for (int j = 1; j < size; j++) {
                    double pos0 = positionsAlpha[j - 1];
                    double pos1 = positionsAlpha[j];
                    if (pos1 >= offset) {
                        PointF point = PointMath.sharedPoint;
                        double progress = Math.max(0.0, Math.min(1.0, (offset - pos0) / (pos1 - pos0)));
                        alpha = (int) (((alphas[j] - alphas[j - 1]) * progress + alphas[j - 1]) * 255);
                        break;
                    }
                }

                // The parsed RGB is kept and only the alpha changes, written in place into the
                // GradientStops array.
                gradientColor.colors[i] = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
            }
        }

        return gradientColor;
    }
}
