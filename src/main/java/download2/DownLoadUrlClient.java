/*
 * HTTP task that pairs DownLoadUrlEvent requests with DownLoadUrlResp responses and takes its
 * server base URL from the editor application context.
 */
package download2;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;

import net.lorralin.BaseHttpTask;

import request.InnerResponse;

import app.log.LogUtils;

import util.StringUtils2;

public final class DownLoadUrlClient extends BaseHttpTask<DownLoadUrlEvent, DownLoadUrlResp>
{
    @Override
    public String getBaseUrl()
    {
        return StringUtils2.getServerBaseUrl(HVEEditorLibraryApplication.getContext());
    }

    @Override
    public InnerResponse newResponse()
    {
        LogUtils.logInfo("resp is null");
        // Each call logs, then returns a new DownLoadUrlResp matching the task's response type.
        return new DownLoadUrlResp();
    }
}
