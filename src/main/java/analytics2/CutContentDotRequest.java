package analytics2;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;

import app.log.LogUtils;

import util.StringUtils2;

import net.lorralin.BaseHttpTask;

import request.InnerResponse;

/**
 * Builds the request for the cut-content dot event and its empty response.
 */
public final class CutContentDotRequest extends BaseHttpTask<CutContentDotEvent, CutContentDotResponse> {

    @Override
    public final InnerResponse newResponse() {
        LogUtils.logInfo("resp is null");
        return new CutContentDotResponse();
    }

    @Override
    public final String getBaseUrl() {
        // The base URL is looked up on the editor library context rather than taken from a
        // constant.
        return StringUtils2.getServerBaseUrl(HVEEditorLibraryApplication.getContext());
    }
}
