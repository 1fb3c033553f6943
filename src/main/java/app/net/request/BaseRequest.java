/*
 * Abstract request task, typed by its request and response classes, that uses POST by default and
 * leaves the path to each subclass.
 */
package app.net.request;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;

import analytics.report.RequestTask;

import app.http.task.BaseResponse;

public abstract class BaseRequest<E extends SimpleRequest, R extends BaseResponse> extends RequestTask {


    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    public abstract String getPath();

}
