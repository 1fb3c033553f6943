package com.huawei.hms.videoeditor.ui.mediaeditor.graffiti;

import android.graphics.Paint;
import android.graphics.Path;

/** One stroke of a graffiti: its path and the paint it was drawn with. */
public final class GraffitiStroke {
    /** What a finger draws: a coloured pen stroke, or a line that clears what lies beneath (LINE). */
    public enum DrawMode {
        PEN, LINE
    }

    public final Path path = new Path();

    public final Paint paint;

    public GraffitiStroke(Paint paint) {
        this.paint = new Paint(paint);
    }
}
