package androidx.camera.view;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.AiTypeNameRecycleViewAdapter;

import app.sound.VoiceConfig;

import java.util.List;

/**
 * A row tap listener made for a page's object (target) and one of its lists (kind). Kind 3: a
 * speaker tapped in the text-to-speech panel's style popup (PanelSetupCallback) becomes its only
 * selected one.
 */
public final class b implements AiTypeNameRecycleViewAdapter.ItemClickListener {
    public final Object target;
    public final int kind;

    public b(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void ItemSelected(int index) {
        if (kind == 3) {
            AiTypeNameRecycleViewAdapter adapter = ((AudioTextToSpeechPanelFragment) target).L;
            List<VoiceConfig> rows = adapter.c;
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).enabled = i == index;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
