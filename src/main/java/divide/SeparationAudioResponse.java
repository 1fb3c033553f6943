package divide;

import app.net.ApiResponse;

import java.util.Map;

/**
 * Where and how to upload a clip: the address, method and headers, and the id the file gets.
 */
public final class SeparationAudioResponse extends ApiResponse {
    public Map<String, String> headers;

    public String method;

    public String url;

    public String fileId;

    public String path;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SeparationAudioResp{headers=");
        sb.append(headers);
        sb.append(", method='");
        sb.append(method);
        sb.append('\'');
        sb.append(", url='");
        sb.append(url);
        sb.append('\'');
        sb.append(", fileId='");
        sb.append(fileId);
        sb.append('\'');
        sb.append(", path='");
        sb.append(path);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
