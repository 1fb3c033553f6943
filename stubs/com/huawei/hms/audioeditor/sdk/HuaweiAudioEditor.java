// Stand-in for the HMS Audio Editor SDK's editor and player: a clock that plays the timeline from
// a start to an end in real time, feeds the lanes' decoded frames to the timeline's output and
// reports the position, the end and the stop to its callback. It keeps no edit history: undo and redo
// find nothing to take back (null).
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.lane.a_2;

import java.util.ArrayList;
import java.util.List;

import app.audio.engine.AudioEngine;
import audio.decode.AudioFrame;
import audio.decode.AudioOutput;
import audio.decode.FrameBatch;

public final class HuaweiAudioEditor {
    /** play callbacks */
    public interface c {
        /** the play range has been played to its end */
        void c();

        /** the play position, in ms */
        void d(long position);

        /** playing stopped at the end of the range */
        void f();

        /** playing failed */
        void g();
    }

    /** seek callback */
    public interface d {
        void b();
    }

    /** ms of audio per step */
    private static final long STEP_MS = 40;

    /** the editor last created */
    public static HuaweiAudioEditor o;

    /** the timeline */
    public final AudioEngine e_3;

    private c callback;
    private volatile Thread player;
    private volatile boolean playing;

    public HuaweiAudioEditor(AudioEngine timeline) {
        this.e_3 = timeline;
        o = this;
    }

    /** sets the play callback */
    public void i(c callback) {
        this.callback = callback;
    }

    /** moves the play position */
    public void g(long time) {
        c();
        e_3.currentTime = time;
        e_3.seekTo(time);
    }

    /** moves the play position and then tells the callback */
    public void h(long time, d seekCallback) {
        g(time);
        if (seekCallback != null) {
            seekCallback.b();
        }
    }

    /** plays from start to end */
    public void d(long start, long end) {
        c();
        g(start);
        playing = true;
        player = new Thread(() -> play(end), "HuaweiAudioEditor");
        player.start();
    }

    /** pauses */
    public void c() {
        playing = false;
        Thread running = player;
        player = null;
        if (running != null && running != Thread.currentThread()) {
            running.interrupt();
            try {
                running.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** stops playing */
    public void b() {
        c();
    }

    public String undo() {
        return null;
    }

    public String redo() {
        return null;
    }

    private void play(long end) {
        long time = e_3.currentTime;
        while (playing && time < end) {
            output(time);
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                return;
            }
            time = Math.min(time + STEP_MS, end);
            e_3.currentTime = time;
            c listener = callback;
            if (listener != null && playing) {
                listener.d(time);
            }
        }
        c listener = callback;
        if (playing && listener != null) {
            playing = false;
            listener.c();
            listener.f();
        }
    }

    /** mixes the lanes' frames at the time into the timeline's output */
    private void output(long time) {
        AudioOutput output = e_3.player;
        if (output == null || output.track == null) {
            return;
        }
        List<byte[]> pcm = new ArrayList<>();
        for (a_2 lane : e_3.getLanes()) {
            FrameBatch batch = lane.h(time);
            if (batch != null && !batch.frames.isEmpty() && batch.frames.get(0) != null) {
                pcm.add(batch.frames.get(0).bytes);
            }
        }
        if (pcm.isEmpty()) {
            return;
        }
        int length = 0;
        for (byte[] bytes : pcm) {
            length = Math.max(length, bytes.length & ~1);
        }
        byte[] mixed = new byte[length];
        for (int i = 0; i < length; i += 2) {
            int sum = 0;
            for (byte[] bytes : pcm) {
                if (i + 1 < bytes.length) {
                    sum += (short) ((bytes[i] & 0xff) | (bytes[i + 1] << 8));
                }
            }
            sum = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum));
            mixed[i] = (byte) sum;
            mixed[i + 1] = (byte) (sum >> 8);
        }
        output.frameQueue.add(new AudioFrame(mixed, 16, output.channelCount, output.sampleRate, time * 1000));
        synchronized (output.writeLock) {
            output.dataReady = true;
            output.writeLock.notifyAll();
        }
    }
}
