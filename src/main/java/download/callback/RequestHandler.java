/*
 * Single-method contract that runs a request of type R with RequestOptions and returns a T.
 */
package download.callback;

import request.RequestOptions;

public interface RequestHandler<R extends com.huawei.hms.network.file.api.a_2, T> {
    T execute(R request, RequestOptions options);
}
