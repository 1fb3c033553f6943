/*
 * Response data holding a download URL and a key, with a toString that prints both values quoted.
 */
package download2;

import net.lorralin.ResponseInfo;

import util.StringUtils2;

public final class DownLoadUrlResp extends ResponseInfo
{
    public String downloadUrl;
    public String key;

    @Override
    public String toString()
    {
        StringBuilder sb = StringUtils2.newBuilder("DownLoadUrlResp{");
        sb.append("downloadUrl='").append(downloadUrl).append('\'');
        sb.append(", key='").append(key).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
