package download2;

import net.lorralin.ResponseInfo;

import util.StringUtils2;

public final class DownLoadUrlResp extends ResponseInfo
{
    @Override
    public String toString()
    {
        // Both values are fixed nulls, so output is always downloadUrl='null', key='null'.
        StringBuilder sb = StringUtils2.newBuilder("DownLoadUrlResp{");
        sb.append("downloadUrl='").append((String) null).append('\'');
        sb.append(", key='").append((String) null).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
