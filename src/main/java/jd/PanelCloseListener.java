/*
 * On click, dims the pen and eraser icons to alpha 25 out of 255, then clears the GraffitiView.
 */
package jd;

import android.view.View;

public final class PanelCloseListener implements View.OnClickListener {
    public final GraffitiPanel panel;

    public PanelCloseListener(GraffitiPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        panel.secondaryIcon.setImageAlpha(25);
        panel.primaryIcon.setImageAlpha(25);
        panel.graffitiView.clear();
    }
}
