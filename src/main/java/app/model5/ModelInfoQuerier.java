/*
 * Asks the cloud service for the download information of one model and hands back the raw reply.
 * queryModelInfo resolves the host, assembles identity, locale and authorization headers,
 * validates them with checkHeaderParams, posts a JSON body naming the model and its version, and
 * wraps a 200 reply in ModelQueryResult. getModelHaField then parses such a result and logs it.
 * Failures before or during the request surface as AIException with code 3.
 */
package app.model5;

import app.common.AppHelper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hms.audioeditor.sdk.download.impl.utils.AIException;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;

import app.audio4.AudioUtils;
import app.sync.AppUtil;
import app.util.HttpHelper;
import app.util.TimeoutConfig;
import env.CacheEnv;
import env.AppInfo;
import bean.ModelListRequest;
import model.BaseModel;
import locale.CountryCodeProvider;
import locale.LanguageUtil;
import ssl.CertTrustManager;
import ssl.SocketFactoryProvider;
import text.MessageFormatter;
import model.ModelDownloadResponse;
import util.log.LogUtil;
import version.ModelVersions;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

// 从云端拉取最新模型信息，返回请求结果
public final class ModelInfoQuerier {

    public final HashMap cacheMap = new HashMap<>();
    /**
     * Weak reference; queryModelInfo falls back to the context held by CacheEnv when it has been
     * cleared, but the host lookup uses this reference directly.
     */
    public final WeakReference<Context> contextRef;
    public final AppHelper helper;

    // 处理下载过程中的错误
    public final String getModelHaField(BaseModel configItem, ModelQueryResult responseOutput) {
        Objects.requireNonNull(helper);
        Objects.requireNonNull(configItem.getQueryConfig());
        if (responseOutput == null) {
            return null;
        }
        Gson gson = new Gson();
        String response = responseOutput.body;
        Objects.requireNonNull(gson.fromJson(response, ModelDownloadResponse.class));
        LogUtil.logInfo(AppUtil.createBuilder("download model failed:").append(response).toString());
        return "";
    }

