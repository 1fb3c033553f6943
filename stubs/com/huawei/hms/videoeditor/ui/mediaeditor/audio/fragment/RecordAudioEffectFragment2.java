// Stand-in for the video editor UI kit's voice-effect recording panel (the kit's source is not in the
// tree): the recorded clip's play state and views that its play listener resets, and the play
// button's members that the shared DispatchClickListener reaches (the clip's file, range and player), and
// the close's (the recording flags, the recorder's stop and its timer, the editor's selection).
package com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.viewmodel.RecordAudioEffectViewModel;

import audio.LoudnessMeter;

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
    /** the clip's end (ms) */
    public long I;
    /** the recorded clip's file */
    public String D;
    /** the loudness meter of the playing clip */
    public LoudnessMeter y;
    /** the clip is playing */
    public boolean C;
    /** the clip's player */
    public Player v;
    /** the permissions recording needs */
    public String[] z = {Manifest.permission.RECORD_AUDIO};
    /** recording (the record button, ClickDispatcher 1, flips it), and the panel closes once the recording stops */
    public boolean B;
    public boolean G;
    /** the recorded clip's asset on the timeline, and the panel's view model that deletes it */
    public HVEAsset E;
    public RecordAudioEffectViewModel w;
    /** the record button */
    public ImageView r;
    /** the recording's timer */
    public Timer x = new Timer();

    /** Starts recording. */
    public void S() {
        x.running = true;
    }

    /** Called with true once the recorded clip is deleted; the stand-in has no views that it changes. */
    public void P(boolean show) {
    }

    /** Stops the recording (no recorder runs in this stand-in). */
    public void T() {
    }

    /** Drops the recorded clip from the panel. */
    public void Q() {
        D = null;
        C = false;
    }

    /** The recording's timer. */
    public static class Timer {
        public boolean running;

        /** stop */
        public void a() {
            running = false;
        }
    }

    /** True while the panel is attached to its activity. */
    public boolean R() {
        return i != null && isAdded();
    }

    /** Stops the loudness meter of the clip. */
    public void U() {
        if (y != null && y.thread != null) {
            y.thread.interrupt();
            y.thread = null;
        }
    }

    /** The panel's player of the recorded clip. */
    public static class Player {
        /** the play position (ms) */
        public final MutableLiveData<Long> i = new MutableLiveData<>();
        /** the clip's file ("" once it is deleted) */
        public final MutableLiveData<String> G = new MutableLiveData<>();
        public long start;
        public long end;
        public boolean playing;

        /** Sets the range to play. */
        public void p(long start, long end) {
            this.start = start;
            this.end = end;
            i.postValue(start);
        }

        /** play */
        public void X() {
            playing = true;
        }

        /** pause */
        public void U() {
            playing = false;
        }

        /** the uuid of the asset selected on the editor's timeline */
        public String selected;

        /** The selected asset: none, as this stand-in holds no timeline. */
        public HVEAsset h() {
            return null;
        }

        /** Selects the asset of this uuid. */
        public void M(String uuid) {
            selected = uuid;
        }
    }
}
