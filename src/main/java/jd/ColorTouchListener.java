package jd;

import android.view.MotionEvent;
import android.view.View;

import com.huawei.hms.videoeditor.ui.mediaeditor.graffiti.GraffitiColorAdapter;

import app.media2.VoiceSettings;

public final class ColorTouchListener implements View.OnTouchListener {
    public final GraffitiColorAdapter panel;
    public final int colorIndex;

    public ColorTouchListener(GraffitiColorAdapter panel, int colorIndex) {
        this.panel = panel;
        this.colorIndex = colorIndex;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Acts only when the index changes. A selectedIndex of -1 has no previous item to refresh. Both the
        // old and new items are refreshed, then the index is persisted.
        if (panel.selectedIndex != colorIndex) {
            if (panel.selectedIndex != -1) {
                int oldColorIndex = panel.selectedIndex;
                panel.selectedIndex = colorIndex;
                panel.notifyItemChanged(oldColorIndex);
            } else {
              panel.selectedIndex = colorIndex;
            }
            panel.notifyItemChanged(panel.selectedIndex);
            VoiceSettings.getInstance();
            VoiceSettings.saveIntPreference(panel.context, "COLOR_SELECT_INDEX", panel.selectedIndex);
        }
        // Returning false leaves the touch unconsumed, so the view's normal handling still runs.
        return false;
    }
}
