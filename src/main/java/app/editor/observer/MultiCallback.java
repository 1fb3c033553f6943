/*
 * One object answers several widget listener interfaces, and it casts the held target to a
 * different screen depending on which method fires. The boolean callback handles the confirm
 * dialog on the audio clips screen. The int callback turns seek bar progress into balance,
 * fade-duration or transition-duration state, and type picks which of these applies. Nothing is
 * shared between calls apart from the type and target set at construction.
 */
package app.editor.observer;

import android.content.Intent;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.ConfirmDialog;
import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioBalancePanelFragment;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.FadeInAndOutFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.TransitionPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.TransitionSeekBar;

import util.StringUtils2;

import java.math.BigDecimal;

public final class MultiCallback implements ConfirmDialog.a_2, AudioVerticalSeekBar.a_2, MySeekBar.a_2, com.huawei.hms.videoeditor.ui.mediaeditor.canvas.CanvasGradientAdapter.PositionListener, TransitionSeekBar.a_2 {

    public final int type;
    public final Object target;

    public MultiCallback(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * On confirm, opens the export screen and stops there. Otherwise it calls leave(). A target
     * that is not an AudioClipsActivity throws ClassCastException.
     */
    @Override
    public final void a(boolean confirmed) {
        AudioClipsActivity audioClipsActivity = (AudioClipsActivity) this.target;
        int audioClipsValue = AudioClipsActivity.F;
        if (confirmed) {
            audioClipsActivity.startActivity(new Intent(audioClipsActivity, AudioExportActivity.class));
            return;
        }
        audioClipsActivity.leave();
    }

    /**
     * type chooses the target: 1 is the balance panel, 2 is the fade panel and any other value is
     * the transition panel. A target of the wrong class throws ClassCastException.
     */
    @Override
    public final void a(int progress) {
        switch (this.type) {
            case 1:
                AudioBalancePanelFragment audioBalancePanelFragment = (AudioBalancePanelFragment) this.target;
                int balanceValue = AudioBalancePanelFragment.Z;
                audioBalancePanelFragment.K();
                audioBalancePanelFragment.presetViewModel.k = progress;
                return;
            case 2:
                FadeInAndOutFragment fadeInAndOutFragment = (FadeInAndOutFragment) this.target;
                // Progress counts tenths of a second, so 35 becomes 3.5f and the label reads
                // "3.5s".
                fadeInAndOutFragment.w = (float) (progress / 10.0d);
                fadeInAndOutFragment.s.setText(fadeInAndOutFragment.w + "s");
                fadeInAndOutFragment.g.P(String.valueOf(fadeInAndOutFragment.w));
                fadeInAndOutFragment.Q();
                return;
            default:
                TransitionPanelFragment transitionPanelFragment = (TransitionPanelFragment) this.target;
                int transitionValue = TransitionPanelFragment.T;
                // The duration in ms is progress percent of maxDuration, floored at 100. Progress
                // 25 with maxDuration 2000 gives 500, and progress 2 gives 40, which is raised to
                // 100.
                int max = (int) Math.max(100.0f, (progress / 100.0f) * ((float) transitionPanelFragment.maxDuration));
                transitionPanelFragment.duration = max;
                // The seconds value, truncated to int, chooses the plural form, and the float
                // fills in the formatted text.
                float floatValue = BigDecimal.valueOf(StringUtils2.divide(max, 1000.0d, 1)).floatValue();
                transitionPanelFragment.editorViewModel.P(transitionPanelFragment.getResources().getQuantityString(R.plurals.seconds_time, Double.valueOf(floatValue).intValue(), Float.valueOf(floatValue)));
                return;
        }
    }
}
