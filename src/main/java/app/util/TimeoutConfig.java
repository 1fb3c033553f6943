/*
 * Holds HTTP timeouts in milliseconds, 15,000 to connect and 20,000 to read and write, plus an
 * interceptor that passes each request on unchanged.
 */
package app.util;

import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class TimeoutConfig {

    public static final int READ_TIMEOUT;
    public static final int WRITE_TIMEOUT;
    public static final int CONNECT_TIMEOUT;

    static {
        CONNECT_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(15L);
        READ_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(20L);
        WRITE_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(20L);
    }

    public static final class RequestInterceptor extends Interceptor {
        @Override
        public final Response<ResponseBody> intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Response<ResponseBody> response;
            try {
                response = chain.proceed(request);
            } catch (Throwable e) {
                // Every Throwable from the rest of the chain, runtime errors and an IOException
                // alike, is wrapped in a new IOException, so callers see only IOException with the
                // cause inside.
                throw new IOException(e);
            }
            return response;
        }
    }
}
