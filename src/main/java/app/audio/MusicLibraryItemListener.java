/*
 * Handles three item actions on the music library list. a marks an item as selected, asks
 * MaterialsManager for its download URL and passes the filled content to l.b, and on error it puts
 * the old selection back. b moves the selection, or toggles playback of player m when the selected
 * row is tapped again. c sends the item's name and e value back as the activity result and closes
 * the page. The selected row is kept in the adapter j's field l.
 */
package app.audio;

import com.huawei.hms.videoeditor.ui.R;
import android.content.Intent;
import android.text.TextUtils;

import app.download3.DownloadCallback;
import app.download3.MaterialsManager;
import app.download4.MaterialsDownLoadUrlResp;
import app.log.LogUtils;
import app.material2.DownloadEvent;
import messaging.ToastUtils;

import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.MusicLibraryListActivity;

/**
 * 音乐库列表 - 点击
 */
public final class MusicLibraryItemListener implements com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.MusicLibraryAdapter.OnItemActionListener {
    public final MusicLibraryListActivity activity;

    public MusicLibraryItemListener(final MusicLibraryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final int position, final int dataIndex) {
        activity.N();
        activity.j.n = true;
        // The old selection is saved before l is overwritten, so the callbacks, which run later,
        // can pass it on or restore it.
        final int previousPosition = activity.j.l;
        activity.j.l = position;
        // The content is read from k by dataIndex, while the selection and the row refresh use
        // position.
        final MaterialsCutContent cutContent = (MaterialsCutContent) activity.k.get(dataIndex);
        DownloadEvent event = new DownloadEvent();
        event.materialsId = cutContent.c;

        // onSuccess and onUpdate do the same work: they store the URL and name in g and p, cache
        // the content in j.k under its id c, and pass it with both positions to l.b.
        MaterialsManager.queryDownloadUrl(event, new DownloadCallback() {
            @Override
            public void onSuccess(Object o) {
                MaterialsDownLoadUrlResp resp = (MaterialsDownLoadUrlResp) o;
                cutContent.g = resp.downloadUrl;
                cutContent.p = resp.name;
                activity.j.k.put(cutContent.c, cutContent);
                activity.l.b(previousPosition, position, dataIndex, cutContent);
            }

            @Override
            public void onUpdate(Object o) {
                MaterialsDownLoadUrlResp resp = (MaterialsDownLoadUrlResp) o;
                cutContent.g = resp.downloadUrl;
                cutContent.p = resp.name;
                activity.j.k.put(cutContent.c, cutContent);
                activity.l.b(previousPosition, position, dataIndex, cutContent);
            }

            @Override
            public void onError(MaterialsException e) {
                // 下载失败时恢复之前的选中项
                if (previousPosition != position) {
                    activity.j.l = previousPosition;
                }
                activity.j.notifyItemChanged(position);
                activity.j.n = false;
                LogUtils.logInfo(e.getMessage());
                // The toast text is the item's b field followed by the download-failed string.
                ToastUtils.makeText(activity, cutContent.b + activity.getString(R.string.download_failed));
                ToastUtils.show();
            }
        });
    }

    /**
     * A tap on a new row moves the selection, redraws the old and new rows and passes the content
     * to K. A tap on the selected row toggles m between pause and start, calling M or N and
     * telling L the new playing state.
     */
    @Override
    public void b(final int position, final int dataIndex) {
        int previousPosition = activity.j.l;
        if (previousPosition != position) {
            activity.j.l = position;
            // b treats -1 as no earlier selection, so there is no old row to redraw.
            if (previousPosition != -1) {
                activity.j.notifyItemChanged(previousPosition);
            }
            activity.j.notifyItemChanged(position);
            activity.K(position, (MaterialsCutContent) activity.k.get(dataIndex));
        } else if (activity.m != null) {
            if (activity.m.isPlaying()) {
                activity.m.pause();
                activity.M();
                activity.L(position, false);
            } else {
                activity.N();
                activity.m.start();
                activity.L(position, true);
            }
        }
    }

    /**
     * Here position indexes k directly. A null or empty list, or a blank name or e value, returns
     * without setting a result or closing the page.
     */
    @Override
    public void c(int position) {
        if (activity.k == null) {
            return;
        }
        if (activity.k.size() <= 0) {
            return;
        }
        String musicName = ((MaterialsCutContent) activity.k.get(position)).b;
        String musicUrl = ((MaterialsCutContent) activity.k.get(position)).e;
        if (TextUtils.isEmpty(musicName)) {
            return;
        }
        if (TextUtils.isEmpty(musicUrl)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("select_name", musicName);
        intent.putExtra("select_path", musicUrl);
        // The name and e value go back under select_name and select_path with result code 200, and
        // then the activity finishes.
        activity.setResult(200, intent);
        activity.finish();
    }
}
