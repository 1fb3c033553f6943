/*
 * Runs cloud speech synthesis requests and turns the streamed audio reply into listener events.
 * applyParams copies caller settings into streamConfig, whose emphasis flag later decides how
 * audio frames are sliced. Each SynthesisTask posts one JSON payload through TtsNetwork, reads
 * framed audio from a DownloadTask and passes slices to submit, with text range updates sent
 * through notifyListener. Failures from the request, the HTTP status, the cloud error body or the
 * stream are passed to onEngineError, which maps their codes and reports to the controller.
 * clientsByTask is locked on its own monitor; stopAllTasks and the end of run both remove entries
 * from it and call onSynthesisEnd.
 */
package tts;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import ai.dubbing.TtsController;
import ai.dubbing.DubbingError;
import app.tts2.TtsSettings;
import app.util.ConfigSlot;
import util.log.LogUtil;
import protocol.JsonPayload;
import protocol.ResponseHeader;
import protocol.StreamConfig;
import util.StringUtils2;
import text.MessageFormatter;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

public final class CloudTtsEngine extends TtsTaskBase {

    /**
     * Raw map from task id to the HttpClient serving it, locked on itself. Entries leave at the
     * end of SynthesisTask.run or all at once in stopAllTasks, and onSynthesisEnd is sent at
     * either point.
     */
    public final HashMap clientsByTask = new HashMap();
    /**
     * Filled only by applyParams. The constructor does not touch it, so until applyParams runs the
     * stream loop sees whatever emphasis StreamConfig starts with.
     */
    public final StreamConfig streamConfig = new StreamConfig();

    /**
     * Seeds only audioConfig. Because applyParams moves fields across, the language value here
     * would become streamConfig.tone and tone would become volume.
     */
    public CloudTtsEngine() {
        TtsSettings defaultConfig = new TtsSettings();
        defaultConfig.tone = 1;
        defaultConfig.intonation = 100;
        defaultConfig.language = 16000;
        defaultConfig.setSpeed(100);
        defaultConfig.setPitch(100);
        this.audioConfig = defaultConfig;
    }

    /**
     * Fields cross over: settings.tone goes to volume and settings.language to tone; emphasis
     * becomes 1 only for 9, otherwise 0, which the stream loop reads. audioConfig keeps the raw
     * settings.
     */
    public final void applyParams(TtsSettings settings) {
        this.audioConfig = settings;
        int tone = settings.tone;
        streamConfig.volume = tone;
        streamConfig.intonation = settings.intonation;
        streamConfig.speed = settings.speed;
        streamConfig.pitch = settings.pitch;
        streamConfig.emphasis = settings.emphasis != 9 ? 0 : 1;
        streamConfig.tone = settings.language;
    }

    /**
     * Reports a failed task once it has been mapped to a DubbingError. The controller is flagged
     * free before the callback, and an interrupted end event (type 1) follows the error.
     */
    public final void onEngineError(String taskId, int code, String message) {
        if (listener == null) {
            LogUtil.logError("sendErrorResult listener has been clear");
            return;
        }
        // Tasks for which containsTask is true get no error report at all.
        if (containsTask(taskId)) {
            return;
        }
        TtsEngineController.RequestCallback listenerS = (TtsEngineController.RequestCallback) listener;
        LogUtil.logInfo("Receive engine error taskId[" + taskId + "] errorCode[" + code + "] errorMsg[" + message + "]");
        TtsEngineController controller = listenerS.owner();
        controller.engineFree = true;
        // Mapping order matters: the controller's speakerMap wins first, then the leading digit,
        // then 503. For example, 7001 becomes 11304 and 2001 becomes 11398. 503 keeps 503 because
        // it starts with "5". 104 or 198 becomes 11399 unless speakerMap holds it.
        int errorCode;
        if (controller.speakerMap.containsKey(code)) {
            errorCode = (Integer) controller.speakerMap.get(code);
        } else if (String.valueOf(code).startsWith("7")) {
            errorCode = 11304;
        } else if (String.valueOf(code).startsWith("2")) {
            errorCode = 11398;
        } else if (code == HttpURLConnection.HTTP_UNAVAILABLE){
            errorCode = 503;
        } else {
            errorCode = 11399;
        }
        // The raw code is kept as a string alongside the mapped one. Codes below 1000 go through
        // MessageFormatter.concat with a leading "0" argument, and larger ones use their plain
        // decimal form.
        String errorCodeStr = code < 1000 ? MessageFormatter.concat("0", code) : String.valueOf(code);
        DubbingError error = new DubbingError(errorCode, message, errorCodeStr);
        ((TtsController.TtsListener) controller.synthesisListener).onError(taskId, error);
        Bundle data = new Bundle();
        data.putBoolean("interrupted", true);
        notifyListener(1, taskId, data);
    }


