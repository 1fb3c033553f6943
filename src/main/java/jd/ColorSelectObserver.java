/*
 * Observer that re-reads the saved color index (default 0) into the adapter's selectedIndex, then
 * shows the view only for the selected item when show is false. For example, with a saved index of
 * 2 and this index 2, false makes it visible; true hides it.
 */
package jd;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.ui.mediaeditor.graffiti.GraffitiColorAdapter;

import app.media2.VoiceSettings;

public final class ColorSelectObserver implements Observer<Boolean> {

    public final GraffitiColorAdapter panel;
    public final View view;
    public final int index;

    public ColorSelectObserver(GraffitiColorAdapter panel, View view, int index) {
        this.panel = panel;
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onChanged(Boolean show) {
        VoiceSettings.getInstance();
        Context context = panel.context;
        panel.selectedIndex =
            context.getSharedPreferences("COLOR_SELECT_INDEX", Context.MODE_PRIVATE).getInt("COLOR_SELECT_INDEX", 0);
        // A null Boolean throws NullPointerException when it is unboxed here.
        if (show || panel.selectedIndex != index) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
