package download2;

import com.google.gson.internal.n_2;

import app.download3.MaterialsManager.Listener;

import request.InnerEvent;

import app.request.NetworkRequest2;

public final class DownLoadUrlReq extends NetworkRequest2
{
    public DownLoadUrlReq(Listener reqListener)
    {
        super(reqListener);
    }

    @Override
    public String getTag()
    {
        return "DownLoadUrlReq";
    }

    /**
     * The event is ignored; every call returns a new DownLoadUrlClient.
     */
    @Override
    public n_2 newResponse(InnerEvent event)
    {
        return new DownLoadUrlClient();
    }
}
