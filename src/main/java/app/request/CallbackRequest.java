/*
 * Gives requests built on the dispatcher a check of the app's three network permissions and a
 * single path for reporting failures. That path goes to the callback given at construction.
 * Subclasses supply createResponse to turn a request event into a converter.
 */
package app.request;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;

import app.log.LogUtils;

import request.RequestCallback;
import request.InnerEvent;
import request.InnerResponse;
import request.RequestConverter;
import request.RequestDispatcher;

/**
 * Base for requests that report failures to a single listener, which may be null.
 */
public abstract class CallbackRequest <Event extends InnerEvent, Response extends InnerResponse> extends RequestDispatcher<Event, Response> {
    /**
     * Set once at construction; may be null, in which case reportError only logs.
     */
    public final RequestCallback<Event, Response> listener;

    public CallbackRequest(RequestCallback<Event, Response> listener) {
        this.listener = listener;
    }

    // True only if none of the network related permissions is denied.
    public static boolean checkNetworkPermissions() {
        boolean hasInternetPermission, hasAccessNetworkStatePermission, hasChangeNetworkStatePermission;
        int accessNetworkStatePermission;
        // checkSelfPermission yields GRANTED (0) or DENIED (-1); for example, 0 gives true and -1
        // gives false.
        int internetPermission = ContextCompat.checkSelfPermission(HVEEditorLibraryApplication.getContext(), android.Manifest.permission.INTERNET);
        LogUtils.logDebug("App's INTERNET permission is " + internetPermission);
        // Compares against DENIED rather than GRANTED, so any other result counts as held.
        hasInternetPermission = internetPermission != PackageManager.PERMISSION_DENIED;

        accessNetworkStatePermission = ContextCompat.checkSelfPermission(HVEEditorLibraryApplication.getContext(), android.Manifest.permission.ACCESS_NETWORK_STATE);
        LogUtils.logDebug("App's ACCESS_NETWORK_STATE permission is " + accessNetworkStatePermission);
        hasAccessNetworkStatePermission = accessNetworkStatePermission != PackageManager.PERMISSION_DENIED;

        int changeNetworkStatePermission = ContextCompat.checkSelfPermission(HVEEditorLibraryApplication.getContext(), android.Manifest.permission.CHANGE_NETWORK_STATE);
        LogUtils.logDebug("App's CHANGE_NETWORK_STATE permission is " + changeNetworkStatePermission);
        hasChangeNetworkStatePermission = changeNetworkStatePermission != PackageManager.PERMISSION_DENIED;
        // All three checks run and are logged before combining; every permission must be held.
        return hasInternetPermission && hasChangeNetworkStatePermission && hasAccessNetworkStatePermission;
    }

    /**
     * Each subclass chooses how an event is converted into its response.
     */
    public abstract RequestConverter createResponse(Event requestEvent);

    /**
     * With no listener, the error is logged as a warning and dropped.
     */
    public final void reportError(Event event, int code, String callbackMsg) {
        RequestCallback<Event, Response> callback = listener;
        if (callback == null) {
            LogUtils.logWarn("doErrWithResponse,outListener is null");
        } else {
            LogUtils.logDebug("doErrWithResponse,errorCode is :" + code);
            // The event, code and message go to the listener unchanged.
            callback.onError(event, code, callbackMsg);
        }
    }
}
