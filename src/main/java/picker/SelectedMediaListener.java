package picker;

import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;
import com.huawei.hms.videoeditor.ui.mediapick.adapter.MediaPickSelectAdapter;

import app.ui.materials.MediaSelectionManager;

/**
 * The picker's view of the selection: each change is copied into the activity's selected list and
 * shown in the strip and the lists' badges.
 */
public final class SelectedMediaListener implements MediaSelectionManager.MediaListener,
    MediaPickSelectAdapter.OnItemMoveListener {
    public final MediaPickActivity activity;

    public SelectedMediaListener(MediaPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaChanged(MediaData mediaData) {
        activity.selectedItems.clear();
        activity.selectedItems.addAll(activity.selectionManager.selectedMedia);
        activity.selectedAdapter.notifyDataSetChanged();
        activity.videoAdapter.notifyDataSetChanged();
        activity.imageAdapter.notifyDataSetChanged();
        boolean allReady = true;
        for (MediaData selected : activity.selectedItems) {
            allReady &= selected.x != 0;
        }
        activity.allPrepared = allReady;
    }
}
