/*
 * Request parameters built by passing 0 to RequestParams, nothing added.
 */
package app.http.task;

import app.http.RequestParams;

/**
 * 默认请求配置
 */
public final class DefaultConfig extends RequestParams {

    public DefaultConfig() {
        super(0);
    }

}
