/*
 * Request event that names a material whose download details are wanted. It carries the material
 * and target ids and passes a fixed request path to the SimpleRequest constructor.
 */
package material.download.url;

import util.StringUtils2;
import app.net.request.SimpleRequest;

public final class DownLoadUrlEvent extends SimpleRequest {
    public String materialId;
    public String targetId;

    @Override
    public String toString() {
        // The materialId value is printed under the label id, not materialId.
        StringBuilder newStringBuilder = StringUtils2.newStringBuilder("DownLoadUrlEvent{id='");
        newStringBuilder.append(this.materialId).append('\'').append(", targetId='");
        newStringBuilder.append(this.targetId);
        newStringBuilder.append('\'');
        newStringBuilder.append('}');
        return newStringBuilder.toString();
    }

    public DownLoadUrlEvent() {
        super("/v1/audioeditor/download/material/detail");
    }
}
