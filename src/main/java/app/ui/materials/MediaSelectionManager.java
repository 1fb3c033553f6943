/*
 * Tracks the picked media items, up to maxCount, and notifies the registered listeners after each
 * add or remove. addMedia numbers each item one past the last item's index and sets b to 1.
 * removeMedia zeroes index and b, drops the item, resets its editing fields and then notifies.
 * reset restores the limit and empties both lists.
 */
package app.ui.materials;

import com.huawei.hms.videoeditor.ui.common.bean.MediaData;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One shared instance, created through Holder on first access.
 */
public final class MediaSelectionManager {
    public MediaData currentMedia;
    public final ArrayList selectedMedia = new ArrayList();
    public final ArrayList listeners = new ArrayList();
    /**
     * Starts at 300, and reset sets it back to 300.
     */
    public int maxCount = 300;

    public static final class Holder {
        public static final MediaSelectionManager instance = new MediaSelectionManager();
    }

    public interface MediaListener {
        void onMediaChanged(MediaData mediaData);
    }

    public final void addListener(MediaListener mediaListener) {
        ArrayList arrayList = this.listeners;
        // A listener that is already registered is not added again, so each listener is called
        // once per change.
        if (arrayList.contains(mediaListener)) {
            return;
        }
        arrayList.add(mediaListener);
    }

    public final boolean addMedia(MediaData mediaData) {
        ArrayList arrayList = this.selectedMedia;
        // At the limit the item is refused, and no listener is told.
        if (arrayList.size() >= this.maxCount) {
            return false;
        }
        // Example: if the last item has index 4, the new one gets 5, and an empty list starts at
        // 1. Removing a middle item leaves a gap in the numbering.
        mediaData.index = arrayList.isEmpty() ? 1 : ((MediaData) arrayList.get(arrayList.size() - 1)).index + 1;
        mediaData.b = 1;
        arrayList.add(mediaData);
        notifyListeners(mediaData);
        return true;
    }

    public final MediaData findMediaByPath(String str) {
        Iterator it = this.selectedMedia.iterator();
        while (it.hasNext()) {
            MediaData mediaData = (MediaData) it.next();
            // Returns the first item whose e equals str, or null when none does.
            if (mediaData.e.equals(str)) {
                return mediaData;
            }
        }
        return null;
    }

    public final void notifyListeners(MediaData mediaData) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((MediaListener) it.next()).onMediaChanged(mediaData);
        }
    }

    public final void removeMedia(MediaData mediaData) {
        mediaData.index = 0;
        mediaData.b = 0;
        // Items whose d is "material" are matched by e against the stored items, and only the
        // first match is removed. Other items go through ArrayList.remove, which uses equals.
        boolean equals = "material".equals(mediaData.d);
        ArrayList arrayList = this.selectedMedia;
        if (equals) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (!StringUtils2.isEmpty(((MediaData) arrayList.get(i)).e) && ((MediaData) arrayList.get(i)).e.equals(mediaData.e)) {
                    arrayList.remove(i);
                    break;
                }
            }
        } else {
            arrayList.remove(mediaData);
        }
        // The offsets, flags and times are reset to zero before the listeners see the item.
        mediaData.p = 0.0f;
        mediaData.q = 0.0f;
        mediaData.r = 0.0f;
        mediaData.s = 0.0f;
        mediaData.t = 0.0f;
        mediaData.u = 0.0f;
        mediaData.z = false;
        mediaData.C = 0.0f;
        mediaData.D = 0.0f;
        mediaData.B = 0L;
        mediaData.E = 0L;
        mediaData.y = 0.0f;
        notifyListeners(mediaData);
    }

    public final void reset() {
        this.maxCount = 300;
        this.listeners.clear();
        this.selectedMedia.clear();
    }
}