    /**
     * Returns true only when parseResponse yields a non-null slot whose tag parses as an integer.
     * The tag is then used as the code and config as the message. A tag of "2001" therefore
     * reaches onEngineError and is mapped to 11398.
     */
    public final boolean handleCloudError(TtsEvent event, DownloadTask task) {
        String errorTaskId = event.taskId;
        String info = "The error code returned by the cloud cannot be identified.";
        try {
            ConfigSlot message = task.parseResponse();
            Objects.toString(message);
            if (message != null) {
                LogUtil.logInfo("Cloud error code = " + (String) message.tag);
                int code = Integer.parseInt((String) message.tag);
                String errorMessage = (String) message.config;
                onEngineError(errorTaskId, code, errorMessage);
                return true;
            }
            LogUtil.logInfo("Unresolvable error.");
            return false;
        } catch (IOException e) {
            // A failed body read logs its message. A non-numeric tag skips this and logs the
            // default text instead; both cases return false so the caller reports its own generic
            // error.
            info = StringUtils2.newStringBuilder("getErrResponse failed").append(e.getMessage()).toString();
        } catch (NumberFormatException ex) {
        }
        LogUtil.logInfo(info);
        return false;
    }

    public final void stopAllTasks() {
        // Each live task is added to tasks before onSynthesisEnd is sent for it. All of this
        // happens while clientsByTask is held, so it cannot interleave with the cleanup at the end
        // of run.
        LogUtil.logWarn(StringUtils2.newStringBuilder("stopSpeechSynthesis taskRecording:").append(clientsByTask.size()).toString());
        synchronized (clientsByTask) {
            Iterator clients = clientsByTask.entrySet().iterator();
            while (clients.hasNext()) {
                Map.Entry client = (Map.Entry) clients.next();
                tasks.add(client.getKey());
                TtsNetwork instance = TtsNetwork.InstanceHolder.instance;
                HttpClient httpClient = (HttpClient) client.getValue();
                // The stored HttpClient only gates the call. The eviction is asked of the shared
                // NetworkKit instance, not of this client.
                if (httpClient != null) {
                    NetworkKit.getInstance().evictAllConnections();
                }
                RequestListener resultCallback = listener;
                if (resultCallback != null) {
                    String key = (String) client.getKey();
                    resultCallback.onSynthesisEnd(key);
                }
            }
            clientsByTask.clear();
        }
    }

    /**
     * Carries one request from JSON building to the end of its audio stream. It also drops its own
     * clientsByTask entry when it finishes.
     */
    public final class SynthesisTask implements Runnable {

        public final HttpClient client;
        public final TtsEvent event;
        public final String taskId;
        public final JsonPayload payloadBuilder;

        public SynthesisTask(HttpClient client, TtsEvent event, JsonPayload payload) {
            this.client = client;
            this.event = event;
            this.taskId = event.taskId;
            this.payloadBuilder = payload;
        }

