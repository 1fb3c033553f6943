/*
 * Callback request that hands its listener to CallbackRequest and supplies a DownLoadUrlClient as
 * its converter.
 */
package download2;

import request.RequestCallback;

import request.InnerEvent;
import request.RequestConverter;

import app.request.CallbackRequest;

public final class DownLoadUrlReq extends CallbackRequest
{
    public DownLoadUrlReq(RequestCallback reqListener)
    {
        super(reqListener);
    }

    @Override
    public String getTag()
    {
        return "DownLoadUrlReq";
    }

    @Override
    public RequestConverter createResponse(InnerEvent event)
    {
        // The event argument is not read, so every call returns a new client.
        return new DownLoadUrlClient();
    }
}
