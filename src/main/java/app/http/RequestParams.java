/*
 * Holds request values in a string-keyed map and answers whether the request was aborted. Kind 0
 * and every other kind store and read values the same way; kind only picks which package's a_2
 * exception checkAborted throws.
 */
package app.http;

import java.util.HashMap;

import util.Casts;

/**
 * 参数
 */
public class RequestParams {

    public final HashMap values;
    public final int kind;

    public RequestParams(int kind) {
        this.kind = kind;
        // Both branches create an empty map, so kind does not change how values are stored.
        switch (kind) {
            case 1:
                this.values = new HashMap();
                return;
            default:
                this.values = new HashMap();
                return;
        }
    }

    /**
     * A missing key gives null.
     */
    public final Object get(String key) {
        HashMap map;
        switch (this.kind) {
            case 0:
                map = this.values;
                return map.get(key);
            default:
                map = this.values;
                return map.get(key);
        }
    }

    /**
     * Kind 0 throws the audioeditor a_2 exception and any other kind the videoeditor one, in both
     * cases only when isAborted is true.
     */
    public final void checkAborted() {
        switch (this.kind) {
            default:
                if (isAborted()) {
                    throw new com.huawei.hms.videoeditor.common.network.http.ability.component.exception.a_2();
                }
                return;
            case 0:
                if (isAborted()) {
                    throw new com.huawei.hms.audioeditor.common.network.http.ability.component.exception.a_2();
                }
                return;
        }
    }

    /**
     * Only an aborted entry that casts to Boolean true counts; a null cast result or false reads
     * as not aborted.
     */
    public final boolean isAborted() {
        switch (this.kind) {
            default:
                Boolean videoAborted = (Boolean) Casts.castIfInstance(Boolean.class, this.values.get("aborted"));
                if (videoAborted == null || !videoAborted.booleanValue()) {
                    return false;
                }
                return true;
            case 0:
                // Same check as above, for kind 0.
                Boolean audioAborted = (Boolean) Casts.castIfInstance(Boolean.class, this.values.get("aborted"));
                if (audioAborted == null || !audioAborted.booleanValue()) {
                    return false;
                }
                return true;
        }
    }

    /**
     * A null number is ignored and leaves any earlier value for the key; since only Number is
     * taken, the Boolean aborted flag cannot be set here.
     */
    public final void put(String key, Number number) {
        switch (this.kind) {
            case 0:
                if (number != null) {
                    this.values.put(key, number);
                    return;
                }
                return;
            default:
                if (number != null) {
                    this.values.put(key, number);
                    return;
                }
                return;
        }
    }
}
