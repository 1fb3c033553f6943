/*
 * Holds one reference of type s, set once in the constructor.
 */
package audio.decode;

import com.huawei.hms.audioeditor.sdk.engine.audio.s;

public final class ProcessorHolder {
    public final s processor;

    public ProcessorHolder(s processor) {
        this.processor = processor;
    }
}
