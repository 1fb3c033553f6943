package app.editor.support;

import androidx.camera.camera2.internal.j0_2;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.viewmodel.p_2;

import app.context.AppContext;
import app.entity.CutRecord;
import app.material.MaterialCutState;
import app.separation.ContextHolder;
import app.separation.DownloadCallback;
import app.store.CutRecordStore;
import util.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;

/**
 * Every callback posts the same state instance, so observers also see the changes made to it
 * afterwards.
 */
public final class MaterialCutDownloadCallback implements DownloadCallback{
    public final MaterialsCutContent content;
    public final p_2 viewModel;
    public final MaterialCutState state;

    public MaterialCutDownloadCallback(p_2 viewModel, MaterialCutState state, MaterialsCutContent content) {
        this.content = content;
        this.viewModel = viewModel;
        this.state = state;
    }

    public final void onDownloadComplete(File file) {
        String filePath = file.getPath();
        // The path is set before posting so that observers of d_3 already see it.
        if (this.state.content != null) {
            this.state.content.g = filePath;
        }
        this.viewModel.d_3.postValue(this.state);
        // With no content, or once the context reference is cleared, no record is saved. d_3 has
        // still been posted.
        if (this.state.content == null) {
            return;
        }
        ContextHolder contextHolder = this.viewModel.h;
        Reference contextRef = contextHolder.contextRef;
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        // Type 14 content is moved to canonical paths under filesDir/content/aifilter/e/, as a
        // file named e and a preview e.JPEG. These replace the download path. If the first path
        // throws, both values stay as before. If the second throws, g is already replaced.
        if (this.state.content.getType() == 14) {
            try {
                this.state.content.g = new File(AppContext.getContext().getFilesDir() + File.separator + "content" + File.separator + "aifilter" + File.separator + this.state.content.e, this.state.content.e).getCanonicalPath();
                this.state.content.k = new File(AppContext.getContext().getFilesDir() + File.separator + "content" + File.separator + "aifilter" + File.separator + this.state.content.e, this.state.content.e + ".JPEG").getCanonicalPath();
            } catch (IOException ignored) {
            }
        }
        // The record copies the final paths, so it must be built after the type 14 rewrite.
        CutRecord mediaRecord = new CutRecord();
        mediaRecord.contentId = this.state.content.e;
        mediaRecord.name = this.state.content.d_3;
        mediaRecord.category = this.state.content.f;
        mediaRecord.type = (long) this.state.content.getType();
        mediaRecord.version = this.state.content.i;
        mediaRecord.localPath = this.state.content.g;
        mediaRecord.description = this.state.content.h;
        mediaRecord.previewPath = this.state.content.k;
        CutRecordStore.CutRecordStoreHolder.instance.save(mediaRecord).longValue();
    }

    public final void onDownloadFailed(Exception e) {
        LogUtil.logWarn(e.getMessage());
        if (this.state.content != null) {
            // The path is cleared before the failed state is posted to e.
            this.state.content.g = "";
        }
        this.viewModel.e.postValue(this.state);
    }

    public final void onProgress(int i) {
        // The log line uses the constructor's content, while the progress value goes into state.
        LogUtil.logWarn(j0_2.a("onDownloading", i, "---").append(this.content.e).toString());
        this.state.progress = i;
        this.viewModel.f.postValue(this.state);
    }
}
