/*
 * On click, shows the width panel and turns the paint into an eraser for LINE strokes. It uses a
 * software layer, the DST_IN transfer mode, a transparent color, and a stroke 6 wider than the
 * pen.
 */
package jd;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

public final class LineModeListener implements View.OnClickListener {
    public final GraffitiPanel panel;

    public LineModeListener(GraffitiPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        panel.panelView.setVisibility(View.VISIBLE);
        panel.graffitiView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        panel.graffitiView.drawMode = com.huawei.hms.videoeditor.ui.mediaeditor.graffiti.GraffitiStroke.DrawMode.LINE;
        panel.graffitiView.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Under DST_IN, a source alpha of 0 multiplies the covered pixels' alpha by 0, so the
        // stroke erases.
        panel.graffitiView.paint.setColor(Color.TRANSPARENT);
        // The stroke is 6 wider than the pen.
        panel.graffitiView.paint.setStrokeWidth(panel.graffitiView.penWidth + 6);
    }
}
