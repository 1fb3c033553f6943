package androidx.camera.camera2.internal;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

/**
 * A task posted for a screen (target) with one value (value), picked by kind.
 * Kind 5: a used music (ObserverDispatcher2 1), posted once the edit menu is back, goes onto an empty
 * lane at the play position through the editor's track model.
 */
public final class AddMusicToLaneRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public AddMusicToLaneRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 5) {
            BaseFragment fragment = (BaseFragment) target;
            MaterialsCutContent content = (MaterialsCutContent) value;
            new ViewModelProvider(fragment.activity, fragment.viewModelFactory).get(EditTrackViewModel.class)
                    .addAudioAsset(content.d_3, content.g, false);
        }
    }
}
