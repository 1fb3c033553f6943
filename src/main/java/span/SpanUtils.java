/*
 * Wraps text in a SpannableString with one foreground colour span over its whole length, exclusive
 * at both ends, so text inserted at the edges stays uncoloured.
 */
package span;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Text spans.
 */
public final class SpanUtils {
    /** The text drawn in the colour. */
    public static CharSequence colored(int color, CharSequence text) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
