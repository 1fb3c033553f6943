/*
 * Carries a content id, a dot type and a target id as a request event bound to the cut-content
 * dot-info download path, with a readable toString.
 */
package analytics2;

import util.StringUtils2;

import app.request.RequestEvent;

public final class CutContentDotEvent extends RequestEvent {

    public String contentId;
    public int dotType;
    public String targetId;

    @Override
    public final String toString() {
        // The text opens with the label HianalyticsEvent rather than this class's name, so logs
        // show that label.
        StringBuilder string = StringUtils2.newBuilder("HianalyticsEvent{contentId='");
        string.append(contentId).append('\'').append(", dotType=");
        string.append(dotType);
        string.append(", targetId='");
        string.append(targetId);
        string.append('\'');
        string.append('}');
        return string.toString();
    }

    public CutContentDotEvent() {
        super("/v1/videoeditor/download/cutContentDotInfo");
    }
}
