/*
 * Parses the reply to a column content list request, creating an empty CutContentResponse to fill
 * and taking the server base URL from the app context.
 */
package videoeditor;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;

import app.log.LogUtils;

import util.StringUtils2;

import net.lorralin.BaseHttpTask;

import request.InnerResponse;

/**
 * 列表内容界面响应解析
 *
 */
public final class CutColumnListHandler extends BaseHttpTask<ColumnContentListEvent, CutContentResponse> {
    @Override
    public InnerResponse newResponse() {
        LogUtils.logInfo("resp is null");
        return new CutContentResponse();
    }

    @Override
    public String getBaseUrl() {
        // The base URL is read on every call, so it follows the current application context.
        return StringUtils2.getServerBaseUrl(HVEEditorLibraryApplication.getContext());
    }
}
