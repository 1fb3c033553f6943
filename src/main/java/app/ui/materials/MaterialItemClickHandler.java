package app.ui.materials;

import android.view.View;

import app.util.StringUtils;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsCutAdapter;

/**
 * Click handler for a material cell: a material not downloaded yet (no folder, and not the "-1"
 * entry) is handed to the owner to download unless its download already runs; a downloaded one
 * to use.
 */
public final class MaterialItemClickHandler implements View.OnClickListener {
    public final MaterialsCutAdapter adapter;
    public final MaterialsCutContent content;
    public final int position;

    public MaterialItemClickHandler(MaterialsCutAdapter adapter, MaterialsCutContent content, int position) {
        this.adapter = adapter;
        this.content = content;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener == null) {
            return;
        }
        if (StringUtils.isEmpty(content.e) && !content.c.equals("-1")) {
            if (!adapter.downloadingMap.containsKey(content.c)) {
                adapter.listener.onDownload(position);
            }
            return;
        }
        adapter.listener.onSelect(position);
    }
}
