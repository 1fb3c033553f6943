package jd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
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
     * Only graffitiView is set here. Icons, panelView, menu and adapter stay null until assigned,
     * and the listeners dereference the icons and panelView.
     */
    public GraffitiPanel(GraffitiView graffitiView, LinearLayout container, VideoClipsActivity activity, HuaweiVideoEditor editor) {
        this.graffitiView = graffitiView;
        graffitiView.setEditor(editor);
    }



}
