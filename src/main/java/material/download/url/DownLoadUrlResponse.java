/*
 * Response type that DownLoadUrlHttpRequest.parseData fills from the JSON reply. When parsing
 * yields null, an empty instance is returned instead, leaving downloadUrl null.
 */
package material.download.url;

import util.StringUtils2;
import app.net.ApiResponse;

public final class DownLoadUrlResponse extends ApiResponse {
    public String downloadUrl;

    @Override
    public String toString() {
        StringBuilder newStringBuilder = StringUtils2.newStringBuilder("DownLoadUrlResp{downloadUrl='");
        newStringBuilder.append((String) null);
        newStringBuilder.append('\'');
        newStringBuilder.append(", key='");
        newStringBuilder.append((String) null);
        newStringBuilder.append('\'');
        newStringBuilder.append('}');
        return newStringBuilder.toString();
    }
}
