/*
 * Editor callback that sets the play fragment's E flag and, when B or C is set, asks the editor
 * for a bitmap through i(0, 0L, callback). A non-null bitmap is handed to a VideoClipsActivity
 * host as its cover. Request errors are only logged. Nothing happens when no timeline exists yet.
 */
package menu.listener;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import app.log.LogUtils;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.VideoClipsPlayFragment;
import jc.EditorHolder;

public final class CoverBitmapCallback implements HuaweiVideoEditor.i_2 {
    public final VideoClipsPlayFragment fragment;

    public CoverBitmapCallback(VideoClipsPlayFragment videoClipsPlayFragment) {
        this.fragment = videoClipsPlayFragment;
    }

    @Override
    public final void b() {
        HuaweiVideoEditor huaweiVideoEditor;
        HuaweiVideoEditor.d coverCallback;
        // Without a timeline the method does nothing, and E keeps its previous value.
        if (EditorHolder.Holder.instance.getTimeline() != null) {
            VideoClipsPlayFragment videoClipsPlayFragment = this.fragment;
            // E is set before B and C are checked, so it becomes true even when no cover is
            // requested. PlaybackTimelineListener.w reads E to choose between the cover seek and
            // the seek to the current time.
            videoClipsPlayFragment.E = true;
            // B takes precedence over C. Both branches build a callback with the same behaviour.
            if (videoClipsPlayFragment.B) {
                huaweiVideoEditor = EditorHolder.Holder.instance.getEditor();
                coverCallback = new HuaweiVideoEditor.d() {
                    @Override
                    public final void b(Bitmap bitmap, long j) {
                        // The bitmap is forwarded only when non-null, and only to a
                        // VideoClipsActivity host, together with -1 and the editor's project folder.
                        if (bitmap != null) {
                            BaseFragment baseFragment = CoverBitmapCallback.this.fragment;
                            // The fragment's field i is read when the bitmap arrives, and a host
                            // of any other type drops the bitmap.
                            FragmentActivity fragmentActivity = baseFragment.i;
                            if (fragmentActivity instanceof VideoClipsActivity) {
                                // The project path is read from the holder when the callback
                                // fires, not captured when the request was made.
                                String path = EditorHolder.Holder.INSTANCE.getEditor().projectPath;
                                ((VideoClipsActivity) fragmentActivity).setBitmapCover(-1, bitmap, path);
                            }
                        } else {
                            int level = LogUtils.logLevel;
                        }
                    }

                    @Override
                    public final void a(int i) {
                        // A failure only logs its error code, and no cover is set.
                        LogUtils.logInfo("setBitmapCover errorCode " + i);
                    }
                };
            } else if (videoClipsPlayFragment.C) {
                huaweiVideoEditor = EditorHolder.Holder.instance.getEditor();
                coverCallback = new HuaweiVideoEditor.d() {
                    @Override
                    public final void b(Bitmap bitmap, long j) {
                        if (bitmap != null) {
                            BaseFragment baseFragment = CoverBitmapCallback.this.fragment;
                            FragmentActivity fragmentActivity = baseFragment.i;
                            if (fragmentActivity instanceof VideoClipsActivity) {
                                String path = EditorHolder.Holder.INSTANCE.getEditor().projectPath;
                                ((VideoClipsActivity) fragmentActivity).setBitmapCover(-1, bitmap, path);
                            }
                        } else {
                            int level = LogUtils.logLevel;
                        }
                    }

                    @Override
                    public final void a(int i) {
                        LogUtils.logInfo("setBitmapCover errorCode " + i);
                    }
                };
            } else {
                // With neither flag set, E has still been set to true, but no bitmap is requested.
                return;
            }
            // The same call serves both branches; only the callback object differs.
            huaweiVideoEditor.i(0, 0L, coverCallback);
        }
    }
}
