/*
 * Observes CutInfo values, casting each one and starting a progress trace text with its mode.
 */
package texttemplate;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplateItemFragment;

import app.log.LogUtils;

import animation.CutInfo;

import cache.DebugTrace;

public final class TextTemplateProgressObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        // Any other value throws ClassCastException, and null throws NullPointerException when
        // mode is read.
        CutInfo info = (CutInfo) obj;
        int marker = TextTemplateItemFragment.INIT_MARKER;
        DebugTrace.newStringBuilder("progress:").append(info.mode);
        int logLevel = LogUtils.NONE;
    }
}
