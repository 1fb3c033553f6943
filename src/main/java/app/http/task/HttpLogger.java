/*
 * Builds and writes log text for one HTTP exchange of the given HttpRequest and RequestParams.
 * getCharset picks the response charset from Content-Type and falls back to the request's
 * configured charset. appendSpentInfo and appendLine append summary lines to a StringBuilder the
 * caller owns. headersToString and headersToMap flatten the request's header pairs, and logChunked
 * writes the finished text.
 */
package app.http.task;

import com.huawei.hms.network.httpclient.Response;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.http.HttpRequest;
import app.http.RequestParams;
import app.log.LogUtils;
import app.util.HttpResult;
import app.util.NameValuePair;
import com.welsalia.base.arch.list.ListUtils;
import util.Casts;
import util.log.LogUtil;

/**
 * 功能描述：输出服务器接口log
 */
public final class HttpLogger {

    public boolean logEnabled = true;
    public final ArrayList pendingLogs;

    public final ArrayList pendingEvents;

    /**
     * 换行符（通用）
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public final HttpRequest request;
    public final RequestParams config;


    public HttpLogger(HttpRequest request, RequestParams config) {
        this.request = request;
        this.config = config;
        pendingLogs = new ArrayList();
        pendingEvents = new ArrayList();
    }

    /**
     * Takes the text after "charset=" in the first Content-Type value, so "text/html;
     * charset=UTF-8" yields "UTF-8". Without "charset=", indexOf gives -1 and the cut starts at 7:
     * "application/json" becomes "ion/json". That name is unsupported, so the result falls back to
     * request.headers.charsetName.
     */
    public String getCharset(Response<String> httpResponse) {
        // 从response中解析出charset,获取header中的Content-Type字段
        List<String> encodeType = httpResponse.getHeaders().get("Content-Type");
        int startIndex = 0;
        String charsetType = null;
        if ((null != encodeType) && (encodeType.size() > 0) && !ListUtils.isEmpty(encodeType.get(0))) {
            startIndex = encodeType.get(0).indexOf("charset=") + "charset=".length();
            String filterStr = encodeType.get(0);
            charsetType = filterStr;
            if (!ListUtils.isEmpty(filterStr)) {
                try {
                    // If the header is shorter than the computed start, substring throws and
                    // charsetType keeps the whole header value, which then goes through the same
                    // support check.
                    charsetType = filterStr.substring(startIndex);
                } catch (IndexOutOfBoundsException ignored) {
                }

            }
        }
        // Charset.isSupported throws on an illegal name, such as one wrapped in quotes, so the
        // catch applies the same fallback as an unsupported name.
        try {
            boolean charsetIsValid = charsetType != null && Charset.isSupported(charsetType);
            if (!charsetIsValid) {
                charsetType = request.headers.charsetName;
            }
        } catch (Exception ex) {
            charsetType = request.headers.charsetName;
        }
        return charsetType;
    }

    /**
     * 追加重试次数、耗时、请求id、traceId、响应体大小和Httpcode
     * @param logInfo         日志信息
     * @param result          响应结果
     * @param startTime       开始时间
     * @param retryTimes      重试次数
     * @param errorType       Httpcode
     */
    public void appendSpentInfo(StringBuilder logInfo,
                                HttpResult result,
                                long startTime,
                                int retryTimes,
                                int errorType) {
        // Retries are counted from the attempt total: retryTimes 3 appends "retried 2 times,",
        // while 0 or 1 appends nothing.
        if (retryTimes > 1) {
            logInfo.append("HttpClient: ");
            logInfo.append("retried ");
            logInfo.append(retryTimes - 1);
            logInfo.append(" times,");
        }
        // Wall-clock milliseconds since startTime, so startTime has to come from
        // System.currentTimeMillis for the figure to hold.
        long elapsed = System.currentTimeMillis() - startTime;
        logInfo.append("HttpClient: ");
        logInfo.append("and spent ");
        logInfo.append(elapsed);
        logInfo.append(" ms,");

        logInfo.append(" id: ").append(request.listener.getInstanceId()).append(",");

        String traceId = (String) Casts.castIfInstance(String.class, config.get("x-traceId"));
        // A missing trace id is logged as an empty value rather than "null".
        if (traceId == null) {
            traceId = "";
        }
        logInfo.append(" x-traceId: ").append(traceId);

        //bodyLength：响应体的长度
        String body = result.body;
        // Size is the body's character count, not its bytes, and 0 for a null body.
        long bodyLength = body != null ? body.length() : 0L;
        logInfo.append("\uff0c response body size: ").append(bodyLength).append(",");

        logInfo.append("Httpcode: ").append(errorType).append(".");
    }

    /**
     * 追加一行：method、空格、内容和换行符
     */
    public void appendLine(StringBuilder logInfo, String reqType) {
        logInfo.append(request.method).append(" ").append(reqType).append(LINE_SEPARATOR);
    }

    /**
     * Built from request.headerPairs, and when a name appears twice the later value wins.
     */
    public String headersToString() {
        HashMap pairMap = new HashMap<>();
        for (NameValuePair pair : (ArrayList<NameValuePair>) request.headerPairs) {
            pairMap.put(pair.name, pair.value);
        }
        return pairMap.toString();
    }

    /**
     * Same merge as headersToString, where a repeated name keeps its last value, returned as a new
     * map on each call.
     */
    public HashMap headersToMap() {
        HashMap pairMap = new HashMap<>();
        for (NameValuePair pair : (ArrayList<NameValuePair>) request.headerPairs) {
            pairMap.put(pair.name, pair.value);
        }
        return pairMap;
    }

    /**
     * 按每个片段1024字符（1k）分片
     *
     * @param logInfo 日志信息
     */
    public synchronized void logChunked(StringBuilder logInfo) {
        String content = logInfo.toString();
        // The full text goes to LogUtils.logHttp in one call; the method is synchronized, so
        // concurrent callers write one at a time.
        LogUtils.logHttp(content);
        int pageNums = content.length() / 1024;
        for (int i = 0; i <= pageNums; i++) {
            int start = i * 1024;

            int endPos = 1024 + i * 1024;
            if (endPos > content.length()) {
                endPos = content.length();
            }
            if (!ListUtils.isEmpty(content)) {
                try {
                    content.substring(start, endPos);
                } catch (IndexOutOfBoundsException ignored) {
                }
            }
            int logLevel = LogUtil.logLevel;
        }
    }
}
