/*
 * Holds a VqeVoice, a static instance slot and a flag the constructor sets true.
 */
package audio.decode;

import com.huawei.hms.audioeditor.sdk.engine.audio.VqeVoice;

public final class VqeSingleton {
    public VqeVoice vqeVoice;
    public static volatile VqeSingleton instance;
    public final boolean enabled;

    public VqeSingleton() {
        enabled = true;
    }
}
