/*
 * Callbacks for open, message, error and close events, plus one for each RequestContext.
 */
package app.net2;

import com.huawei.hms.network.inner.api.RequestContext;

public interface RequestListener {

    void onOpen();

    void onMessage(ConnectionMessage msg);

    void onError();

    void onClose();

    void onRequest(RequestContext request);

}
