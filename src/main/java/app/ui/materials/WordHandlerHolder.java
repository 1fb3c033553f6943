package app.ui.materials;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.sa_2;

import java.lang.ref.WeakReference;

public final class WordHandlerHolder {
    public final WordAssetHandler handler;

    public WordHandlerHolder(sa_2 presenter) {
        this.handler = new WordAssetHandler(presenter);
    }

    /**
     * Holds the presenter weakly so that queued messages do not keep it alive. The no-arg Handler
     * constructor uses the creating thread's looper.
     */
    public static final class WordAssetHandler extends Handler {
        public final WeakReference<sa_2> presenterRef;

        public WordAssetHandler(sa_2 presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The message is dropped once the presenter has been collected.
            if (presenterRef != null && presenterRef.get() != null) {
                sa_2 presenter = presenterRef.get();
                HVEWordAsset asset = (HVEWordAsset) msg.obj;
                // msg.obj must be an HVEWordAsset or null. Null messages are dropped.
                if (asset == null) return;

                EditorViewModel editor = presenter.g;
                if (editor == null) return;

                LiveData tailPathLiveData = editor.z;
                // z is copied to y only when it holds a non-empty string. postValue delivers the
                // value on the main thread.
                if (!TextUtils.isEmpty((String) tailPathLiveData.getValue())) {
                    String value = (String) tailPathLiveData.getValue();
                    editor.y.postValue(value);
                }
            }
        }
    }
}
