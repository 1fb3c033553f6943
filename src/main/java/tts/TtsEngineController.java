/*
 * Runs a text-to-speech pipeline on one handler thread. Queued synthesis events are started one at
 * a time against a cloud engine, or offline without a request, and the start, range, end and audio
 * segments that come back are queued and handed to an audio player and a SynthesisListener. The
 * flags engineFree, audioDrained and segmentBusy gate the loop in ControllerHandler, which waits
 * on wakeCondition under lock until an event can start or a segment can be processed.
 * RequestCallback and PlaybackCallback update those flags and call wakeProcessing to resume the
 * loop. Speaker and language lists are parsed from stored JSON with a built-in fallback and are
 * empty in offline mode.
 */
package tts;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.welsalia.base.arch.list.ListUtils;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment;
import com.huawei.hms.network.httpclient.HttpClient;

import ai.dubbing.AudioChunk;
import ai.dubbing.DubbingError;
import ai.dubbing.DubbingSpeaker;
import ai.dubbing.DubbingWarning;
import ai.dubbing.SynthesisParams;
import ai.dubbing.TtsController;
import ai.dubbing.TtsController.TtsListener;

import util.StringUtils2;
import app.tts.TtsReporter;
import app.tts2.SpeakerInfoStore;
import app.tts2.TtsSettings;

import protocol.StreamConfig;
import synthesis.SynthesisInput;
import synthesis.SynthesisRequest;

