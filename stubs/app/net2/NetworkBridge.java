// Stand-in for the Network Kit's bridge between its public request API and its call core (the kit is not served): a
// request with the options the core reads, and the chain that runs a call's interceptors in order.
package app.net2;

import android.os.Bundle;

import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;

public final class NetworkBridge {
    /** every feature of the kit's API that the core asks for (its exception types) is here */
    public static boolean isSupported(int feature) {
        return true;
    }

    public static class RequestImpl extends Request {
        private final Bundle options;

        public RequestImpl(Request.Builder builder, Bundle options) {
            super(builder);
            this.options = options;
        }

        /** the core's options, such as "core_call_timeout" in milliseconds (absent: 0) */
        public Bundle getOptions() {
            return options;
        }
    }

    public static class ChainImpl extends Interceptor.Chain {
        public final ResultCallback callback;

        public ChainImpl(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public Request request() {
            return callback.request;
        }

        @Override
        public Response<ResponseBody> proceed(Request request) throws IOException {
            return callback.proceed(request);
        }
    }
}
