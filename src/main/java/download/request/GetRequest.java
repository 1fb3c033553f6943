/*
 * Download request that copies offset, file size, file path, save path and slice flag from its
 * Builder into final fields, alongside what the base request keeps.
 */
package download.request;

import app.media.FontFileManager;

public final class GetRequest extends com.huawei.hms.network.file.api.a_2 {
    public final long offset;

    public final long fileSize;

    public final String filePath;

    public final String savePath;

    public final boolean enableSlice;

    public GetRequest(Builder builder) {
        super(builder);
        this.offset = builder.offset;
        this.fileSize = builder.fileSize;
        this.filePath = builder.filePath;
        this.savePath = builder.savePath;
        this.enableSlice = builder.enableSlice;
    }

    public final long getOffset() {
        return offset;
    }

    public final long getFileSize() {
        return fileSize;
    }

    @Override
    public final String toString() {
        // Prints offset, size, slice flag and the inherited c, g and i fields; the file and save
        // paths are left out.
        return "GetRequest{" + "offset=" + offset + ", fileSize=" + fileSize + ", config=" + c + ", name='" + g
                + '\'' + ", id=" + this.i + ", enableSlice=" + this.enableSlice + '}';
    }

    /**
     * Builder fields are public and read once by the GetRequest constructor; enableSlice is final
     * and set to true, so every request built this way enables slicing.
     */
    public static final class Builder extends com.huawei.hms.network.file.api.a_2.a_3<GetRequest.Builder> {

        public long offset;

        /**
         * 文件大小
         */
        public long fileSize;

        public String filePath;

        public String savePath;

        public final boolean enableSlice;

        public Builder() {
            this.a = new FontFileManager();
            this.enableSlice = true;
        }
    }
}
