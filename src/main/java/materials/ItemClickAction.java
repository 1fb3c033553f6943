package materials;

import android.view.View;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.viewmodel.FrameGrabber;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsAdapter;

import util.StringUtils2;

/**
 * A tap on a material tile: a material not downloaded yet (no folder, and not the "-1" entry) is
 * downloaded as from its download icon; a downloaded one is handed to the owner to use.
 */
public final class ItemClickAction implements View.OnClickListener {
    public final MaterialsAdapter adapter;
    public final MaterialsCutContent content;
    public final int position;
    public final View downloadView;
    public final View progressView;

    public ItemClickAction(MaterialsAdapter adapter, MaterialsCutContent content, int position, View downloadView, View progressView) {
        this.adapter = adapter;
        this.content = content;
        this.position = position;
        this.downloadView = downloadView;
        this.progressView = progressView;
    }

    @Override
    public void onClick(View view) {
        if (adapter.callback == null) {
            return;
        }
        if (StringUtils2.isEmpty(content.e) && !content.c.equals("-1")) {
            new FrameGrabber(adapter, content, position, downloadView, progressView).onClick(view);
            return;
        }
        adapter.callback.onSelect(position, content);
    }
}
