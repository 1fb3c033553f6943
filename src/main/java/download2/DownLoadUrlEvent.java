/*
 * Request event for the cut-content download URL endpoint, carrying a content id and a target id.
 */
package download2;

import app.request.RequestEvent;

import util.StringUtils2;

public final class DownLoadUrlEvent extends RequestEvent
{
    public String contentId;

    public String targetId;

    public DownLoadUrlEvent()
    {
        // Every instance is built with this same endpoint path.
        super("/v1/videoeditor/download/cutContentUrl");
    }

    @Override
    public String toString()
    {
        StringBuilder sb = StringUtils2.newBuilder("DownLoadUrlEvent{");
        // contentId is printed under the label id, not contentId.
        sb.append("id='").append(contentId).append('\'');
        sb.append(", targetId='").append(targetId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
