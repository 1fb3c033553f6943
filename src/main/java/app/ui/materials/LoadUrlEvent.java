/*
 * Carries a content item and its previous and new list positions to
 * MaterialsLoadListener.onLoadUrlEvent; content is null when the URL lookup failed.
 */
package app.ui.materials;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

public final class LoadUrlEvent {
    public MaterialsCutContent content;
    public int previousPosition;
    public int position;

    @Override
    public String toString() {
        return "LoadUrlEvent{" +
                "content=" + content +
                ", previousPosition=" + previousPosition +
                ", position=" + position +
                '}';
    }
}
