// Stand-in for the HMS Audio Editor SDK's editor and player: a clock that plays the timeline from
// a start to an end in real time, feeds the lanes' decoded frames to the timeline's output and
// reports the position, the end and the stop to its callback. It keeps the edit history the app's
// commands go through: undo takes the last edit back and redo does it again. Export mixes the lanes as fast as they decode and hands the PCM
// to the tree's AudioEncodeQueue and its encoder; the tree's ExportTask finishes it.
package com.huawei.hms.audioeditor.sdk;

import android.content.Context;

import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioEncoder;
import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioFrameConverter;
import com.huawei.hms.audioeditor.sdk.engine.audio.s;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import app.audio.command.PlaybackControl;
import app.audio.engine.AudioEngine;
import app.history.EditCommand;
import app.timeline.command.AudioEncodeQueue;
import app.timeline.command.ExportTask;
import app.timeline.command.RecorderStarter;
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

    /** export listener */
    public interface b {
        /** the share of the timeline encoded, 0 to 100 */
        void e(int progress);

        /** the export failed */
        void h(int code, String path);
    }

    /** ms of audio per step */
    private static final long STEP_MS = 40;

    /** the editor last created */
    public static HuaweiAudioEditor o;

    /** the timeline */
    public final AudioEngine e_3;

    /** the export listener */
    public b i;

    private c callback;
    /** the export running, if any; a() forgets it once it has ended */
    public final Export a = new Export();
    /** the context of the last export */
    public WeakReference<Context> d;
    private volatile Thread player;
    private volatile boolean playing;
    /** the edits done, the last on top, and those undone */
    private final Deque<EditCommand> done = new ArrayDeque<>();
    private final Deque<EditCommand> undone = new ArrayDeque<>();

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

    /** stops playing and the export */
    public void b() {
        c();
        AudioEncodeQueue running = a.queue;
        if (running != null) {
            running.stopped = true;
        }
    }

    /**
     * Exports the timeline to the path: the mix, converted to the rate and sample size asked for,
     * stereo. The export listener hears the progress and a failure.
     */
    public void export(Context context, String path, int format, int sampleRate, int bitDepth) {
        c();
        HmcAudioEncoder encoder = HmcAudioEncoder.b(path, format, sampleRate, 2, bitDepth);
        if (encoder == null) {
            if (i != null) {
                i.h(-1, path);
            }
            return;
        }
        AudioEncodeQueue queue = new AudioEncodeQueue();
        queue.encoder = encoder;
        queue.info = new AudioEncodeQueue.ExportInfo();
        queue.info.path = path;
        queue.info.listener = new com.huawei.hms.audioeditor.sdk.d(this, path, new String[] {"WAV", "MP3", "AAC"}[format]);
        a.queue = queue;
        d = new WeakReference<>(context.getApplicationContext());
        new Thread(new RecorderStarter(queue)).start();
        new Thread(new ExportTask(queue, 0)).start();
        long start = e_3.startTime;
        long end = e_3.endTime;
        s sampleFormat = bitDepth == 32 ? s.HMC_SAMPLE_FMT_FLT : s.HMC_SAMPLE_FMT_S16;
        HmcAudioFrameConverter converter = HmcAudioFrameConverter.a(s.HMC_SAMPLE_FMT_S16, e_3.player.sampleRate,
            e_3.player.channelCount, sampleFormat, sampleRate, 2);
        new Thread(() -> encode(queue, converter, start, end), "HuaweiAudioEditor export").start();
    }

    private void encode(AudioEncodeQueue queue, HmcAudioFrameConverter converter, long start, long end) {
        for (HAEAudioLane lane : e_3.getLanes()) {
            for (Object asset : lane.e) {
                if (asset instanceof PlaybackControl && !((PlaybackControl) asset).isPlaying()) {
                    ((PlaybackControl) asset).start();
                }
            }
        }
        e_3.seekTo(start);
        int frameBytes = e_3.player.channelCount * 2;
        int progress = -1;
        for (long time = start; time < end && !queue.stopped; time += STEP_MS) {
            long step = Math.min(STEP_MS, end - time);
            byte[] mixed = mix(time);
            byte[] pcm = Arrays.copyOf(mixed == null ? new byte[0] : mixed,
                (int) (step * e_3.player.sampleRate / 1000) * frameBytes);
            queue.enqueue(converter.c(pcm));
            queue.info.timeUs = (time + step - start) * 1000;
            int done = (int) ((time + step - start) * 100 / (end - start));
            b listener = i;
            if (listener != null && done != progress) {
                listener.e(done);
            }
            progress = done;
        }
        queue.inputEnded = true;
    }

    /** keeps an edit just done; what was undone can no longer be redone */
    public synchronized void record(EditCommand command) {
        done.push(command);
        undone.clear();
    }

    /** takes the last edit back: its title, or null when there is none or it can't be undone */
    public synchronized String undo() {
        EditCommand command = done.poll();
        if (command == null || !command.undo()) {
            return null;
        }
        undone.push(command);
        return command.title;
    }

    /** does the last edit taken back again: its title, or null when there is none or it can't be redone */
    public synchronized String redo() {
        EditCommand command = undone.poll();
        if (command == null || !command.redo()) {
            return null;
        }
        done.push(command);
        return command.title;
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
        byte[] mixed = mix(time);
        if (mixed == null) {
            return;
        }
        output.frameQueue.add(new AudioFrame(mixed, 16, output.channelCount, output.sampleRate, time * 1000));
        synchronized (output.writeLock) {
            output.dataReady = true;
            output.writeLock.notifyAll();
        }
    }

    /** the lanes' frames at the time added up (16-bit), or null when no lane sounds */
    private byte[] mix(long time) {
        List<byte[]> pcm = new ArrayList<>();
        for (HAEAudioLane lane : e_3.getLanes()) {
            FrameBatch batch = lane.h(time);
            if (batch != null && !batch.frames.isEmpty() && batch.frames.get(0) != null) {
                pcm.add(batch.frames.get(0).bytes);
            }
        }
        if (pcm.isEmpty()) {
            return null;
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
        return mixed;
    }

    /** the editor's running export */
    public static final class Export {
        volatile AudioEncodeQueue queue;

        /** the export has ended */
        public void a() {
            queue = null;
        }
    }
}
