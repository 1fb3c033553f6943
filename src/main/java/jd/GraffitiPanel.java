/*
 * Wires the graffiti tool icons in a container to a GraffitiView bound to the editor. The pen
 * restores the saved color and the current width. The eraser goes to LineModeListener, and the
 * clear icon goes to PanelCloseListener.
 */
package jd;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GraffitiFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.graffiti.view.GraffitiView;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

public final class GraffitiPanel {
    public final GraffitiView graffitiView;
    public ImageView primaryIcon;
    public ImageView secondaryIcon;
    public ImageView thirdIcon;
    public ImageView fourthIcon;
    public String title;
    public View panelView;
    public EditorMenu menu;
    public EditorViewModel adapter;

    /**
     * The graffiti panel's tools in the container: the pen and the eraser (which shows the width
     * bar's panel), dimmed when the clear tool wipes the drawing.
     */
    public GraffitiPanel(GraffitiView graffitiView, LinearLayout container, VideoClipsActivity activity, HuaweiVideoEditor editor) {
        this.graffitiView = graffitiView;
        graffitiView.setEditor(editor);
        primaryIcon = container.findViewById(R.id.graffiti_pen);
        secondaryIcon = container.findViewById(R.id.graffiti_eraser);
        thirdIcon = container.findViewById(R.id.graffiti_clear);
        panelView = container.findViewById(R.id.graffiti_width_panel);
        primaryIcon.setOnClickListener(v -> {
            // The saved index, defaulting to 0, indexes COLORS directly, so a stored value outside
            // its bounds throws ArrayIndexOutOfBoundsException.
            graffitiView.setColor(GraffitiFragment.COLORS[activity.getSharedPreferences("COLOR_SELECT_INDEX", Context.MODE_PRIVATE).getInt("COLOR_SELECT_INDEX", 0)]);
            // Re-applies the view's current penWidth, so the width is kept while the color
            // changes.
            graffitiView.setPenWidth(graffitiView.penWidth);
        });
        // Both listeners keep this panel and read its fields only when clicked, so the fields must
        // be set by then.
        secondaryIcon.setOnClickListener(new LineModeListener(this));
        thirdIcon.setOnClickListener(new PanelCloseListener(this));
    }
}
