/*
 * Owns a Handler that, for each message carrying an HVEWordAsset, copies the editor's current word
 * text into its z LiveData. The handler holds the EffectTimelineViewModel only through a
 * WeakReference. A queued message therefore does not keep the view model alive and does nothing
 * once it has been collected.
 */
package app.ui.materials;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.EffectTimelineViewModel;

import java.lang.ref.WeakReference;

public final class WordHandlerHolder {
    public final WordAssetHandler handler;

    public WordHandlerHolder(EffectTimelineViewModel presenter) {
        // The no-argument Handler constructor binds to the Looper of the thread that creates this
        // holder.
        this.handler = new WordAssetHandler(presenter);
    }

    public static final class WordAssetHandler extends Handler {
        public final WeakReference<EffectTimelineViewModel> presenterRef;

        public WordAssetHandler(EffectTimelineViewModel presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A collected view model, a null obj or a null animationHelper ends handling with no
            // effect.
            if (presenterRef != null && presenterRef.get() != null) {
                EffectTimelineViewModel presenter = presenterRef.get();
                // obj must be an HVEWordAsset or null. The asset is only checked for null and is
                // not otherwise read.
                HVEWordAsset asset = (HVEWordAsset) msg.obj;
                if (asset == null) return;

                EditorViewModel editor = presenter.animationHelper;
                if (editor == null) return;

                LiveData wordTextLiveData = editor.wordText;
                // The word text is copied to the input only when it is a non-empty string.
                // postValue delivers the value on the main thread.
                if (!TextUtils.isEmpty((String) wordTextLiveData.getValue())) {
                    String value = (String) wordTextLiveData.getValue();
                    editor.z.postValue(value);
                }
            }
        }
    }
}