        @Override
        public final void run() {
            // A task already stopped leaves before sending anything. This return also skips the
            // clientsByTask cleanup at the end of run.
            if (containsTask(taskId)) {
                return;
            }
            HttpClient client = this.client;

            TtsEvent event = this.event;

            JsonPayload payloadBuilder = this.payloadBuilder;

            String taskId = event.taskId;
            String errorMessage = "";
            int errorCode = 0;

            String requestJson;
            long start;
            TtsResult result;
            Response<ResponseBody> response;

            // Every failure path uses break request to jump straight to the clientsByTask cleanup.
            // This skips the response close, since on those paths the response is null or was
            // never assigned.
            request:
            {
                try {
                    requestJson = payloadBuilder.buildJson().toString();
                } catch (JSONException e) {
                    errorCode = 103;
                    errorMessage = "get Json string wrong";
                    onEngineError(taskId, errorCode, errorMessage);
                    break request;
                }

                if (TextUtils.isEmpty(requestJson)) {
                    LogUtil.logInfo("RequestJson is empty");
                    errorCode = 103;
                    errorMessage = "input is empty";
                    onEngineError(taskId, errorCode, errorMessage);
                    break request;
                }

                start = System.currentTimeMillis();

                // Flush-mode requests run in parallel. All others share the engine's monitor, so
                // only one of them is in flight at a time.
                if (event.isFlushMode) {
                    result = TtsNetwork.InstanceHolder.instance.sendRequest(client, requestJson);
                } else {
                    CloudTtsEngine engine = CloudTtsEngine.this;
                    synchronized (engine) {
                        result = TtsNetwork.InstanceHolder.instance.sendRequest(client, requestJson);
                    }
                }

                long elapsed = System.currentTimeMillis() - start;

                StringUtils2.newStringBuilder("Network request duration:").append(elapsed);

                response = result.response;

                // A null response means TtsNetwork classified an exception. Its codes 1, 2 and 4
                // all become 198, and 3 (no network) becomes 104. Anything else, such as a
                // SocketException that leaves the code at 0, becomes 105.
                if (response == null) {
                    LogUtil.logInfo("Speech synthesis request failed!");
                    switch (result.errorCode) {
                        case 1:
                            errorCode = 198;
                            errorMessage = StringUtils2.newStringBuilder("Failed to receive streams.Reason: ").append(result.errorMessage).toString();
                            break;
                        case 2:
                            errorCode = 198;
                            errorMessage = "the call has already been executed";
                            break;
                        case 3:
                            errorCode = 104;
                            errorMessage = "The network is unavailable.";
                            break;
                        case 4:
                            errorCode = 198;
                            errorMessage = "Socket connection timed out.";
                            break;
                        default:
                            errorCode = 105;
                            errorMessage = "network no response";
                            break;
                    }
                    onEngineError(taskId, errorCode, errorMessage);
                    break request;
                }
                // A non-200 response still arrives here non-null, because sendRequest returns it
                // with error code 0. It then goes to the HTTP error branch below.
                if (response.isSuccessful()) {
                    DownloadTask callBack = new DownloadTask(response);
                    Map response_headers = ((Response) callBack.payload).getHeaders();


                    String contentType = "";
                    try {
                        // When the header is absent, requireNonNull throws and contentType stays
                        // empty. The reply is then treated as a cloud error body rather than
                        // audio.
                        Object v = Objects.requireNonNull(response_headers.get("Content-Type"));
                        contentType = (String) ((List) v).get(0);

                    } catch (NullPointerException ignored) {

                    }

                    if (contentType.contains("application/octet-stream")) {
                        String taskId2 = event.taskId;
                        // Starts at -1 so the first pass raises it to 0. It sends the start event
                        // (type 0) exactly once and then serves as the sequence number passed to
                        // submit.
                        int responseHeaderParse = -1;
                        boolean finished = false;
                        int soundStart = 0;
                        int soundLen = 0;
                        boolean downloadError = false;
                        boolean hasAppend = false;


                        ResponseHeader lastHeader = null;
                        byte[] savedAudioData = null;
                        boolean completed;
                        try {
                            while (!finished && !containsTask(taskId2)) {


                                ++responseHeaderParse;
                                if (responseHeaderParse == 0) {
                                    Bundle newTask = new Bundle();
                                    newTask.putBoolean("playExter", event.externalPlayback);
                                    notifyListener(0, event.taskId, newTask);
                                }
                                ResponseHeader firstHeader = callBack.readFrameHeader();

                                // A bad frame is reported as 102 without reading its reply bytes.
                                // The loop keeps going while the header says more frames follow.
                                if (firstHeader.errCode != 0 || firstHeader.replyType != 0) {
                                    LogUtil.logInfo("Error happened during processing this request: getErrCode=" + firstHeader.errCode + " getReplyType = " + firstHeader.replyType);
                                    onEngineError(taskId2, 102, "An audio segment is abnormal.");
                                    if (firstHeader.hasMore != 0) {
                                        finished = false;
                                        continue;
                                    }

                                    finished = true;
                                    continue;
                                }

                                // A range event (type 2) is sent only when start or len changes,
                                // and only when playback is internal. endIndex is start plus len:
                                // start 10 with len 5 gives indices 10 and 15.
                                if (lastHeader == null || firstHeader.start != lastHeader.start || firstHeader.len != lastHeader.len) {
                                    soundStart = firstHeader.start;
                                    soundLen = firstHeader.start + firstHeader.len;
                                    LogUtil.logWarn("TtsResponseHeader start=" + firstHeader.start + " len = " + firstHeader.len);
                                    if (!event.externalPlayback) {
                                        Bundle responseParams = new Bundle();
                                        responseParams.putInt("startIndex", soundStart);
                                        responseParams.putInt("endIndex", soundLen);
                                        responseParams.putBoolean("playExter", event.externalPlayback);
                                        notifyListener(2, taskId2, responseParams);
                                    }
                                    lastHeader = firstHeader;
                                }
                                int emphasis = streamConfig.emphasis;
                                if (emphasis != 0) {
                                    if (emphasis == 1) {
                                        // For locales other than chinese and english, each frame
                                        // after the first is sent with the previous frame's last
                                        // 432 bytes in front of it. A 1000-byte frame saves bytes
                                        // 568 to 999, and an 800-byte frame after it is submitted
                                        // as 1232 bytes.
                                        if (!event.locale.equals("chinese") && !event.locale.equals("english")) {
                                            if (!hasAppend) {
                                                hasAppend = true;
                                                savedAudioData = new byte[432];
                                                byte[] pcmData = callBack.readReply(firstHeader.length);
                                                // When a frame is 432 bytes or shorter, nothing is
                                                // copied and the saved tail stays 432 zero bytes.
                                                if (pcmData.length > 432) {
                                                    System.arraycopy(pcmData, pcmData.length - 432, savedAudioData, 0, 432);
                                                }
                                                submit(event, pcmData, 9, soundStart, soundLen, responseHeaderParse);
                                            } else {
                                                int downloadAudioLen = firstHeader.length;
                                                byte[] pcmData = callBack.readReply(downloadAudioLen);
                                                int totalLen = savedAudioData.length + pcmData.length;
                                                byte[] audioDataWithSave = new byte[totalLen];

                                                System.arraycopy(savedAudioData, 0, audioDataWithSave, 0, savedAudioData.length);
                                                System.arraycopy(pcmData, 0, audioDataWithSave, savedAudioData.length, pcmData.length);

                                                savedAudioData = new byte[432];
                                                if (pcmData.length > 432) {
                                                    System.arraycopy(pcmData, pcmData.length - 432, savedAudioData, 0, 432);
                                                }
                                                submit(event, audioDataWithSave, 9, soundStart, soundLen, responseHeaderParse);
                                                // The carried tail is dropped after the last frame,
                                                // so a later stream starts without overlap.
                                                if (firstHeader.hasMore == 0) {
                                                    hasAppend = false;
                                                    savedAudioData = null;
                                                }
                                            }
                                        } else {
                                            submit(event, callBack.readReply(firstHeader.length), 9, soundStart, soundLen, responseHeaderParse);
                                        }
                                    }
                                } else if (responseHeaderParse == 0) {
                                    int downloadAudioLen = firstHeader.length;
                                    // Without emphasis, the first frame is cut into 2000-byte
                                    // pieces, each with its own sequence number. For 4500 bytes
                                    // that is two 2000-byte pieces and a 500-byte rest, numbered
                                    // 0, 1 and 2. An exact multiple of 2000 ends with a
                                    // zero-length read and submit.
                                    int pcmSize = downloadAudioLen / 2000;
                                    int reminder = downloadAudioLen % 2000;
                                    for (int pcmSizesmall = 0; pcmSizesmall < pcmSize; ++pcmSizesmall) {
                                        byte[] pcmData = callBack.readReply(2000);
                                        submit(event, pcmData, 2, soundStart, soundLen, responseHeaderParse);
                                        ++responseHeaderParse;
                                    }
                                    byte[] pcmData = callBack.readReply(reminder);
                                    submit(event, pcmData, 2, soundStart, soundLen, responseHeaderParse);
                                } else {
                                    long curStart = System.currentTimeMillis();
                                    int audioDataLen = firstHeader.length;
                                    byte[] audioData = callBack.readReply(audioDataLen);
                                    long curEnd = System.currentTimeMillis();
                                    if (!downloadError) {
                                        long requestDuration = curEnd - curStart;
                                        // Treats audio as 32000 bytes per second, so 16000 bytes
                                        // counts as 500 ms of playback. If reading took longer
                                        // than that, onWarn fires once per stream and the
                                        // downloadError latch stops further checks.
                                        int audioDuration = audioData.length * 1000 / 32000;
                                        boolean available = audioDuration >= requestDuration;
                                        if (audioDuration < requestDuration) {
                                            LogUtil.logError("The current bandwidth is insufficient." + "audioDuration[" + audioDuration + "],requestDuration[" + requestDuration + "]");
                                        }
                                        if (!available) {
                                            if (listener != null) {
                                                listener.onWarn(taskId2);
                                            }
                                            downloadError = true;
                                        }
                                    }
                                    submit(event, audioData, 2, soundStart, soundLen, responseHeaderParse);
                                }
                                finished = firstHeader.hasMore == 0;
                                int level = LogUtil.logLevel;

                            }
                            // The stream counts as complete unless it was stopped before its last
                            // frame arrived. Interrupted is true only in that case or after an I/O
                            // failure.
                            completed = !containsTask(taskId2) || finished;
                        } catch (IOException ioException) {
                            LogUtil.logInfo(StringUtils2.newStringBuilder("while getting the buffer, catch an exception: ")
                                    .append(ioException.getClass().getSimpleName()).append(" ")
                                    .append(ioException.getMessage()).toString());
                            onEngineError(taskId2, 100, "An I/O exception occurred when parsing audio streams.");
                            completed = false;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("interrupted", !completed);
                        bundle.putBoolean("playExter", event.externalPlayback);
                        notifyListener(1, event.taskId, bundle);
                    } else {

                        // A successful status without an audio content type is parsed as a cloud
                        // error. Code 199 is used only when that parse cannot produce a numeric
                        // code.
                        boolean preMoriButRePreMeter = handleCloudError(event, callBack);

                        if (!preMoriButRePreMeter) {
                            errorCode = 199;
                            errorMessage = "Unknown Error.";
                            onEngineError(event.taskId, errorCode, errorMessage);
                        }
                    }
                } else {
                    DownloadTask callBack = new DownloadTask(response);

                    boolean preMoriButRePreMeter = handleCloudError(event, callBack);

                    if (!preMoriButRePreMeter) {
                        LogUtil.logInfo(StringUtils2.newStringBuilder("HTTP ERROR:").append(response.getCode()).toString());
                        // The HTTP status itself becomes the error code, so 503 keeps 503 after
                        // the mapping in onEngineError.
                        onEngineError(event.taskId, response.getCode(), "http error.");
                    }
                }
                try {
                    response.close();
                } catch (IOException ignored) {
                    LogUtil.logInfo("response close failed!");
                }
            }

            // The cleanup runs only if the entry is still present. After stopAllTasks has cleared
            // the map, run does not send onSynthesisEnd a second time for this task.
            synchronized (clientsByTask) {
                if (clientsByTask.containsKey(this.taskId)) {

                    RequestListener listenerCallback = listener;
                    if (listenerCallback != null) {
                        String finishedTaskId = this.taskId;
                        listenerCallback.onSynthesisEnd(finishedTaskId);
                    }
                    TtsNetwork ttsNetwork = TtsNetwork.InstanceHolder.instance;
                    HttpClient httpClient = (HttpClient) clientsByTask.get(this.taskId);
                    if (httpClient != null) {
                        NetworkKit.getInstance().evictAllConnections();
                    }
                    clientsByTask.remove(this.taskId);
                }
            }
        }
    }
}
