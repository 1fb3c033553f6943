/*
 * Reports a material download to a MaterialsViewModel by mutating one shared MaterialCutState and
 * posting that same object to one of three channels: pendingState on each progress tick,
 * completeState on success and cutState on failure. On success the downloaded path is stored in
 * the content's g. When content and a live context reference both exist, a CutRecord describing
 * the content is then saved through CutRecordStore's shared instance.
 */
package app.editor.support;


import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.viewmodel.MaterialsViewModel;

import app.context.AppContext;
import material.MaterialCutState;
import app.separation.LibraryContextHolder;
import app.separation.DownloadCallback;
import app.store.CutRecordStore;
import material.CutRecord;
import util.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;

public final class MaterialCutDownloadCallback implements DownloadCallback{
    public final MaterialsCutContent content;
    public final MaterialsViewModel viewModel;
    /**
     * This object is not copied: every callback mutates it and posts it, so observers see its
     * latest values.
     */
    public final MaterialCutState state;

    public MaterialCutDownloadCallback(MaterialsViewModel viewModel, MaterialCutState state, MaterialsCutContent content) {
        this.content = content;
        this.viewModel = viewModel;
        this.state = state;
    }

    public final void onDownloadComplete(File file) throws IOException {
        String filePath = file.getPath();
        // The path is set before posting so that observers of completeState already see it.
        if (this.state.content != null) {
            this.state.content.g = filePath;
        }
        // With no content, or once the context reference is cleared, no record is saved. completeState is
        // still posted.
        if (this.state.content == null) {
            this.viewModel.completeState.postValue(this.state);
            return;
        }
        LibraryContextHolder contextHolder = this.viewModel.cache;
        Reference contextRef = contextHolder.contextRef;
        if (contextRef == null || contextRef.get() == null) {
            this.viewModel.completeState.postValue(this.state);
            return;
        }
        // For type 14 both paths are rebuilt under filesDir/content/aifilter/<e>/. With e "abc", g
        // becomes .../aifilter/abc/abc and k becomes .../aifilter/abc/abc.JPEG. If
        // getCanonicalPath throws, the IOException is swallowed and whatever was assigned before
        // it stays.
        if (this.state.content.getType() == 14) {
            try {
                this.state.content.g = new File(AppContext.getContext().getFilesDir() + File.separator + "content" + File.separator + "aifilter" + File.separator + this.state.content.e, this.state.content.e).getCanonicalPath();
                this.state.content.k = new File(AppContext.getContext().getFilesDir() + File.separator + "content" + File.separator + "aifilter" + File.separator + this.state.content.e, this.state.content.e + ".JPEG").getCanonicalPath();
            } catch (IOException ignored) {
            }
        }
        this.viewModel.completeState.postValue(this.state);
        // The record is built and saved only after completeState is posted. localUnzipPath takes
        // g, so for type 14 it holds the rebuilt path rather than the download path.
        CutRecord mediaRecord = new CutRecord();
        mediaRecord.contentId = this.state.content.e;
        mediaRecord.contentName = this.state.content.d_3;
        mediaRecord.previewUrl = this.state.content.f;
        mediaRecord.type = (long) this.state.content.getType();
        mediaRecord.downloadUrl = this.state.content.i;
        mediaRecord.localUnzipPath = this.state.content.g;
        CutRecordStore.CutRecordStoreHolder.instance.save(mediaRecord).longValue();
    }

    public final void onDownloadFailed(Exception e) {
        LogUtil.logWarn(e.getMessage());
        if (this.state.content != null) {
            // The path is cleared before the failed state is posted to cutState.
            this.state.content.g = "";
        }
        this.viewModel.cutState.postValue(this.state);
    }

    public final void onProgress(int i) {
        // Each tick overwrites progress on the shared state and reposts it; the log line reads the
        // content passed to the constructor, not state.content.
        LogUtil.logWarn("onDownloading" + i + "---" + this.content.e);
        this.state.progress = i;
        this.viewModel.pendingState.postValue(this.state);
    }
}