import util.log.LogUtil;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TtsEngineController {
    /**
     * True from the start of a synthesis until its first audio segment reaches the player; used
     * with startTimeMillis to log the first-frame delay.
     */
    public boolean waitingFirstFrame;
    public CloudTtsEngine synthesisRequester;
    public AudioPlayer segmentSink;
    public AudioDecoder pendingDecode;
    public SynthesisListener synthesisListener;
    public TtsEventQueue taskQueue;
    public SynthesisParams params;
    public ControllerThread controllerThread;
    public boolean offlineMode = false;
    /**
     * Keeps the handler loop going; set by wakeProcessing, cleared by clearData, and
     * startNextSynthesis does nothing while it is false.
     */
    public volatile boolean running = false;
    /**
     * Once true, checkEngineAvailable rejects tasks, the handler loop exits and the controller
     * looper quits.
     */
    public volatile boolean shutdown = false;
    /**
     * Set while an audio segment is being handed on; processSegment and the wait loop ignore the
     * segment queue while it is true.
     */
    public volatile boolean segmentBusy = false;
    /**
     * Reset to 0 whenever a start segment is processed.
     */
    public volatile int flushState = 0;
    /**
     * Player state: set false by PlaybackCallback.onStart and true by onStop; an event that is not
     * played externally waits for true.
     */
    public boolean audioDrained = true;
    /**
     * Cleared when a cloud request is dispatched and set again by RequestCallback.onSynthesisEnd,
     * so the next event waits for the current request to end.
     */
    public boolean engineFree = true;
    public boolean awaitingSignal;
    /**
     * Task ids whose segments are accepted; enqueueSegment drops segments for other ids, and
     * processSegment removes an id once its end segment is handled.
     */
    public final HashMap activeTasks;
    /**
     * Filled by enqueueSegment from the request callbacks and drained by processSegment on the
     * handler thread.
     */
    public volatile ConcurrentLinkedQueue segmentQueue;
    public final HashMap speakerMap;
    /**
     * Maps player error codes to the codes reported in PlaybackCallback.onError.
     */
    public final HashMap errorCodeMap;
    public HandlerThread handlerThread;
    public TtsHandler synthesizer;
    /**
     * Guards the handler loop's wait on wakeCondition, which wakeProcessing signals.
     */
    public final ReentrantLock lock;
    public final Condition wakeCondition;
    public final RequestCallback requestCallback;
    public final PlaybackCallback playbackCallback;
    /**
     * Wall-clock time of the last synthesis start, for the first-frame delay log.
     */
    public long startTimeMillis;

    /**
     * Queues a segment only if its task id is in activeTasks, then wakes the loop; a segment for
     * an unknown or already ended task is dropped silently. RequestCallback.onEvent routes start,
     * end and range events through here.
     */
    public static void enqueueSegment(TtsEngineController ttsEngineController, ChunkHeader segment) {
        ttsEngineController.getClass();
        String name = segment.name;
        if (!ttsEngineController.activeTasks.containsKey(name)) {
            int level = LogUtil.logLevel;
        } else {
            boolean offered = ttsEngineController.segmentQueue.offer(segment);
            StringUtils2.newStringBuilder("queueOfAudioSegment size: ").append(ttsEngineController.segmentQueue.size())
                    .append(", isSuccess = ").append(offered);
            int level = LogUtil.logLevel;
            ttsEngineController.wakeProcessing();
        }
    }

    /**
     * True only when an event is queued, the engine is free, and the head event either plays
     * externally or the player has drained. For example, engineFree true, audioDrained false and a
     * head event without externalPlayback give false, so the new task waits until playback of the
     * previous one stops. The head event is only peeked, not removed.
     */
    public static boolean isReadyToStartSynthesis(TtsEngineController ttsEngineController) {
        ttsEngineController.getClass();
        StringUtils2.newStringBuilder("isAudioDrain=").append(ttsEngineController.audioDrained).append(" ; hasNextEvent[")
                .append(ttsEngineController.taskQueue.queue.size()).append("]; isEngineFree=")
                .append(ttsEngineController.engineFree);
        int level = LogUtil.logLevel;
        TtsEventQueue ttsEventQueue = ttsEngineController.taskQueue;
        TtsEvent ttsEvent = ttsEventQueue.queue.isEmpty() ? null : (TtsEvent) ttsEventQueue.queue.peek();
        if (ttsEvent == null) {
            LogUtil.logWarn("isReadyToStartSynthesis(), head is null");
        } else {
            if (!ttsEngineController.taskQueue.queue.isEmpty() && ttsEngineController.engineFree && (ttsEvent.externalPlayback || ttsEngineController.audioDrained)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Polls the head event. Online, it reports dispatch start, marks the engine busy and runs the
     * request on AsyncExecutor, keeping the HTTP client in clientsByTask under the task id. In
     * both modes it then starts the first-frame timer and reports the task parameters. The handler
     * loop calls it with lock held after isReadyToStartSynthesis returned true.
     */
    public static void startNextSynthesis(TtsEngineController ttsEngineController) {
        if (ttsEngineController.running) {
            TtsEvent ttsEvent = null;
            TtsEventQueue ttsEventQueue = ttsEngineController.taskQueue;
            if (!ttsEventQueue.queue.isEmpty()) {
                ttsEvent = (TtsEvent) ttsEventQueue.queue.poll();
            }
            if (ttsEvent != null) {
                if (!ttsEngineController.offlineMode) {
                    CloudTtsEngine cloudTtsEngine = ttsEngineController.synthesisRequester;
                    cloudTtsEngine.getClass();
                    Objects.toString(ttsEvent);
                    int level = LogUtil.logLevel;
                    RequestListener requestListener = cloudTtsEngine.listener;
                    if (requestListener != null) {
                        String taskId = ttsEvent.taskId;
                        TtsEngineController owner = ((RequestCallback) requestListener).owner();
                        TtsController ttsController = ((TtsListener) owner.synthesisListener).controller;
                        if (ttsController.listener != null && taskId != null) {
                            LogUtil.logWarn("CALLBACK:[" + taskId + "] onDispatchSynthesisStart");
                            ttsController.listener.onTaskEvent(5, taskId, null);
                            Bundle bundle = new Bundle();
                            TtsReporter.InstanceHolder.instance.onTaskEvent(1, taskId, bundle);
                        }
                        // Cleared here so isReadyToStartSynthesis holds back the next event until
                        // onSynthesisEnd sets it again.
                        owner.engineFree = false;
                    }
                    TtsSettings ttsSettings = cloudTtsEngine.audioConfig;
                    StreamConfig streamConfig = cloudTtsEngine.streamConfig;
                    int emphasis = cloudTtsEngine.audioConfig.emphasis;
                    streamConfig.getClass();
                    // Stream mode 1 is used only for setting 9.
                    streamConfig.streamMode = emphasis != 9 ? 0 : 1;
                    SynthesisInput synthesisInput = new SynthesisInput(ttsEvent.text, ttsEvent.locale);
                    SynthesisRequest synthesisRequest = new SynthesisRequest(synthesisInput, cloudTtsEngine.streamConfig);
                    int timeout = TtsNetwork.timeoutMillis;
                    TtsNetwork.InstanceHolder.instance.getClass();
                    HttpClient buildClient = TtsNetwork.getHttpClient();
                    synchronized (cloudTtsEngine.clientsByTask) {
                        // The client is registered under the task id before the SynthesisTask that
                        // uses it is executed.
                        cloudTtsEngine.clientsByTask.put(ttsEvent.taskId, buildClient);
                    }
                    CloudTtsEngine.SynthesisTask synthesisTask = cloudTtsEngine.new SynthesisTask(buildClient, ttsEvent, synthesisRequest);
                    AsyncExecutor.SingletonHolder.instance.execute(synthesisTask);
                }
                // These steps also run in offline mode, where no request is sent.
                ttsEngineController.startTimeMillis = System.currentTimeMillis();
                ttsEngineController.waitingFirstFrame = true;
                Bundle bundle = new Bundle();
                bundle.putString("language", ttsEvent.locale);
                bundle.putInt("textLen", ttsEvent.text.length());
                bundle.putInt("type", ttsEngineController.params.getType());
                bundle.putString("format", "wav");
                bundle.putString("tempo", String.valueOf(ttsEngineController.params.speed));
                bundle.putString("volume", String.valueOf(ttsEngineController.params.volume));
                // actionType is the inverse of printStream.
                bundle.putBoolean("actionType", !ttsEvent.printStream);
                TtsReporter.InstanceHolder.instance.onTaskEvent(0, ttsEvent.taskId, bundle);
            }
        }
    }

    /**
     * Handles at most one queued segment per call, on the handler thread. End segments go to the
     * player and then end the task through onTaskEnd. Start segments reset flushState and notify
     * the player, and range segments pass their range in a Bundle. Audio segments are forwarded
     * only while their task is active and running; otherwise the segment is logged and dropped.
     */
    public static void processSegment(TtsEngineController ttsEngineController) {
        // Returning while segmentBusy is true keeps audio segments in order, since the next one
        // waits for the current one.
        if (ttsEngineController.segmentQueue.isEmpty() || ttsEngineController.segmentBusy) {
            return;
        }
        StringUtils2.newStringBuilder("isAudioDrain=").append(ttsEngineController.audioDrained).append("; isEngineFree=")
                .append(ttsEngineController.engineFree);
        int level = LogUtil.logLevel;
        // poll can still yield null if clearData empties the queue between the check above and
        // here.
        ChunkHeader chunkHeader = (ChunkHeader) ttsEngineController.segmentQueue.poll();
        if (chunkHeader == null) {
            return;
        }
        String str = chunkHeader.name;
        // Version 1 marks a normal end of the task, -1 an interrupted one.
        if (chunkHeader.version == 1 || chunkHeader.version == -1) {
            // Hidden segments skip the player but still end the task below.
            if (!chunkHeader.hidden) {
                ttsEngineController.segmentSink.onSegmentEvent(1, str, null);
                ttsEngineController.segmentSink.enqueueAudio(chunkHeader);
            }
            if (ttsEngineController.activeTasks.containsKey(str)) {
                LogUtil.logWarn("TaskId:" + str + "is Exist");
                // The end callback and removal run under the map's monitor, the same one clearData
                // holds while it ends and clears all tasks.
                synchronized (ttsEngineController.activeTasks) {
                    int version = chunkHeader.version;
                    // Both ends call onTaskEnd, an interrupted end (version -1) with interrupted true.
                    ((TtsListener) ttsEngineController.synthesisListener).onTaskEnd(str, version == -1);
                    LogUtil.logWarn("processSegment one audioSegment.isEndInterrupted(): " + (chunkHeader.version == -1));
                    ttsEngineController.activeTasks.remove(str);
                }
            }
        } else if (chunkHeader.compressed) {
            ttsEngineController.flushState = 0;
            if (!chunkHeader.hidden) {
                ttsEngineController.segmentSink.onSegmentEvent(0, str, null);
            }
        } else if (chunkHeader.encrypted && !chunkHeader.hidden) {
            Bundle bundle = new Bundle();
            bundle.putInt("rangeStart", chunkHeader.priority);
            bundle.putInt("rangeEnd", chunkHeader.flags);
            ttsEngineController.segmentSink.onSegmentEvent(2, str, bundle);
        } else if (ttsEngineController.activeTasks.containsKey(str) && ttsEngineController.running) {
            // On the size-2 path this is cleared again below; on the decode path it stays set, so
            // no other segment is processed while that decode is pending.
            ttsEngineController.segmentBusy = true;
            // Size-2 payloads go straight to the listener and player without decoding.
            if (chunkHeader.size == 2) {
                if (chunkHeader.readonly) {
                    // The listener gets a copy of the bytes, separate from the array the player
                    // receives.
                    byte[] original = (byte[]) chunkHeader.getData().clone();
                    AudioChunk audioChunk = new AudioChunk(original);
                    // The priority and flags pair is passed as the range, and checksum as the
                    // offset argument of onAudioAvailable.
                    Pair pair = new Pair(Integer.valueOf(chunkHeader.priority), Integer.valueOf(chunkHeader.flags));
                    SynthesisListener synthesisListener = ttsEngineController.synthesisListener;
                    if (synthesisListener != null) {
                        int password = chunkHeader.checksum;
                        new Bundle();
                        ((TtsListener) synthesisListener).onAudioAvailable(str, audioChunk, password, pair);
                    }
                }
                if (!chunkHeader.hidden) {
                    ttsEngineController.segmentSink.enqueueAudio(chunkHeader);
                    // Only the first played audio segment after a start logs the delay, because
                    // startNextSynthesis is the only place that sets the flag again.
                    if (ttsEngineController.waitingFirstFrame) {
                        ttsEngineController.waitingFirstFrame = false;
                        LogUtil.logWarn(StringUtils2.newStringBuilder("Time cost for the first frame playback delay: ")
                                .append(System.currentTimeMillis() - ttsEngineController.startTimeMillis).append("ms").toString());
                    }
                }
                ttsEngineController.segmentBusy = false;
                // Wakes the loop so the next queued segment is handled.
                ttsEngineController.wakeProcessing();
            } else {
                // Other payloads are decoded asynchronously before playback.
                long currentTimeMillis = System.currentTimeMillis();
                AudioDecoder audioDecoder = new AudioDecoder();
                // Kept in pendingDecode so clearData can mark it cancelled.
                ttsEngineController.pendingDecode = audioDecoder;
                ByteBuffer.allocate(4096);
                audioDecoder.audio = chunkHeader;
                new ByteArrayInputStream(audioDecoder.audio.getData());
                AudioDecoder decoder = ttsEngineController.pendingDecode;
                // DecoderCallback receives the time this decode began.
                decoder.listener = new DecoderCallback(ttsEngineController, currentTimeMillis);
                AsyncExecutor.SingletonHolder.instance.execute(decoder.new DecodeTask());
            }
        } else {
            LogUtil.logWarn("The Task " + str + " to be processed has been canceled!");
        }
    }

    /**
     * Distinct speaker codes in the sorted order of the speaker set, with duplicates removed;
     * empty in offline mode.
     */
    public final ArrayList<String> getSpeakerIds() {
        ArrayList arrayList = new ArrayList(speakersOrEmpty());
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        if (arrayList.size() > 0) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                DubbingSpeaker dubbingSpeaker = (DubbingSpeaker) it.next();
                linkedHashSet.add(dubbingSpeaker.code);
            }
        }
        return new ArrayList<>(linkedHashSet);
    }

    /**
     * Returns an empty list unless the language is one that getSpeakerList reports. Offline, both
     * sides are lower-cased with Locale.ENGLISH, so the match ignores case and does not depend on
     * the device locale.
     */
    public final ArrayList<DubbingSpeaker> getVoiceList(String str) {
        String string;
        String lowerCase;
        ArrayList arrayList = new ArrayList();
        if (this.offlineMode) {
            lowerCase = str.toLowerCase(Locale.ENGLISH);
            string = lowerCase;
        } else {
            // Online, the language must match the speaker's language in exact case.
            string = str;
        }
        ArrayList arrayList2 = new ArrayList(speakersOrEmpty());
        if (!arrayList2.isEmpty() && !TextUtils.isEmpty(string)) {
            ArrayList<String> languages = getSpeakerList();
            // The language must also appear in getSpeakerList, so an unknown language yields an
            // empty list before any speaker is scanned.
            if (!languages.isEmpty() && languages.contains(string)) {
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    DubbingSpeaker dubbingSpeaker = (DubbingSpeaker) it.next();
                    String str2 = dubbingSpeaker.language;
                    if (TextUtils.equals(string, this.offlineMode ? str2.toLowerCase(Locale.ENGLISH) : str2)) {
                        arrayList.add(dubbingSpeaker);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Sets the listener, builds params from defaults and then applies copyFrom with the caller's
     * params, and creates the player with identical settings in both modes. Only online mode
     * creates the CloudTtsEngine, so synthesisRequester stays null offline, where
     * startNextSynthesis does not touch it. A fresh, empty taskQueue is created last.
     */
    public final void init(TtsListener ttsListener, SynthesisParams synthesisParams, boolean z) {
        this.synthesisListener = ttsListener;
        if (z) {
            SynthesisParams synthesisParams2 = new SynthesisParams();
            synthesisParams2.volume = 100;
            synthesisParams2.speed = 100;
            // Offline params start from volume and speed 100 and mode "offline" before the
            // caller's values are copied in.
            synthesisParams2.mode = "offline";
            this.params = synthesisParams2;
            synthesisParams2.copyFrom(synthesisParams);
            PlayerSetting playerSetting = new PlayerSetting();
            playerSetting.audioFormat = 2;
            playerSetting.sampleRateInHz = 16000;
            playerSetting.channelConfig = 4;
            playerSetting.playMode = 1;
            playerSetting.streamType = 3;
            this.segmentSink = new AudioPlayer(playerSetting);
        } else {
            SynthesisParams synthesisParams3 = new SynthesisParams();
            synthesisParams3.volume = 100;
            synthesisParams3.speed = 100;
            synthesisParams3.language = "chinese";
            // Online defaults also include the language "chinese" and the caller's type before
            // copying.
            synthesisParams3.type = synthesisParams.getType();
            synthesisParams3.mode = "online";
            this.params = synthesisParams3;
            synthesisParams3.copyFrom(synthesisParams);
            this.synthesisRequester = new CloudTtsEngine();
            PlayerSetting playerSetting2 = new PlayerSetting();
            playerSetting2.audioFormat = 2;
            SpeakerInfoStore speakerInfoStore = SpeakerInfoStore.Holder.INSTANCE;
            speakerInfoStore.getClass();
            int level = LogUtil.logLevel;
            playerSetting2.sampleRateInHz = 16000;
            playerSetting2.channelConfig = 4;
            playerSetting2.playMode = 1;
            playerSetting2.streamType = 3;
            this.segmentSink = new AudioPlayer(playerSetting2);
        }
        this.taskQueue = new TtsEventQueue();
    }

    /**
     * Distinct languages in first-seen order, lower-cased in offline mode to match
     * getVoiceList.
     */
    public final ArrayList<String> getSpeakerList() {
        ArrayList arrayList = new ArrayList(speakersOrEmpty());
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        if (arrayList.size() > 0) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                DubbingSpeaker dubbingSpeaker = (DubbingSpeaker) it.next();
                String str = dubbingSpeaker.language;
                linkedHashSet.add(this.offlineMode ? str.toLowerCase(Locale.ENGLISH) : str);
            }
        }
        return new ArrayList<>(linkedHashSet);
    }

    /** The languages' descriptions, in getSpeakerList' order; a language without one is named by itself. */
    public final ArrayList<String> getToneList() {
        ArrayList<String> names = new ArrayList<>();
        for (String language : getSpeakerList()) {
            String name = language;
            // loadSpeakers is parsed again for each language; offline, getSpeakerList is empty, so
            // the null loadSpeakers returns there is never iterated.
            for (Object speaker : loadSpeakers()) {
                DubbingSpeaker dubbingSpeaker = (DubbingSpeaker) speaker;
                if (language.equals(dubbingSpeaker.language) && !TextUtils.isEmpty(dubbingSpeaker.languageDesc)) {
                    name = dubbingSpeaker.languageDesc;
                    break;
                }
            }
            names.add(name);
        }
        return names;
    }

    /**
     * Parses the stored speaker JSON into a sorted set of DubbingSpeaker and returns null in
     * offline mode. The input is an array of language objects, each with language, languageDesc
     * and a speaker array of id/desc objects. Each speaker with a non-empty id becomes one entry
     * carrying its language fields, and ordering and duplicates follow DubbingSpeaker's
     * comparison.
     */
    public final TreeSet loadSpeakers() {
        if (this.offlineMode) {
            return null;
        }
        TreeSet treeSet = new TreeSet();
        JSONArray array = null;
        String string = SpeakerInfoStore.Holder.INSTANCE.prefs.getString("tts_speaker_json", "");
        if (TextUtils.isEmpty(string)) {
            // Built-in speaker list used when none has been stored.
            string = "[{\"speaker\":[{\"id\":\"1\",\"desc\":\"可爱男童\"},{\"id\":\"2\",\"desc\":\"乖萌女童\"},{\"id\":\"3\",\"desc\":\"温柔男声\"},{\"id\":\"5\",\"desc\":\"清澈女声\"},{\"id\":\"6\",\"desc\":\"亲切女声\"},{\"id\":\"7\",\"desc\":\"悬疑男声\"},{\"id\":\"8\",\"desc\":\"阳光男声\"}],\"language\":\"chinese\"}]";
        }
        // Unparsable JSON leaves array null, which is logged and gives an empty set.
        try {
            array = new JSONArray(string);
        } catch (JSONException unused) {
            LogUtil.logInfo("parseJson failed.JSONException");
        }
        if (array == null || array.length() == 0) {
            LogUtil.logInfo("Response json not contain supportType");
        } else {
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject jSONObject = (JSONObject) array.get(i);
                    String string2 = ListUtils.getString("language", jSONObject);
                    String string3 = ListUtils.getString("languageDesc", jSONObject);
                    JSONArray array2 = ListUtils.getJsonArray("speaker", jSONObject);
                    // A language with a missing or empty speaker array is logged and skipped.
                    if (array2 != null && array2.length() != 0) {
                        for (int i2 = 0; i2 < array2.length(); i2++) {
                            // A failure on one speaker skips only that speaker; a failure reading
                            // a language entry skips the whole entry.
                            try {
                                JSONObject jSONObject2 = (JSONObject) array2.get(i2);
                                String string4 = ListUtils.getString("id", jSONObject2);
                                // An id is required, while desc may be absent.
                                if (TextUtils.isEmpty(string4)) {
                                    LogUtil.logInfo("language[" + string2 + "] [" + i2 + "] parsing name failed.");
                                } else {
                                    String string5 = ListUtils.getString("desc", jSONObject2);
                                    treeSet.add(string4.contains("available") ? new DubbingSpeaker(string2, string4, string5, string3) : new DubbingSpeaker(string2, string4, string5, string3));
                                }
                            } catch (NumberFormatException unused2) {
                                LogUtil.logInfo("JSONArray parsing codec failed. in  " + i);
                            } catch (JSONException unused3) {
                                LogUtil.logInfo("JSONArray parsing failed. in  " + i);
                            }
                        }
                    } else {
                        LogUtil.logInfo("language[" + string2 + "] has no speaker");
                    }
                } catch (JSONException unused4) {
                    LogUtil.logInfo("JSONArray parsing failed. in  " + i);
                }
            }
        }
        return treeSet;
    }

    /** loadSpeakers, or an empty set when it returns null. */
    private TreeSet speakersOrEmpty() {
        TreeSet speakers = loadSpeakers();
        return speakers != null ? speakers : new TreeSet();
    }

    /**
     * Returns true while not shut down. After shutdown, the task gets error 11304 through the
     * listener and the method returns false.
     */
    public final boolean checkEngineAvailable(String str) {
        if (!this.shutdown) {
            return true;
        }
        ((TtsListener) this.synthesisListener).onError(str, new DubbingError(11304, "The engine has been shutdown.", null));
        return false;
    }

    /**
     * Stops the loop, drops all queued events and segments, then ends each active task with
     * interrupted true before clearing activeTasks. A decode in progress is only flagged
     * cancelled; nothing waits for it to finish.
     */
    public final void clearData() {
        // Cleared first so the handler loop leaves after its current step and startNextSynthesis
        // starts nothing new.
        this.running = false;
        TtsEventQueue ttsEventQueue = this.taskQueue;
        int size = ttsEventQueue.queue.size();
        ttsEventQueue.queue.clear();
        LogUtil.logWarn("Data clear eventManager[" + size + "] taskHistory[" + this.activeTasks.size() + "]");
        this.segmentQueue.clear();
        synchronized (this.activeTasks) {
            Iterator it = this.activeTasks.keySet().iterator();
            while (it.hasNext()) {
                String taskId = (String) it.next();
                LogUtil.logWarn("clearData():");
                ((TtsListener) this.synthesisListener).onTaskEnd(taskId, true);
            }
            this.activeTasks.clear();
        }
        AudioDecoder audioDecoder = this.pendingDecode;
        if (audioDecoder != null) {
            audioDecoder.cancelled = true;
        }
    }

    /**
     * Sets running and restarts the handler loop. It blocks until the controller thread has
     * created its handler, posts message 2 unless one is already pending, then signals
     * wakeCondition. Without a controllerThread, only the signal is sent.
     */
    public final void wakeProcessing() {
        CountDownLatch countDownLatch;
        this.running = true;
        ControllerThread controllerThread = this.controllerThread;
        if (controllerThread != null) {
            try {
                countDownLatch = controllerThread.readyLatch;
                // The handler is null until ControllerThread.run counts the latch down, so sending
                // must wait for it.
                countDownLatch.await();
            } catch (InterruptedException e) {
                LogUtil.logWarn(StringUtils2.newStringBuilder("Exception:").append(e.getMessage()).toString());
            }
            Handler handler = controllerThread.ownerShutdown() ? null : controllerThread.handler;
            // One pending message is enough, because a single message keeps the loop running until
            // running is cleared or shutdown is set.
            if (handler != null && !handler.hasMessages(2)) {
                handler.sendEmptyMessage(2);
            }
        }
        // The signal is skipped while awaitingSignal is true, read under the lock. That holds from
        // the moment the handler thread returns from await until it clears the flag just before it
        // waits again. In that window the thread holds the lock and re-checks both queues before
        // it blocks.
        int level = LogUtil.logLevel;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (!this.awaitingSignal) {
                this.wakeCondition.signal();
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Always online: offlineMode keeps its default of false.
     */
    public TtsEngineController(TtsListener ttsListener, SynthesisParams synthesisParams) {
        this.awaitingSignal = false;
        this.activeTasks = new HashMap();
        this.segmentQueue = new ConcurrentLinkedQueue();
        this.speakerMap = new HashMap();
        this.errorCodeMap = new HashMap();
        this.handlerThread = null;
        this.synthesizer = null;
        this.lock = new ReentrantLock();
        this.wakeCondition = this.lock.newCondition();
        this.requestCallback = new RequestCallback();
        this.playbackCallback = new PlaybackCallback();
        this.startTimeMillis = 0L;
        init(ttsListener, synthesisParams, false);
    }

    /**
     * offlineMode is set before init so it agrees with the branch init takes.
     */
    public TtsEngineController(TtsListener ttsListener, SynthesisParams synthesisParams, boolean z) {
        this.awaitingSignal = false;
        this.activeTasks = new HashMap();
        this.segmentQueue = new ConcurrentLinkedQueue();
        this.speakerMap = new HashMap();
        this.errorCodeMap = new HashMap();
        this.handlerThread = null;
        this.synthesizer = null;
        this.lock = new ReentrantLock();
        this.wakeCondition = this.lock.newCondition();
        this.requestCallback = new RequestCallback();
        this.playbackCallback = new PlaybackCallback();
        this.startTimeMillis = 0L;
        this.offlineMode = z;
        init(ttsListener, synthesisParams, z);
    }

    /**
     * Turns request-side events into queued segments or engine state on this controller.
     */
    public final class RequestCallback implements RequestListener {
        /** Returns the controller this callback reports to. */
        public TtsEngineController owner() {
            return TtsEngineController.this;
        }

        @Override
        public final void onEvent(int event, String taskId, Bundle data) {
            ChunkHeader segment;
            switch (event) {
                case 0: {
                    LogUtil.logWarn("Receive START taskId [" + taskId + "]");
                    boolean playExternal = data.getBoolean("playExter");
                    byte[] clone = new byte[0].clone();
                    segment = new ChunkHeader(taskId, clone, 0, true, 0, false, 0, 0, 0, playExternal, false);
                    break;
                }
                case 1: {
                    boolean interrupted = data.getBoolean("interrupted");
                    boolean playExternal = data.getBoolean("playExter");
                    LogUtil.logWarn("Receive END taskId [" + taskId + "] interrupted [" + interrupted + "]");
                    int endState = interrupted ? -1 : 1;
                    byte[] clone = new byte[0].clone();
                    segment = new ChunkHeader(taskId, clone, 0, false, endState, false, 0, 0, 0, playExternal, false);
                    break;
                }
                case 2: {
                    int startIndex = data.getInt("startIndex");
                    int endIndex = data.getInt("endIndex");
                    boolean playExternal = data.getBoolean("playExter");
                    LogUtil.logWarn("Receive RANGE_START [" + taskId + "] setRangeStartIndex[" + startIndex + "] setRangeLen[" + endIndex + "]");
                    byte[] clone = new byte[0].clone();
                    segment = new ChunkHeader(taskId, clone, 0, false, 0, true, endIndex, startIndex, 0, playExternal, false);
                    break;
                }
                default:
                    return;
            }
            enqueueSegment(TtsEngineController.this, segment);
        }

        @Override
        public final void onSynthesisEnd(String taskId) {
            TtsEngineController owner = TtsEngineController.this;
            TtsController ttsController = ((TtsListener) owner.synthesisListener).controller;
            if (ttsController.listener != null && taskId != null) {
                LogUtil.logWarn("CALLBACK:[" + taskId + "] onDispatchSynthesisEnd");
                ttsController.listener.onTaskEvent(6, taskId, null);
                Bundle bundle = new Bundle();
                TtsReporter.InstanceHolder.instance.onTaskEvent(2, taskId, bundle);
            }
            owner.engineFree = true;
            owner.wakeProcessing();
        }

        @Override
        public final void onWarn(String taskId) {
            SynthesisListener synthesisListener = TtsEngineController.this.synthesisListener;
            DubbingWarning dubbingWarning = new DubbingWarning(113001, "Insufficient network bandwidth", null);
            TtsController ttsController = ((TtsListener) synthesisListener).controller;
            if (ttsController.listener == null || taskId == null) {
                return;
            }
            LogUtil.logWarn("CALLBACK:[" + taskId + "] onDispatchWarn[" + dubbingWarning + "];");
            ttsController.listener.getClass();
        }
    }

    public final class PlaybackCallback implements PlaybackCallbackHolder {
        public final TtsEngineController controller = TtsEngineController.this;
        public boolean stopped;
        /**
         * Ids whose start has been reported and whose stop has not yet been seen.
         */
        public final HashSet activeIds = new HashSet();

        @Override
        public final void onError(String str, int code, String message) {
            int errorCode;
            int level = LogUtil.logLevel;
            if (TtsEngineController.this.errorCodeMap.containsKey(code)) {
                errorCode = ((Integer) TtsEngineController.this.errorCodeMap.get(Integer.valueOf(code))).intValue();
            } else {
                errorCode = 11399;
            }
            if (!TtsEngineController.this.errorCodeMap.containsKey(Integer.valueOf(code))) {
                message = "Unknown Error";
            }
            ((TtsListener) TtsEngineController.this.synthesisListener).onError(str, new DubbingError(errorCode, message, null));
        }

        @Override
        public final void onStop(String str, boolean interrupted) {
            int level = LogUtil.logLevel;
            // Set before the id check, so any stop, even for an untracked id, lets a waiting event
            // start once the loop wakes below.
            TtsEngineController.this.audioDrained = true;
            if (this.activeIds.contains(str)) {
                TtsController ttsController = ((TtsListener) TtsEngineController.this.synthesisListener).controller;
                if (ttsController.listener != null && str != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("interrupted", interrupted);
                    LogUtil.logWarn("CALLBACK:[" + str + "] onDispatchStop; interrupted[" + interrupted + "]");
                    ttsController.listener.onTaskEvent(4, str, bundle);
                }
                this.activeIds.remove(str);
            }
            TtsEngineController.this.wakeProcessing();
        }

        @Override
        public final void onStart(String str) {
            int level = LogUtil.logLevel;
            TtsEngineController.this.audioDrained = false;
            // Guards against reporting start twice: two onStart calls for "t1" report once until
            // onStop("t1") removes the id.
            if (!this.activeIds.contains(str)) {
                TtsController ttsController = ((TtsListener) TtsEngineController.this.synthesisListener).controller;
                if (ttsController.listener != null && str != null) {
                    LogUtil.logWarn("CALLBACK:[" + str + "] onDispatchStart;");
                    ttsController.listener.onTaskEvent(1, str, null);
                    Bundle bundle = new Bundle();
                    TtsReporter.InstanceHolder.instance.onTaskEvent(3, str, bundle);
                }
                this.activeIds.add(str);
            }
        }

        @Override
        public final void onRangeStart(int segmentIndex, int totalSegments, String taskId) {
            int level = LogUtil.logLevel;
            TtsController ttsController = ((TtsListener) TtsEngineController.this.synthesisListener).controller;
            if (ttsController.listener == null || taskId == null) {
                return;
            }
            LogUtil.logWarn("CALLBACK:[" + taskId + "] onDispatchRangestart[" + segmentIndex + "," + totalSegments + "];");
            ttsController.listener.getClass();
        }
    }

    /**
     * Runnable that gives the handler loop its own looper.
     */
    public final class ControllerThread implements Runnable {
        public ControllerHandler handler;
        /**
         * Counted down once the handler exists; wakeProcessing waits on it.
         */
        public final CountDownLatch readyLatch = new CountDownLatch(1);

        /** Whether the controller that owns this thread has been shut down. */
        public boolean ownerShutdown() {
            return TtsEngineController.this.shutdown;
        }

        @Override
        public final void run() {
            // Looper.prepare must come before the Handler is created so the handler binds to this
            // thread's looper.
            Looper.prepare();
            this.handler = TtsEngineController.this.new ControllerHandler();
            this.readyLatch.countDown();
            // Blocks until the looper is quit, which ControllerHandler does after shutdown.
            Looper.loop();
        }
    }

    /**
     * Runs the synthesis and segment loop when message 2 arrives; any other message is only
     * logged.
     */
    public final class ControllerHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            LogUtil.logWarn(StringUtils2.newStringBuilder("ControllerHandler handleMessage: ").append(msg.what).toString());
            if (msg.what == 2) {
                // One message keeps the thread here until running is cleared or shutdown is set,
                // releasing the lock between steps so other threads can take it to signal.
                while (TtsEngineController.this.running && !TtsEngineController.this.shutdown) {
                    TtsEngineController.this.lock.lock();
                    try {
                        // Wait until a synthesis can start or a segment is ready to be processed.
                        while (!TtsEngineController.isReadyToStartSynthesis(TtsEngineController.this)) {
                            TtsEngineController ttsEngineController = TtsEngineController.this;
                            // Stops waiting when a segment can be processed or on shutdown, even
                            // though no event can start.
                            if ((!ttsEngineController.segmentQueue.isEmpty() && !ttsEngineController.segmentBusy) || TtsEngineController.this.shutdown) {
                                break;
                            }
                            int level = LogUtil.logLevel;
                            try {
                                TtsEngineController.this.awaitingSignal = false;
                                TtsEngineController.this.wakeCondition.await();
                                TtsEngineController.this.awaitingSignal = true;
                            } catch (InterruptedException e) {
                                e.getMessage();
                                int level2 = LogUtil.logLevel;
                            }
                        }
                        // clearData may have cleared running while the thread waited, so it leaves
                        // without starting anything.
                        if (!TtsEngineController.this.running) {
                            break;
                        }
                        // Starting a synthesis takes precedence over processing a segment when
                        // both are possible.
                        if (TtsEngineController.isReadyToStartSynthesis(TtsEngineController.this)) {
                            TtsEngineController.startNextSynthesis(TtsEngineController.this);
                        } else {
                            TtsEngineController ttsEngineController2 = TtsEngineController.this;
                            if (!ttsEngineController2.segmentQueue.isEmpty() && !ttsEngineController2.segmentBusy) {
                                TtsEngineController.processSegment(TtsEngineController.this);
                                // continue passes through finally, so the lock is released before
                                // the next iteration.
                                continue;
                            }
                            LogUtil.logInfo("It should never go here!!");
                        }
                    } finally {
                        TtsEngineController.this.lock.unlock();
                    }
                }
                LogUtil.logWarn("ControllerHandler run over");
                // Only a shutdown quits the looper; after clearData the thread stays alive for the
                // next message.
                if (TtsEngineController.this.shutdown) {
                    Looper.myLooper().quit();
                }
            }
        }
    }

    /**
     * Receives audio, errors and task ends from this controller; every call site casts it to
     * TtsListener.
     */
    public interface SynthesisListener {
        void onAudioAvailable(String taskId, AudioChunk audioData, int offset, Pair range);

        void onError(String taskId, DubbingError error);

        void onTaskEnd(String taskId, boolean interrupted);
    }
}
