/*
 * Mutable bag of public fields describing one resource to download: the Android context, source
 * URL, content and category identity, an encryption key, a checksum and an update flag. Nothing is
 * validated or defaulted, so each caller must fill every field it relies on.
 */
package app.material2;

import android.content.Context;

public final class DownloadResourceEvent {
    public Context context;
    public String url;
    public String contentId;
    public int contentType;
    public String categoryId;
    public String categoryName;
    public String contentName;
    public String encryptionKey;
    public String checksum;
    public boolean isUpdate;
    /**
     * Returns the same reference that the public context field holds.
     */
    public Context getContext() {
        return this.context;
    }


    @Override
    public final String toString() {
        return "MaterialsDownloadResourceEvent{context=" + this.context + ", url='" + this.url + '\'' + ", contentId='" + this.contentId + '\'' + ", contentType=" + this.contentType + ", categoryId='" + this.categoryId + '\'' + ", categoryName='" + this.categoryName + '\'' + ", contentName='" + this.contentName + '\'' + ", encryptionKey='" + this.encryptionKey + '\'' + ", checksum='" + this.checksum + '\'' + ", isUpdate=" + this.isUpdate + '}';
    }
}