    /**
     * Returns the wrapped reply for status 200 and null for every other status. Throws AIException
     * code 3 when the host is empty, a checked header is missing or unusable, or the post itself
     * fails with IOException.
     */
    public final ModelQueryResult queryModelInfo(BaseModel configItem) throws AIException {
        // 1.获取服务地址
        String host = AudioUtils.getGrsUrl(contextRef.get());
        if (TextUtils.isEmpty(host)) {
            LogUtil.logInfo("queryModelInfo urlList is null!");
            throw new AIException("Query Url List failed", 3);
        }
        // 2.初始化请求头
        HashMap<String, String> headers = new HashMap<>();
        Context context = contextRef.get();
        // The header values below need a context even when the weak reference has been cleared.
        context = context != null ? context : CacheEnv.getInstance().context;
        AppInfo appInfoHolder =
                CacheEnv.getInstance().appInfo != null
                        ? CacheEnv.getInstance().appInfo
                        : AppInfo.create(context);
        CountryCodeProvider countryCode = new CountryCodeProvider(context);
        UUID uuid = UUID.randomUUID();
        headers.put("Content-Type", "application/json");
        headers.put("X-Request-ID", String.valueOf(uuid));
        headers.put("X-User-Agent", "X-User-Agent");
        headers.put("appId", appInfoHolder.appId);
        headers.put("HMS-APPLICATION-ID", appInfoHolder.appId);
        headers.put("X-Package-Name", appInfoHolder.packageName);
        headers.put("X-Country-Code", (String) countryCode.countryCode);
        headers.put("supplierId", "supplierId");
        headers.put("accept", "application/json");
        headers.put("certFingerprint", appInfoHolder.certFingerprint);
        CacheEnv.getInstance();
        // Token refresh runs under the shared lock so that it does not overlap other code that
        // holds CacheEnv.lock.
        synchronized (CacheEnv.lock) {
            CacheEnv.init();
        }
        headers.put("Authorization", "Bearer ");
        headers.put("X-Language", LanguageUtil.getLanguage());
        headers.put("X-SDK-Version", "1.5.0.301");
        // checkHeaderParams returns true when something is wrong, so true here means abort before
        // any network call.
        boolean isParamsInvalid = checkHeaderParams(headers);
        if (isParamsInvalid) {
            LogUtil.logInfo("queryModelInfo headers is invalid!");
            throw new AIException("Create Http request header failed", 3);
        }
        Objects.requireNonNull(helper);
        AppUtil queryConfig = configItem.getQueryConfig();
        StringBuilder urlBuilder = AppUtil.createBuilder(host);
        Objects.requireNonNull(queryConfig);
        host = urlBuilder.append("/v1/audioeditor/download/model/list").toString();
        // 合并协议头之后重复的斜杠
        int delimiterIndex = host.indexOf("//");
        host = MessageFormatter.concat(
                host.substring(0, delimiterIndex),
                "//",
                host.substring(delimiterIndex + 2).replaceAll("/+", "/"));
        Response responseOutput;
        // 3.封装请求体数据
        String versionName =
                ModelVersions.getVersionName(configItem.getModelName());
        ModelListRequest requestBodyObj = new ModelListRequest(configItem.getModelName(), versionName);
        Gson gson = new Gson();
        String requestBody = gson.toJson(requestBodyObj);
        LogUtil.logWarn("requestJson==" + requestBody);
        // 4.发送请求并处理响应
        try {
            Context requestContext = contextRef.get();
            HttpClient.Builder clientBuilder = new HttpClient.Builder();
            // A failure to set up the custom socket factory or interceptor is only logged. The
            // client is still built, with the hostname verifier and timeouts set below.
            try {
                clientBuilder
                        .sslSocketFactory(
                                SocketFactoryProvider.getSocketFactory(requestContext),
                                new CertTrustManager(requestContext))
                        .addNetworkInterceptor(new TimeoutConfig.RequestInterceptor());
            } catch (IllegalAccessException | GeneralSecurityException | IOException e) {
                LogUtil.logInfo(e.getMessage());
            }
            clientBuilder
                    .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                    .connectTimeout(TimeoutConfig.CONNECT_TIMEOUT)
                    .readTimeout(TimeoutConfig.READ_TIMEOUT)
                    .writeTimeout(TimeoutConfig.WRITE_TIMEOUT);
            // 获取请求结果
            responseOutput =
                    HttpHelper.execute(
                            clientBuilder.build(), host, headers, requestBody);
        } catch (IOException e) {
            LogUtil.logInfo(AppUtil.createBuilder("post failed: ").append(e.getMessage()).toString());
            throw new AIException("queryModelInfo post failed", 3);
        }
        int responseCode = responseOutput.getCode();
        LogUtil.logWarn("queryModelInfo response code: " + responseCode);
        // Wrapping the response consumes and closes it, which is why it is done only for 200 and,
        // separately, for 401. Any other status is closed unread.
        ModelQueryResult downloadLinkRes =
                responseCode == 200 ? new ModelQueryResult(responseOutput) : null;
        // For 401 the reply is wrapped and handed to AppUtil.checkModelDownloadResult, and the
        // caller still receives null.
        if (responseCode == 401) {
            AppUtil.checkModelDownloadResult(new ModelQueryResult(responseOutput));
            return null;
        }
        // At this point null covers every status except 200; 401 has already returned, so its
        // response is not closed a second time.
        if (downloadLinkRes == null) {
            try {
                responseOutput.close();
            } catch (IOException e) {
                AppUtil.logIoException(e, AppUtil.createBuilder("close response failed"));
            }
        }
        return downloadLinkRes;
    }

    // 检测请求头部是否完整
    private boolean checkHeaderParams(HashMap<String, String> headersParams) {
        String header = "";
        if (!headersParams.containsKey("appId")) {
            LogUtil.logInfo("Http request app_id is empty");
            return true;
        }
        header = (String) headersParams.get("appId");
        if (header == null || header.isEmpty()) {
            LogUtil.logInfo("Http request app_id is empty");
            return true;
        }
        if (!headersParams.containsKey("Authorization")) {
            LogUtil.logInfo(
                    "Http request Authorization is empty");
            return true;
        }
        header = (String) headersParams.get("Authorization");
        if (header == null || header.equals("Bearer ")) {
            LogUtil.logInfo(
                    "Http request Authorization is empty");
            return true;
        }
        if (!headersParams.containsKey("X-Package-Name")) {
            LogUtil.logInfo("header file package_name is empty");
            return true;
        }
        header = (String) headersParams.get("X-Package-Name");
        if (header == null || header.isEmpty()) {
            LogUtil.logInfo("header file package_name is empty");
            return true;
        }
        return false;
    }

    public ModelInfoQuerier(WeakReference<Context> contextRef, AppHelper helper) {
        this.contextRef = contextRef;
        this.helper = helper;
    }
}
