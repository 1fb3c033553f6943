/*
 * Handles a tap on an effect item. An item whose e is empty and whose id c is not "-1" takes the
 * download path: the fragment's selection moves to the tapped row, the old and new rows are
 * redrawn, and either a download URL query or a direct download starts with the earlier selection
 * passed along. Any other item toggles the selection in the fragment adapter p and posts to the
 * view model u's selectedContent and loading. Nothing happens when the adapter has no listener.
 */
package app.ui.materials;

import android.text.TextUtils;
import android.view.View;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.effect.fragment.EffectItemFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.CutContentAdapter;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;

import app.download3.MaterialsManager;
import app.material2.DownloadEvent;
import util.StringUtils2;

import java.util.ArrayList;
import java.util.Map;

public final class EffectItemClickListener implements View.OnClickListener {
    public final MaterialsCutContent content;
    public final int position;
    public final CutContentAdapter presenter;

    public EffectItemClickListener(CutContentAdapter cutContentAdapter, MaterialsCutContent materialsCutContent, int position) {
        this.presenter = cutContentAdapter;
        this.content = materialsCutContent;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CutContentAdapter cutContentAdapter = presenter;
        MaterialsCutContent materialsCutContent = content;
        int position = this.position;
        // Without a listener the tap is ignored. Both branches below cast listener to
        // EffectItemFragment.b.
        if (cutContentAdapter.listener == null) {
            return;
        }
        // Any item with a non-empty e, and the "-1" id, goes to the selection toggle in the else
        // branch.
        if (StringUtils2.isEmpty(materialsCutContent.e) && !materialsCutContent.c.equals("-1")) {
            // Ids already in cacheMap are skipped.
            if (!cutContentAdapter.cacheMap.containsKey(materialsCutContent.c)) {
                EffectItemFragment.b bVar = (EffectItemFragment.b) cutContentAdapter.listener;
                ArrayList contents = bVar.this$0.x;
                // A null or empty fragment list x ends the tap before the selection changes.
                if (contents == null || contents.isEmpty()) {
                    return;
                }
                // The item is read again from the fragment list x at position rather than taken
                // from content, so the download uses that entry.
                MaterialsCutContent item = (MaterialsCutContent) bVar.this$0.x.get(position);
                if (item == null) {
                    return;
                }
                System.currentTimeMillis();
                EffectItemFragment effectItemFragment = bVar.this$0;
                // The old selection is saved in z before selectedPosition moves, so that row can
                // be redrawn and passed to the download as the earlier position.
                effectItemFragment.z = effectItemFragment.p.selectedPosition;
                bVar.this$0.p.selectedPosition = position;
                EffectItemFragment effectItemFragment2 = bVar.this$0;
                int i3 = effectItemFragment2.z;
                // A value of -1 means nothing was selected before, so there is no old row to
                // redraw.
                if (i3 != -1) {
                    effectItemFragment2.p.notifyItemChanged(i3);
                }
                bVar.this$0.p.notifyItemChanged(position);
                // With no g, a download URL is queried first. Otherwise the item is added to the
                // fragment adapter's map cacheMap and the download starts directly.
                if (TextUtils.isEmpty(item.g)) {
                    EffectItemFragment effectItemFragment3 = bVar.this$0;
                    MaterialsViewModel2 materialsViewModel = effectItemFragment3.v;
                    int i5 = effectItemFragment3.z;
                    DownloadEvent urlEvent = new DownloadEvent();
                    urlEvent.materialsId = item.c;
                    // The callback gets the view model, the item, the earlier position z and the
                    // tapped position.
                    MaterialsManager.queryDownloadUrl(urlEvent, new EffectDownloadUrlCallback(materialsViewModel, item, i5, position));
                } else {
                    Map map = bVar.this$0.p.cacheMap;
                    // The put happens only when the id is absent, so an existing entry for the
                    // same id is kept.
                    if (!map.containsKey(item.c)) {
                        map.put(item.c, item);
                    }
                    EffectItemFragment effectItemFragment4 = bVar.this$0;
                    MaterialsViewModel2 materialsViewModel2 = effectItemFragment4.v;
                    int i6 = effectItemFragment4.z;
                    materialsViewModel2.downloadMaterial(i6, position, item);
                }
            }
        } else {
            // Toggle: tapping the selected row clears it and posts TRUE to loading. Tapping another
            // row selects it, posts its content to selectedContent and posts FALSE to loading.
            EffectItemFragment.b bVar2 = (EffectItemFragment.b) cutContentAdapter.listener;
            // Read before any change, so the toggle compares the old selection with the tapped
            // row.
            int position2 = bVar2.this$0.p.selectedPosition;
            EffectItemFragment effectItemFragment5 = bVar2.this$0;
            effectItemFragment5.D = position;
            // Only one of the two ifs runs, because position2 is a local copy. Example: with
            // selectedPosition 3, tapping 3 sets -1 and redraws row 3, while tapping 5 sets 5 and
            // redraws rows 3 and 5.
            if (position2 == position) {
                effectItemFragment5.u.loading.postValue(Boolean.TRUE);
                bVar2.this$0.p.selectedPosition = -1;
                bVar2.this$0.p.notifyItemChanged(position);
            }
            if (position2 != position) {
                bVar2.this$0.p.selectedPosition = position;
                if (position2 != -1) {
                    bVar2.this$0.p.notifyItemChanged(position2);
                }
                bVar2.this$0.p.notifyItemChanged(position);
                EffectItemFragment effectItemFragment6 = bVar2.this$0;
                // The posted content comes from the fragment list x at position, not from content.
                effectItemFragment6.u.selectedContent.postValue((MaterialsCutContent) effectItemFragment6.x.get(position));
                bVar2.this$0.u.loading.postValue(Boolean.FALSE);
            }
        }
    }
}
