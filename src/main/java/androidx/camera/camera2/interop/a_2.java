package androidx.camera.camera2.interop;

import java.util.LinkedHashMap;

import analytics.AnalyticsReporter;
import android.os.Bundle;
import app.model3.BaseTask;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectFragment;
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean;
import com.fenvivik.clouddisktye.module.search.SearchResultActivity;
import config.SdkConfig;
import event.AnalyticsEvent;

/**
 * The work a dispatcher runs on its own thread (kind 2: TaskDispatcher's task, reported as an
 * analytics event whose id is the task's type and whose parameters are the task's), or a step run
 * later on the main thread (kind 3: a sound effect used in the video editor's panel goes on a lane
 * at the play position, once the panel has closed; kind 4: the search results' download after the
 * ad: the file's sheet closes, the progress dialog shows and the object store's token is asked for).
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public a_2(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 2) {
            BaseTask task = (BaseTask) arg;
            AnalyticsReporter.instance.onEvent2(new AnalyticsEvent() {
                @Override
                public Bundle getBundle() {
                    return SdkConfig.getInstance().createBundle();
                }

                @Override
                public LinkedHashMap<String, String> getParams() {
                    return task.buildParams();
                }

                @Override
                public String getEventId() {
                    return String.valueOf(task.getType());
                }

                @Override
                public int getType() {
                    return 0;
                }
            });
        } else if (kind == 3) {
            MaterialsCutContent content = (MaterialsCutContent) arg;
            ((SoundEffectFragment) owner).viewModel.addAudioAtCurrentTime(content.b, content.e);
        } else if (kind == 4) {
            SearchResultActivity activity = (SearchResultActivity) owner;
            if (activity.getMoreDialog() != null) {
                activity.getMoreDialog().dismiss();
            }
            SearchResultActivity.showUploadDialog(activity);
            activity.setSelectedFile((HomeFileListBean) arg);
            activity.getViewModel().fetchOssToken();
        }
    }
}
