/*
 * Plays PCM chunks through an AudioTrack and keeps a per-task sample count so that playback
 * callbacks can report when a task starts, stops or reaches a text range. Producers call
 * onSegmentEvent to open, close or annotate a task, and call enqueueAudio to queue its chunks. A
 * looper thread (PlayerThread running PlayerHandler) waits on dataAvailable, turns each queued
 * chunk into inputStream, and writes it to the track in minBufferSize pieces. Marker messages
 * handled on the AudioControllerThread retire the oldest task in taskSampleSizes and start the
 * next one. If no valid buffer size is found, trackMissing stays set and enqueueAudio,
 * onSegmentEvent, resume and stopAndFlush do nothing.
 */
package tts;

import util.StringUtils2;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import ai.dubbing.TtsController;



import util.log.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class AudioPlayer {
    public PlayerSetting config;
    public AudioTrack audioTrack;
    /**
     * Result of AudioTrack.getMinBufferSize; negative values are platform error codes. It also
     * sets the size of each read in writeAudioChunk, and tracks are built with twice this size.
     */
    public int minBufferSize;
    /**
     * Chunks waiting to be played, filled by enqueueAudio and taken one at a time by feedNextChunk
     * on the player thread.
     */
    public volatile LinkedBlockingQueue dataQueue = new LinkedBlockingQueue<>();
    /**
     * Bytes enqueued since the last segment end. onSegmentEvent converts this into the segment's
     * sample count and then resets it.
     */
    public int pendingBytes = 0;
    /**
     * The chunk currently being written; it is replaced when it runs dry and another chunk is
     * queued.
     */
    public volatile DataInputStream inputStream;
    /**
     * Samples belonging to tasks already retired by the marker handler; added to segmentSize to
     * find where the current segment ends.
     */
    public int markerBase = 0;
    /**
     * Sum of the sample counts of all segments closed since the last flush; used as the base
     * position for range events.
     */
    public int segmentSizeTotal = 0;
    /**
     * Sample count of the most recently closed segment.
     */
    public int segmentSize = 0;
    public String currentTaskId;
    /**
     * Maps task id to sample count, which stays 0 until the task's segment ends. Insertion order
     * makes the first remaining key the next task to play; updates hold this map's monitor.
     */
    public volatile LinkedHashMap taskSampleSizes = new LinkedHashMap<>();
    /**
     * FIFO of range events; only its head is compared with the playback position.
     */
    public volatile LinkedList eventQueue = new LinkedList<>();
    public boolean isNeedPlaying = true;
    public int writtenBytes = 0;
    /**
     * While true the player loop waits. stopAndFlush sets it and resume clears it.
     */
    public boolean paused = false;
    public volatile int lastPosition = 0;
    /**
     * Added to the track's head position in periodic notifications; resume increases it.
     */
    public volatile int positionOffset = 0;
    /**
     * Once set, the player loop exits and quits its looper, and kickPlaybackLoop stops posting to
     * it.
     */
    public volatile boolean terminated = false;
    public PlayerThread playerThread;
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * enqueueAudio and resume signal this condition under lock to wake the player loop.
     */
    public final Condition dataAvailable = lock.newCondition();
    public PlaybackCallbackHolder callback;
    public boolean trackMissing = true;
    public HandlerThread handlerThread = null;
    public Handler handler = null;

    public AudioPlayer(PlayerSetting playerSetting) {
        LogUtil.logWarn("Player init " + playerSetting);
        this.config = playerSetting;
        // A negative result here leaves trackMissing true and audioTrack null.
        this.minBufferSize = AudioTrack.getMinBufferSize(playerSetting.sampleRateInHz, playerSetting.channelConfig, playerSetting.audioFormat);
        // Marker messages (what 1) from feedNextChunk, onSegmentEvent and PlaybackListener are all
        // handled one at a time on this thread.
        HandlerThread thread = new HandlerThread("AudioControllerThread");
        this.handlerThread = thread;
        thread.start();
        this.handler = new Handler(this.handlerThread.getLooper()) {
            @Override
            public final void handleMessage(Message message) {
                // Message 1: a task's audio has been played up to its marker
                if (message.what == 1) {
                    // Clearing the marker and dropping any other pending message 1 makes a burst
                    // of marker posts retire only this task.
                    AudioPlayer.this.audioTrack.setNotificationMarkerPosition(0);
                    AudioPlayer.this.handler.removeMessages(1);
                    Bundle data = (Bundle) message.obj;
                    AudioPlayer audioPlayer = AudioPlayer.this;
                    int position = data.getInt("position");
                    String taskId = data.getString("taskid");
                    LogUtil.logWarn("onMarkerReached:" + taskId + " " + position);
                    if (audioPlayer.taskSampleSizes.containsKey(taskId)) {
                        // markerBase advances by the finished task's sample count. Example: with
                        // tasks A (16000) and B (8000) registered, retiring A moves markerBase
                        // from 0 to 16000, and B becomes current. The position from the bundle is
                        // only logged.
                        audioPlayer.markerBase = audioPlayer.markerBase + ((Integer) audioPlayer.taskSampleSizes.get(taskId)).intValue();
                        ((TtsEngineController.PlaybackCallback) audioPlayer.callback).onStop(taskId, false);
                        boolean hasNextTask = false;
                        String next = null;
                        synchronized (audioPlayer.taskSampleSizes) {
                            audioPlayer.taskSampleSizes.remove(taskId);
                            if (audioPlayer.taskSampleSizes.size() > 0) {
                                Iterator iterator = audioPlayer.taskSampleSizes.keySet().iterator();
                                // The first key in insertion order is the oldest task still
                                // unfinished.
                                next = (String) (iterator.hasNext() ? iterator.next() : null);
                                audioPlayer.currentTaskId = next;
                                hasNextTask = true;
                            }
                        }
                        if (hasNextTask) {
                            ((TtsEngineController.PlaybackCallback) audioPlayer.callback).onStart(next);
                        }
                    }
                }
            }
        };
        if (this.minBufferSize > 0) {
            this.audioTrack = new AudioTrack(playerSetting.streamType, playerSetting.sampleRateInHz, playerSetting.channelConfig, playerSetting.audioFormat, this.minBufferSize * 2, playerSetting.playMode);
            this.trackMissing = false;
        }
    }

    /**
     * Called by the player loop when the current stream is used up; it makes the next queued chunk
     * inputStream. If that chunk's task already has a non-zero sample count and the chunk's
     * version is 1, it also posts a marker message for currentTaskId.
     */
    public static void feedNextChunk(AudioPlayer audioPlayer) {
        ChunkHeader chunkHeader = (ChunkHeader) audioPlayer.dataQueue.poll();
        if (chunkHeader != null) {
            audioPlayer.inputStream = new DataInputStream(new ByteArrayInputStream(chunkHeader.getData()));
            String taskId = chunkHeader.name;
            if (audioPlayer.taskSampleSizes.containsKey(taskId) && ((Integer) audioPlayer.taskSampleSizes.get(taskId)).intValue() != 0) {
                int version = chunkHeader.version;
                if (version != -1 && (version == 1 || version == -1)) {
                    // getState 0 is STATE_UNINITIALIZED. In that case no marker is posted, but the
                    // new stream stays in place.
                    if (audioPlayer.audioTrack.getState() == 0) {
                        LogUtil.logError("onMarkerReached|STATE_UNINITIALIZED");
                        return;
                    }
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", audioPlayer.audioTrack.getPlaybackHeadPosition());
                        bundle.putString("taskid", audioPlayer.currentTaskId);
                        Handler handler = audioPlayer.handler;
                        handler.sendMessage(Message.obtain(handler, 1, bundle));
                    } catch (IllegalStateException e) {
                        LogUtil.logInfo(StringUtils2.newStringBuilder("IllegalStateException:").append(e.getMessage()).toString());
                    }
                }
            }
        }
    }

    /**
     * Writes at most minBufferSize bytes from inputStream per call; the player loop calls it
     * repeatedly while holding lock. An IOException is reported to the callback as error 200 for
     * currentTaskId.
     */
    public static void writeAudioChunk(AudioPlayer audioPlayer) {
        try {
            // -19 is THREAD_PRIORITY_URGENT_AUDIO, applied to the calling player thread.
            android.os.Process.setThreadPriority(-19);
            DataInputStream dataInputStream = audioPlayer.inputStream;
            if (dataInputStream != null && dataInputStream.available() != 0) {
                // 3 is PLAYSTATE_PLAYING. A track that is not playing is started here, and
                // position notifications are requested every 1600 frames, which drives
                // PlaybackListener.onPeriodicNotification.
                if (audioPlayer.audioTrack.getPlayState() != 3) {
                    int logLevel = LogUtil.logLevel;
                    audioPlayer.audioTrack.play();
                    audioPlayer.audioTrack.setPositionNotificationPeriod(1600);
                }
                byte[] buffer = new byte[audioPlayer.minBufferSize];
                DataInputStream currentStream = audioPlayer.inputStream;
                if (currentStream != null) {
                    int read = currentStream.read(buffer);
                    // Bytes are written only when something was read and playback is not paused;
                    // writtenBytes keeps a running total of them.
                    if (read != 0 && read != -1 && !audioPlayer.paused && !audioPlayer.dataQueue.isEmpty()) {
                        audioPlayer.audioTrack.write(buffer, 0, read);
                        audioPlayer.writtenBytes += read;
                    }
                }
            }
        } catch (IOException e) {
            PlaybackCallbackHolder playbackCallbackHolder = audioPlayer.callback;
            String taskId = audioPlayer.currentTaskId;
            ((TtsEngineController.PlaybackCallback) playbackCallbackHolder).onError(taskId, 200, "IOException: Failed to read the audio stream.");
        }
    }

    /**
     * Rebuilds the track for new settings, swapping the new track in before releasing the old one.
     * The position listener is attached only here, so marker and periodic callbacks come only from
     * tracks built by this method. On a non-positive size the old track is kept, but minBufferSize
     * still takes the error value.
     */
    public final void applyConfig(PlayerSetting playerSetting) {
        this.config = playerSetting;
        int bufferSize = AudioTrack.getMinBufferSize(playerSetting.sampleRateInHz, playerSetting.channelConfig, playerSetting.audioFormat);
        this.minBufferSize = bufferSize;
        if (bufferSize > 0) {
            AudioTrack track = new AudioTrack(playerSetting.streamType, playerSetting.sampleRateInHz, playerSetting.channelConfig, playerSetting.audioFormat, this.minBufferSize * 2, playerSetting.playMode);
            AudioTrack oldTrack = this.audioTrack;
            this.audioTrack = track;
            if (oldTrack != null) {
                oldTrack.release();
            }
            this.trackMissing = false;
            track.setPlaybackPositionUpdateListener(new PlaybackListener(this));
        }
        StringUtils2.newStringBuilder("bufferSize==").append(this.minBufferSize);
        int logLevel = LogUtil.logLevel;
    }

    /**
     * Queues a chunk for the player loop and adds its length to pendingBytes, which onSegmentEvent
     * later turns into the task's sample count.
     */
    public final void enqueueAudio(ChunkHeader chunkHeader) {
        if (!this.trackMissing) {
            String taskId = chunkHeader.name;
            StringBuilder builder = StringUtils2.newStringBuilder("Input audio data; current state:");
            builder.append(this.audioTrack.getPlayState());
            builder.append(" taskId = ");
            builder.append(taskId);
            builder.append(" len:");
            builder.append(chunkHeader.getData().length);
            LogUtil.logWarn(builder.toString());
            this.isNeedPlaying = true;
            // The queue's monitor keeps the offer and the byte tally together.
            synchronized (this.dataQueue) {
                this.dataQueue.offer(chunkHeader);
                this.pendingBytes = chunkHeader.getData().length + this.pendingBytes;
            }
            this.lock.lock();
            try {
                // Signalling under lock wakes a player loop that is waiting for data.
                this.dataAvailable.signal();
                this.lock.unlock();
                this.dataQueue.size();
            } catch (Throwable th) {
                this.lock.unlock();
                throw th;
            }
        }
    }

    /**
     * Event type 0 opens a task, 1 closes it and fixes its sample count, and 2 queues a range
     * event; other values do nothing. Type 1 acts only on a task already opened by type 0.
     */
    public final void onSegmentEvent(int eventType, String taskId, Bundle extras) {
        if (!this.trackMissing) {
            if (eventType != 0) {
                int bytesPerSample = 2;
                if (eventType != 1) {
                    if (eventType == 2) {
                        LinkedList queue = this.eventQueue;
                        TaskInfo taskInfo = new TaskInfo();
                        taskInfo.name = taskId;
                        taskInfo.extras = extras;
                        // Range position in samples: samples already closed plus those enqueued so
                        // far in the open segment, counted as 2 bytes each. Example:
                        // segmentSizeTotal 16000 and pendingBytes 4000 give 18000.
                        taskInfo.value = (this.pendingBytes / 2) + this.segmentSizeTotal;
                        LogUtil.logWarn("Pushing the RANGE_START event to a queue, result: " + queue.offer(taskInfo));
                        return;
                    }
                    return;
                } else if (this.taskSampleSizes.containsKey(taskId)) {
                    // audioFormat 2 is ENCODING_PCM_16BIT, counted as 2 bytes per sample; any
                    // other format is counted as 1. Example: 32000 pending bytes of 16-bit audio
                    // give segmentSize 16000.
                    if (this.config.audioFormat != 2) {
                        bytesPerSample = 1;
                    }
                    this.segmentSize = this.pendingBytes / bytesPerSample;
                    synchronized (this.taskSampleSizes) {
                        this.taskSampleSizes.put(taskId, Integer.valueOf(this.segmentSize));
                    }
                    this.segmentSizeTotal += this.segmentSize;
                    // A task with no enqueued bytes has no audio of its own to trigger a marker.
                    // So after a 100 ms sleep a marker message naming this task is posted directly
                    // to retire it and promote the next.
                    if (this.pendingBytes == 0 && this.taskSampleSizes.containsKey(taskId) && ((Integer) this.taskSampleSizes.get(taskId)).intValue() == 0) {
                        try {
                            Thread.sleep(100);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", this.audioTrack.getPlaybackHeadPosition());
                            bundle.putString("taskid", taskId);
                            Handler currentHandler = this.handler;
                            currentHandler.sendMessage(Message.obtain(currentHandler, 1, bundle));
                        } catch (InterruptedException | IllegalStateException e) {
                            LogUtil.logInfo(StringUtils2.newStringBuilder("Exception e = ").append(e.getMessage()).toString());
                        }
                    }
                    synchronized (this.taskSampleSizes) {
                        LogUtil.logWarn(StringUtils2.newStringBuilder(taskId).append(" AudioSegment.END taskSampleSize=").append(this.taskSampleSizes).toString());
                    }
                    // Resetting pendingBytes starts the count for the next segment.
                    this.pendingBytes = 0;
                    LogUtil.logWarn(StringUtils2.newStringBuilder(taskId).append(" has [").append(this.segmentSize).append("] audio segment").toString());
                    return;
                } else {
                    return;
                }
            }
            synchronized (this.taskSampleSizes) {
                LogUtil.logWarn(StringUtils2.newStringBuilder(taskId).append(" AudioSegment.START taskSample=").append(this.taskSampleSizes).toString());
                // The opened task becomes current and gets onStart only when no closed samples
                // exist or no task is registered. Otherwise it waits in the map until the marker
                // handler promotes it.
                if (this.segmentSizeTotal == 0 || this.taskSampleSizes.size() == 0) {
                    this.currentTaskId = taskId;
                    LogUtil.logWarn(StringUtils2.newStringBuilder("Update playing taskId=").append(this.currentTaskId).toString());
                    ((TtsEngineController.PlaybackCallback) this.callback).onStart(this.currentTaskId);
                }
                // Registered with 0 until its end event supplies the real count; a repeated start
                // for the same id resets the count to 0.
                this.taskSampleSizes.put(taskId, 0);
            }
        }
    }

    public final void resume() {
        if (!this.trackMissing) {
            LogUtil.logWarn(StringUtils2.newStringBuilder("Resume play;  current state:").append(this.audioTrack.getPlayState()).toString());
            kickPlaybackLoop();
            if (this.paused) {
                try {
                    // lastPosition becomes the head position minus its previous value, and that
                    // difference is added to positionOffset. Example: lastPosition 0 and head 8000
                    // give lastPosition 8000 and raise positionOffset by 8000.
                    this.lastPosition = this.audioTrack.getPlaybackHeadPosition() - this.lastPosition;
                    this.positionOffset += this.lastPosition;
                } catch (IllegalStateException e) {
                    LogUtil.logInfo(StringUtils2.newStringBuilder("IllegalStateException:").append(e.getMessage()).toString());
                }
                PlaybackCallbackHolder playbackCallbackHolder = this.callback;
                String taskId = this.currentTaskId;
                TtsEngineController.PlaybackCallback playbackCallback = (TtsEngineController.PlaybackCallback) playbackCallbackHolder;
                // The resume event reaches the TtsController listener only for a task the callback
                // still lists as active. Before that, audioDrained is copied from the callback's
                // stopped flag.
                if (playbackCallback.activeIds.contains(taskId)) {
                    TtsEngineController ttsEngineController = playbackCallback.controller;
                    ttsEngineController.audioDrained = playbackCallback.stopped;
                    TtsController ttsController = ((TtsController.TtsListener) ttsEngineController.synthesisListener).controller;
                    if (ttsController.listener != null && taskId != null) {
                        LogUtil.logWarn("CALLBACK:[" + taskId + "] onDispatchResume;");
                        ttsController.listener.onTaskEvent(2, taskId, null);
                    }
                }
                // paused is cleared and the loop is signalled under lock, so a waiting player
                // thread rechecks its wait condition.
                this.lock.lock();
                try {
                    this.paused = false;
                    this.dataAvailable.signal();
                } finally {
                    this.lock.unlock();
                }
            }
        }
    }

    /**
     * Drops all queued and partly played audio and all task bookkeeping, stops the track, and
     * reports onStop(currentTaskId, true). paused is left true, so the player loop stays parked
     * until resume.
     */
    public final void stopAndFlush() {
        if (!this.trackMissing) {
            LogUtil.logWarn(StringUtils2.newStringBuilder("Stop flush play; current state:").append(this.audioTrack.getPlayState()).toString());
            LogUtil.logWarn("Clears the playback data.");
            this.dataQueue.clear();
            try {
                if (this.inputStream != null) {
                    this.inputStream.mark(0);
                    this.inputStream.reset();
                    this.inputStream.close();
                    this.inputStream = null;
                }
            } catch (IOException | RuntimeException e) {
                LogUtil.logInfo(StringUtils2.newStringBuilder("Trying to close inputStream failed").append(e.getMessage()).toString());
            }
            // All position and sample counters return to zero, so the next tasks' markers and
            // ranges are counted from a rewound track.
            this.lastPosition = 0;
            this.positionOffset = 0;
            this.writtenBytes = 0;
            this.pendingBytes = 0;
            this.markerBase = 0;
            this.segmentSizeTotal = 0;
            this.segmentSize = 0;
            synchronized (this.taskSampleSizes) {
                this.taskSampleSizes.clear();
            }
            this.eventQueue.clear();
            TtsEngineController.PlaybackCallback playbackCallback = (TtsEngineController.PlaybackCallback) this.callback;
            TtsEngineController ttsEngineController = playbackCallback.controller;
            // The controller is marked drained and woken, in the same way onPeriodicNotification
            // does near a segment end.
            ttsEngineController.audioDrained = true;
            ttsEngineController.wakeProcessing();
            this.paused = true;
            // getState 1 is STATE_INITIALIZED. Stopping, rewinding the head to 0 and flushing
            // happen only in that state.
            if (this.audioTrack.getState() != 1) {
                LogUtil.logInfo("audioTrack not initialized");
            } else {
                try {
                    this.audioTrack.stop();
                    this.audioTrack.setPlaybackHeadPosition(0);
                    this.audioTrack.flush();
                } catch (IllegalStateException e) {
                    LogUtil.logWarn(StringUtils2.newStringBuilder("player stop IllegalStateException:").append(e.getMessage()).toString());
                }
            }
            playbackCallback.onStop(this.currentTaskId, true);
        }
    }

    /**
     * Waits on the latch until PlayerThread has created its handler, then posts message 1 unless
     * one is already pending, so loops are not stacked. Once terminated is set the handler
     * reference is cleared and nothing more is posted.
     */
    public final void kickPlaybackLoop() {
        PlayerThread thread = this.playerThread;
        if (thread != null) {
            try {
                thread.ready.await();
            } catch (InterruptedException e) {
                LogUtil.logWarn(StringUtils2.newStringBuilder("Exception: ").append(e.getMessage()).toString());
            }
            if (this.terminated) {
                thread.handler = null;
            }
            PlayerHandler playerHandler = thread.handler;
            if (playerHandler != null && !playerHandler.hasMessages(1)) {
                playerHandler.sendEmptyMessage(1);
            }
        }
    }

    public final class PlayerHandler extends Handler {

        @Override
        public final void handleMessage(Message message) {
            if (message.what == 1) {
                LogUtil.logWarn(StringUtils2.newStringBuilder("isNeedPlaying: ").append(AudioPlayer.this.isNeedPlaying).toString());
                // Each pass holds lock; await releases it, which lets enqueueAudio and resume
                // signal.
                while (AudioPlayer.this.isNeedPlaying && !AudioPlayer.this.terminated) {
                    AudioPlayer.this.lock.lock();
                    try {
                        // Waits while nothing is queued or playback is paused; an interrupt is
                        // logged and the condition is rechecked.
                        while ((AudioPlayer.this.dataQueue.isEmpty() || AudioPlayer.this.paused) && !AudioPlayer.this.terminated) {
                            try {
                                AudioPlayer.this.dataAvailable.await();
                            } catch (InterruptedException e) {
                                LogUtil.logInfo("Thread await failed: " + e.getMessage());
                            }
                        }
                        if (!AudioPlayer.this.isNeedPlaying) {
                            break;
                        }
                        try {
                            // When the current chunk is used up, the next one is loaded and the
                            // loop rechecks. The break is reached when nothing is queued, for
                            // example after termination.
                            if (AudioPlayer.this.inputStream == null || AudioPlayer.this.inputStream.available() == 0) {
                                if (!AudioPlayer.this.dataQueue.isEmpty()) {
                                    AudioPlayer.feedNextChunk(AudioPlayer.this);
                                    int logLevel = LogUtil.logLevel;
                                    continue;
                                }
                                break;
                            }
                        } catch (IOException e) {
                            LogUtil.logInfo("Check available failed: " + e.getMessage());
                            continue;
                        }
                        AudioPlayer.writeAudioChunk(AudioPlayer.this);
                    } finally {
                        AudioPlayer.this.lock.unlock();
                    }
                }
                // Quitting the looper ends PlayerThread.run, so the thread finishes.
                if (AudioPlayer.this.terminated) {
                    Looper.myLooper().quit();
                }
            }
        }
    }

    /**
     * Body of the player thread. It prepares a looper, creates a PlayerHandler bound to it, and
     * then releases the ready latch that kickPlaybackLoop waits on before using handler.
     */
    public final class PlayerThread implements Runnable {
        public final CountDownLatch ready = new CountDownLatch(1);
        public PlayerHandler handler;

        @Override
        public final void run() {
            Looper.prepare();
            this.handler = new PlayerHandler();
            this.ready.countDown();
            Looper.loop();
        }
    }
}
