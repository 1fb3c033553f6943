package tts;

import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

public final class TtsResult {
    public Response<ResponseBody> response = null;
    // 1: network failure, 2: call already executed, 3: no network, 4: socket timeout
    public int errorCode;
    /**
     * Set only for codes 1 and 2.
     */
    public String errorMessage;

}
