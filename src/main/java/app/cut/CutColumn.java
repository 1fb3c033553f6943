/*
 * Extends ObjectMapHolder without adding fields; its toString returns fixed text naming seven
 * column attributes, each printed as null or zero, and reads no instance state.
 */
package app.cut;

import app.config2.ObjectMapHolder;

public final class CutColumn extends ObjectMapHolder{

    @Override
    public final String toString() {
        // The result is the same for every instance, so it cannot tell two columns apart in logs.
        final StringBuilder sb = new StringBuilder("CutColumn{");
        sb.append("columnId='").append((String) null).append('\'');
        sb.append(", columnName='").append((String) null).append('\'');
        sb.append(", rootType='").append((String) null).append('\'');
        sb.append(", picture=").append((Object) null);
        sb.append(", template='").append((String) null).append('\'');
        sb.append(", content=").append((Object) null);
        sb.append(", contentType=").append(0);
        sb.append('}');
        return sb.toString();
    }
}
