/*
 * Holds a text layout result: overall width and height, line and glyph bounds (null until set) and
 * character indices.
 */
package app.text;

import com.huawei.hms.videoeditor.sdk.bean.HVERect;

public final class TextSprite {
    public int[] charIndices;
    public HVERect[] glyphBounds;
    public float height;
    public HVERect[] lineBounds;
    public float width;

    public TextSprite() {
        this.lineBounds = null;
        this.glyphBounds = null;
    }
}
