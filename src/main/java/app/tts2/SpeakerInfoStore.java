/*
 * Single shared store for the downloaded speaker list. It is created lazily through Holder and
 * backed by the private tts_speakers_info preferences that VoiceListCallback writes.
 */
package app.tts2;

import android.content.Context;
import android.content.SharedPreferences;

import env.CacheEnv;

public final class SpeakerInfoStore {

    public interface Listener {
        void onResult(int result);
    }

    public static final class Holder {
        public static final SpeakerInfoStore INSTANCE = new SpeakerInfoStore();
    }

    public volatile boolean isLoaded;
    public final SharedPreferences prefs;
    public long lastRequestTime;
    public String language;

    public SpeakerInfoStore() {
        lastRequestTime = 0L;
        // CacheEnv must already hold a context when Holder is first accessed.
        prefs = CacheEnv.getInstance().context.getSharedPreferences("tts_speakers_info", Context.MODE_PRIVATE);
    }


}
