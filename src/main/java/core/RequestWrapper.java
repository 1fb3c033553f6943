/*
 * Runs one event's HTTP exchange over HttpURLConnection. The converter turns the event into a
 * request, and its timeouts, headers and optional body go onto the connection. The status code and
 * the body text then go back through the same converter to become the response. The event's timer
 * is marked between the stages, so the marks come in the order of the steps. params is kept across
 * calls and holds the status of the latest one.
 */
package core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.huawei.hms.videoeditor.common.network.http.ability.component.exception.ParameterException;

import app.util.DelayTracker;
import net.jalvovia.HttpRequest;
import request.DefaultConfig;
import request.InnerEvent;
import request.InnerResponse;
import request.RequestConverter;

/**
 * Sends the request its converter builds for an event and converts the answer; the status code is
 * kept in params under "HTTP Status-Code".
 */
public final class RequestWrapper {
    public final RequestConverter converter;
    /**
     * Each execute overwrites "HTTP Status-Code" here, so it reflects the last call on this
     * wrapper to reach getResponseCode.
     */
    public final DefaultConfig params = new DefaultConfig();

    public RequestWrapper(RequestConverter converter) {
        this.converter = converter;
    }

    public final InnerResponse execute(InnerEvent event) throws IOException, ParameterException {
        DelayTracker timer = event.timer;
        HttpRequest request = converter.buildRequest(event);
        timer.mark("fin_req_cnvt_poit");
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(request.requestConfig.timeout);
            connection.setReadTimeout(request.requestConfig.timeout);
            connection.setRequestMethod(request.method.name());
            // addRequestProperty appends rather than replaces, so headers that share a name are
            // all sent, in list order.
            for (HttpHeader header : (Iterable<HttpHeader>) request.headers) {
                connection.addRequestProperty(header.name, header.value);
            }
            timer.mark("http_begn_conn_poit");
            if (request.body != null) {
                connection.setDoOutput(true);
                // Set only when there is a body, with the same charset that encodes the body
                // below, so the declared and actual encodings agree.
                connection.setRequestProperty("Content-Type", "application/json; charset=" + request.requestConfig.charset);
                try (OutputStream out = connection.getOutputStream()) {
                    timer.mark("http_end_conn_poit");
                    out.write(request.body.getBytes(request.requestConfig.charset));
                }
            }
            timer.mark("http_end_send_poit");
            int status = connection.getResponseCode();
            params.put("HTTP Status-Code", status);
            // A status of 400 or above carries its body on the error stream, which can be null
            // when there is no body; text then stays null.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = null;
            if (in != null) {
                try (InputStream stream = in) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = stream.read(buffer)) > 0) {
                        bytes.write(buffer, 0, read);
                    }
                    // Decoded with the request's charset, the same one used for the outgoing body.
                    text = bytes.toString(request.requestConfig.charset);
                }
            }
            timer.mark("recv_resp_poit");
            InnerResponse response = converter.parseResponse(text);
            if (response != null) {
                converter.onResponse(event, response);
                // Size is the character count of the decoded text, not the byte count; no body
                // gives 0. It is set after onResponse has already seen the response.
                response.size = text == null ? 0 : text.length();
            }
            timer.mark("fin_msg_cnvt");
            return response;
        } finally {
            // In finally, so the connection is released even when a step above throws.
            connection.disconnect();
        }
    }
}
