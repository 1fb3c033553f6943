/*
 * Describes a local clip to the service by its SHA-256, its size and its file type, and reads back
 * the upload details as a SeparationAudioResponse. Each field is sent only when set, and parseData
 * always returns an object.
 */
package divide;

import app.net.HttpRequestHandler;
import app.http.task.BaseResponse;
import app.net.request.SimpleRequest;
import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import app.audio4.AudioUtils;
import util.log.LogUtil;
import com.welsalia.base.arch.list.ListUtils;

import app.utils.JsonUtils;
import app.net.body.RequestParams;

import divide.request.DivideUploadCheckRequest;

public final class DivideUploadCheckHandler extends HttpRequestHandler {
    @Override
    public RequestParams buildRequestBody(SimpleRequest simpleRequest) {
        DivideUploadCheckRequest audioRequest = (DivideUploadCheckRequest) simpleRequest;
        RequestParams buildRequestBody = new RequestParams();
        // sha256 and fileType are optional and are put only when ListUtils.isNotEmpty passes them.
        if (ListUtils.isNotEmpty(audioRequest.sha256)) {
            buildRequestBody.put("sha256", audioRequest.sha256);
        }
        // A resourceSize of 0 counts as unset and is not sent, so a zero-length file reports no
        // size at all.
        if (audioRequest.resourceSize != 0) {
            buildRequestBody.put("resourceSize", audioRequest.resourceSize);
        }
        if (ListUtils.isNotEmpty(audioRequest.fileType)) {
            buildRequestBody.put("fileType", audioRequest.fileType);
        }


        return buildRequestBody;



    }

    @Override
    public BaseResponse parseData(String str) {
        SeparationAudioResponse parseResponse;
        // Null or unmappable JSON gives an empty SeparationAudioResponse instead of null.
        if (str == null) {
            LogUtil.logInfo("resp is null");
            parseResponse = new SeparationAudioResponse();
        } else {
            SeparationAudioResponse separationAudioResponse = (SeparationAudioResponse) JsonUtils.fromJson(str, SeparationAudioResponse.class);
            if (separationAudioResponse == null) {
                separationAudioResponse = new SeparationAudioResponse();
            }
            parseResponse = separationAudioResponse;
        }

        return parseResponse;
    }

    @Override
    public String getPath() {
        return AudioUtils.getGrsUrl(HAEEditorLibraryApplication.getContext());
    }
}
