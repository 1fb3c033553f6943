package fetch;

import android.content.Context;

/**
 * What a material download needs: where from, the material's id, name and type, the hash the file
 * must have and the key that decrypts it.
 */
public final class ContentRequest {
    public int type;
    public Context context;
    public String url;
    public String contentId;
    public String contentName;
    /** SHA-256 of the file. */
    public String signature;
    public long fileSize;
    public String version;
    /** Key of an encrypted file, empty for a plain one. */
    public String extraInfo;

    public Context getContext() {
        return context;
    }

    public int getType() {
        return type;
    }

    /** The file is saved under the material's id. */
    public String getFileName() {
        return contentId;
    }
}
