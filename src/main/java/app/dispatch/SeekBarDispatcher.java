/*
 * Dispatcher with the same target-and-mode layout as ProgressDispatcher. a(int) always treats
 * target as the audio balance panel, and get() always treats it as a RequestProcessor whose task
 * executor it prepares and runs. Only a(boolean) checks mode: mode 2 drives the filter adjust
 * panel and every other mode drives the text shadow holder.
 */
package app.dispatch;

import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioBalancePanelFragment;
import com.huawei.hms.videoeditor.ui.common.adapter.ProportionAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.filter.FilterAdjustPanelView;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment;

import app.common.AppHelper;
import functional.ValueSupplier;
import request.RequestProcessor;
import request.TaskExecutor;

public final class SeekBarDispatcher implements AudioVerticalSeekBar.a_2, ValueSupplier, MySeekBar.c, ProportionAdapter.OnItemClickListener {

    public final int mode;
    public final Object target;

    @Override // com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar.a_2
    public final void a(int progress) {
        AudioBalancePanelFragment balancePanel = (AudioBalancePanelFragment) target;
        int arrayDefaultCapacity = AudioBalancePanelFragment.Z;
        balancePanel.K();
        // Writes field e, where ProgressDispatcher's mode 0 writes g.
        balancePanel.presetViewModel.e = progress;
    }

    @Override
    public final Object get() {
        RequestProcessor processor = (RequestProcessor) target;
        com.huawei.hms.network.file.core.f.c lock = processor.taskManager;
        TaskExecutor executor;
        synchronized (lock) {
            if (processor.taskManager.r) {
                AppHelper.logWarning("RequestProcessor", "all task is Canceled, no need to process");
                return null;
            }
            com.huawei.hms.network.file.core.f.c manager = processor.taskManager;
            com.huawei.hms.network.file.core.f.f typedRequest = (com.huawei.hms.network.file.core.f.f) processor.request;
            if (!manager.n()) {
                return null;
            }
            AppHelper.logVerbose("RequestProcessor", "executeTasks currentUrl:" + processor.taskManager.i + ",taskSize:" + processor.taskManager.d.size());
            com.huawei.hms.network.file.core.f.c current = processor.taskManager;
            com.huawei.hms.network.file.core.f.e fileRequest = processor.request;
            // If taskManager still refers to the object locked above, this inner lock is reentrant
            // and does not block.
            synchronized (current) {
                fileRequest.a(current.i);
                fileRequest.e(current.a_6);
                fileRequest.a(false);
            }
            executor = processor.taskManager.c_3.b();
            executor.prepare(processor.taskManager);
        }
        // The request itself runs outside the task lock
        return executor.execute(processor.request);
    }

    @Override // com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar.c
    public final void a(boolean z) {
        Object obj = this.target;
        String str = "";
        switch (this.mode) {
            case 2:
                FilterAdjustPanelView filterAdjustPanelView = (FilterAdjustPanelView) obj;
                // Mode 2 sends String.valueOf of q's progress while z is true, so 70 becomes "70".
                // Otherwise it sends an empty string.
                filterAdjustPanelView.v.P(z ? String.valueOf(filterAdjustPanelView.q.getProgress()) : str);
                return;
            default:
                EditTextStyleFragment.ViewPagerAdapter.ShadowColorHolder shadowColorHolder = (EditTextStyleFragment.ViewPagerAdapter.ShadowColorHolder) obj;
                // The default mode reads holder field c. ProgressDispatcher's default mode reads d
                // of the same holder type.
                shadowColorHolder.this$1.this$0.editorViewModel.P(z ? shadowColorHolder.c.getProgress() + str : str);
                // Scrolling on j is disabled while z is true and enabled otherwise.
                shadowColorHolder.j.setScrollEnabled(!z);
                return;
        }
    }

    /**
     * i selects a branch only in a(boolean). obj must suit whichever method is called.
     */
    public SeekBarDispatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
