/*
 * Handles the reply to a voice list request, which counts as a success only when the UTF-8 body is
 * JSON with retCode "0" and a retData object holding a non-empty supportType array. On success
 * that array is saved under tts_speaker_json when it differs from the stored value, and the
 * listener gets onResult(0). A read or parse failure, or onFailure, gives onResult(1) so the
 * default list is used. After each response, but not after onFailure, the store's language is
 * synced with the current one.
 */
package app.tts2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welsalia.base.arch.list.ListUtils;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

import locale.LanguageUtil;
import tts.SpeakerListCallback;
import util.log.LogUtil;

public final class VoiceListCallback extends Callback<ResponseBody> {

    public final SpeakerInfoStore store;
    public final SpeakerInfoStore.Listener listener;
    /**
     * Compared with System.currentTimeMillis, so it must be a wall-clock time in milliseconds.
     */
    public final long startTime;

    public VoiceListCallback(final SpeakerInfoStore store, final SpeakerListCallback listener, final long startTime) {
        super();
        this.store = store;
        this.listener = listener;
        this.startTime = startTime;
    }

    @Override
    public final void onFailure(final Submit<ResponseBody> submit, final Throwable throwable) {
        // IOException(throwable) takes throwable.toString() as its message, so the log shows the
        // exception class and its message.
        LogUtil.logInfo("Use default List; Voice list unavailable:" + new IOException(throwable).getMessage());
        if(listener != null) {
            // 获取默认数据
            ((SpeakerListCallback) listener).onResult(1);
        }
    }

    @Override
    public final void onResponse(final Submit<ResponseBody> submit, final Response<ResponseBody> response) {
        final long endTime = System.currentTimeMillis();
        final long elapsedTime;
        elapsedTime = endTime - startTime;
        // the timing message is built but not logged
        new StringBuilder("request time is : ").append(elapsedTime).append("ms");
        String body;
        try {
            // A null body surfaces as NullPointerException and, like a read failure, leaves body
            // empty, which then counts as a parse failure.
            body = new String(response.getBody().bytes(), StandardCharsets.UTF_8);
        } catch (final IOException | NullPointerException e) {
            // Failed to read the body
            body = "";
            LogUtil.logInfo("Voice list read  error");
        }
        final boolean parseSuccess;
        if(TextUtils.isEmpty(body)) {
            LogUtil.logInfo("Voice list isEmpty.");
            parseSuccess = false;
        } else {
            final JSONObject json = ListUtils.toJsonObject(body);
            if(json == null) {
                LogUtil.logInfo("Response json incorrect format.");
                parseSuccess = false;
            } else if(!"0".equals(ListUtils.getString("retCode", json))) {
                LogUtil.logInfo("Response error! errCode=[" + ListUtils.getString("retCode", json) + "] retMsg=["
                        + ListUtils.getString("retMsg", json) + "]");
                parseSuccess = false;
            } else {
                // retData is fetched as a string and parsed again into an object.
                final JSONObject retData = ListUtils.toJsonObject(ListUtils.getString("retData", json));
                if(retData == null) {
                    LogUtil.logInfo("Response json incorrect format.");
                    parseSuccess = false;
                } else {
                    final JSONArray supportType = ListUtils.getJsonArray("supportType", retData);
                    // A present but empty supportType array fails just like a missing one.
                    if(supportType != null && supportType.length() != 0) {
                        parseSuccess = true;
                    } else {
                        LogUtil.logInfo("Response json not contain supportType");
                        parseSuccess = false;
                    }
                }
            }
        }
        if(parseSuccess) {
            // Re-parses body along the same path the checks took, so speakerList is non-null here.
            final JSONArray speakerList = ListUtils.getJsonArray("supportType",
                    ListUtils.toJsonObject(ListUtils.getString("retData", ListUtils.toJsonObject(body))));
            // Only writes when the stored JSON differs, so repeated identical responses leave
            // isLoaded untouched. The default "" never equals a non-empty array string.
            if(!TextUtils.equals(store.prefs.getString("tts_speaker_json", ""), speakerList.toString())) {
                store.isLoaded = true;
                final String speakerJson = speakerList.toString();
                // Locks on the store around the edit; apply updates the in-memory preferences at
                // once and writes the file in the background.
                synchronized (store) {
                    final SharedPreferences.Editor editor = store.prefs.edit();
                    editor.putString("tts_speaker_json", speakerJson);
                    editor.apply();
                }
            }
            if(listener != null) {
                ((SpeakerListCallback) listener).onResult(0);
            }
        } else {
            LogUtil.logInfo("Use default List; Voice list parse error.[" + body + "]");
            if(listener != null) {
                // 获取默认数据
                ((SpeakerListCallback) listener).onResult(1);
            }
        }
        // Runs on both paths. A language change clears isLoaded even if it was just set above, and
        // records the new language.
        final String currentLanguage = LanguageUtil.getLanguage();
        // store.language starts null, so the first response under a non-null current language
        // always clears isLoaded, even right after a write.
        if(!TextUtils.equals(store.language, currentLanguage)) {
            store.isLoaded = false;
            store.language = currentLanguage;
        }
    }


}
