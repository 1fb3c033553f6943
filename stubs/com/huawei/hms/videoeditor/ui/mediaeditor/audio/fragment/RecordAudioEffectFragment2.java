// Stand-in for the video editor UI kit's voice-effect recording panel (the kit's source is not in the
// tree): the recorded clip's play state and views that its play listener resets.
package com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class RecordAudioEffectFragment2 extends Fragment {
    /** read when the play volume is logged */
    public static int J;
    /** the activity that hosts the panel */
    public FragmentActivity i;
    /** play button, and the button that is dimmed while the clip plays */
    public View s;
    public View u;
    /** the clip's start and current play position (ms) */
    public long A;
    public long H;
    /** the clip is playing */
    public boolean C;
    /** the clip's player */
    public Player v;

    /** True while the panel is attached to its activity. */
    public boolean R() {
        return i != null && isAdded();
    }

    /** The panel's player of the recorded clip. */
    public static class Player {
        /** pause */
        public void U() {
        }
    }
}
