// Stand-in for the HMS Network Kit web socket type; the kit's core only tells a web-socket call by it.
package com.huawei.hms.network.httpclient.websocket;

public interface WebSocket {
}
