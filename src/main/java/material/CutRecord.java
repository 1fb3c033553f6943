package material;

/**
 * A downloaded material, a row of the materials database's MATERIALS_CUT_CONTENT_BEAN table: its
 * id, name, type, length, preview and download addresses, where its zip and unpacked folder are,
 * the SDK version it needs and its checksum.
 */
public final class CutRecord {
    public String contentId;
    public String contentName;
    public Long type;
    public Long duration;
    public String previewUrl;
    public String downloadUrl;
    public String localZipPath;
    public String localUnzipPath;
    public String sdkVersion;
    public String checkSum;

    public CutRecord() {
    }

    public CutRecord(String contentId, String contentName, Long type, Long duration, String previewUrl, String downloadUrl,
            String localZipPath, String localUnzipPath, String sdkVersion, String checkSum) {
        this.contentId = contentId;
        this.contentName = contentName;
        this.type = type;
        this.duration = duration;
        this.previewUrl = previewUrl;
        this.downloadUrl = downloadUrl;
        this.localZipPath = localZipPath;
        this.localUnzipPath = localUnzipPath;
        this.sdkVersion = sdkVersion;
        this.checkSum = checkSum;
    }

    public Long getType() {
        return type;
    }
}
