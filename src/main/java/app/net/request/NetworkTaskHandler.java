/*
 * Base for event handlers that turn an incoming event into a request task through buildTask and
 * report failures to a single listener supplied at construction. Errors go through doError, which
 * logs the code and forwards the event, code and text to that listener, or only logs when there is
 * no listener. A static helper checks three network permissions against the context held by the
 * cache environment.
 */
package app.net.request;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import analytics.report.RequestTask;

import env.CacheEnv;
import util.StringUtils2;
import app.http.task.BaseEvent;
import app.http.task.BaseResponse;
import app.http.task.EventDispatcher;
import app.http.task.ResultListener;
import util.log.LogUtil;

/**
 * 网络事件分发基类，构建任务并统一回调错误
 */

public abstract class NetworkTaskHandler<Event extends BaseEvent, Response extends BaseResponse> extends EventDispatcher<Event, Response> {

    public final ResultListener<Event, Response> outListener;

    public NetworkTaskHandler(ResultListener<Event, Response> listener) {
        this.outListener = listener;
    }

    /**
     * 根据传递的event信息构建具体的任务
     */
    public abstract RequestTask buildTask(Event event);


    /**
     * 错误回调，方便统一处理
     *
     * @param event     触发错误的事件
     * @param code      错误码
     * @param errorTips 错误描述
     */
    public final void doError(Event event, int code, String errorTips) {
        ResultListener<Event, Response> outListener = this.outListener;
        getName();
        // With no listener, the error is logged and dropped, and nothing reaches a caller.
        if (outListener == null) {
            LogUtil.logError("doErrWithResponse,outListener is null");
            return;
        }

        LogUtil.logWarn("doErrWithResponse,errorCode is :" + code);
        // The listener receives the same event, code and text unchanged.
        outListener.onError(event, code, errorTips);

    }


    /**
     * 检测应用网络相关权限
     *
     * @return 是否拥有执行网络操作权限
     */
    public static boolean checkNetworkPermissions() {
        // Each of the three permission results is logged before any decision, so the log shows all
        // three even when the first is denied.
        int permissionInternet = ContextCompat.checkSelfPermission(CacheEnv.getInstance().context, "android.permission.INTERNET");
        LogUtil.logWarn(StringUtils2.newBuilder("App's INTERNET permission is ").append(String.valueOf(permissionInternet)).toString());
        int permissionNetworkState = ContextCompat.checkSelfPermission(CacheEnv.getInstance().context, "android.permission.ACCESS_NETWORK_STATE");
        LogUtil.logWarn(StringUtils2.newBuilder("App's ACCESS_NETWORK_STATE permission is ").append(String.valueOf(permissionNetworkState)).toString());
        int permissionNetworkChangeState = ContextCompat.checkSelfPermission(CacheEnv.getInstance().context, "android.permission.CHANGE_NETWORK_STATE");
        LogUtil.logWarn(StringUtils2.newBuilder("App's CHANGE_NETWORK_STATE permission is ").append(String.valueOf(permissionNetworkChangeState)).toString());
        // Any single denial yields false, and only three grants together give true.
        if (permissionInternet == PackageManager.PERMISSION_DENIED || permissionNetworkChangeState == PackageManager.PERMISSION_DENIED || permissionNetworkState == PackageManager.PERMISSION_DENIED) {
            return false;
        }
        return true;
    }

}
