package divide.request;

import app.net.request.SimpleRequest;

/**
 * Announces a clip to separate (its hash, size and type) and asks where to upload it.
 */
public final class DivideUploadCheckRequest extends SimpleRequest {
    public String sha256;

    public long resourceSize;

    public String fileType;

    public String filePath;

    public DivideUploadCheckRequest() {
        super("/v1/audioeditor/separation/upload/check");
    }

    public String getFilePath() {
        return filePath;
    }
}
