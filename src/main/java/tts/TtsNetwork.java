/*
 * Builds the HttpClient used for synthesis and performs the POST to the emotion TTS gateway.
 * sendRequest assembles the URL, fresh headers from getHeaders and a JsonRequestBody, then reports
 * either a response or a numeric failure class in a TtsResult. IoWrappingInterceptor turns any
 * throwable raised during a call into an IOException, so sendRequest classifies those failures by
 * examining their cause. CloudTtsEngine reads TtsResult to pick its own error codes.
 */
package tts;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import app.audio4.AudioUtils;
import util.log.LogUtil;
import env.CacheEnv;
import env.AppInfo;
import util.StringUtils2;
import text.MessageFormatter;
import ssl.CertTrustManager;
import ssl.SocketFactoryProvider;

import locale.CountryCodeProvider;
import locale.LanguageUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class TtsNetwork {

    public static final class InstanceHolder {
        public static final TtsNetwork instance = new TtsNetwork();
    }

    /**
     * 15000 ms, used alike for the connect, call and read timeouts.
     */
    public static final int timeoutMillis = (int) TimeUnit.SECONDS.toMillis(15L);

    public static String buildUrl(String url) {
        url = url.trim();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        int protocolEnd = url.indexOf("//");
        String protocolPart = url.substring(0, protocolEnd);
        String base = url.substring(protocolEnd + 2).replaceAll("/+", "/");
        return MessageFormatter.concat(protocolPart, "//", base);
    }

    /**
     * The response is set on the result in three cases: a 200 response, any other non-null status,
     * and an IllegalStateException. In the 200 case errorCode stays 0. Exception paths that return
     * early leave the response null.
     */
    public static TtsResult sendRequest(HttpClient httpClient, String requestJson) {
        Response<ResponseBody> response = null;
        TtsResult ttsResult = new TtsResult();
        String url = buildUrl(AudioUtils.getGrsUrl(CacheEnv.getInstance().context) + "/v1/audioeditor/gateway/ai/emotiontts");
        Request.Builder builder = httpClient.newRequest();
        builder.url(url).method( "POST" );
        HashMap<String, String> properties = getHeaders();
        for (Map.Entry<String, String> header : properties.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        builder.requestBody(new JsonRequestBody(requestJson));
        Request request = builder.build();
        try {
            response = httpClient.newSubmit(request).execute();
            boolean isResponseOk = false;
            if (response != null) {
                LogUtil.logWarn("Response code: " + response.getCode());
                if (response.getCode() == HttpURLConnection.HTTP_OK) {
                    isResponseOk = true;
                }
            }
            if (isResponseOk) {
                ttsResult.response = response;
                return ttsResult;
            }
        } catch (IOException e) {
            LogUtil.logInfo(StringUtils2.newStringBuilder("Got response failed:").append(e.getClass().getSimpleName()).append(";reasons:")
                    .append(e.getMessage()).append(";cause:").append(e.getCause()).toString());
            Context context = CacheEnv.getInstance().context;
            boolean networkAvailable = false;
            if (context != null) {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                        .getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                    networkAvailable = true;
                }
            }
            // Connectivity is checked only after a failure. With no active connected network, the
            // result is code 3 whatever the exception was.
            if (!networkAvailable) {
                // No network connection
                ttsResult.errorCode = 3;
                return ttsResult;
            }
            // A SocketException returns with code 0 and no response, which CloudTtsEngine reports
            // as 105.
            if (e instanceof SocketException) {
                return ttsResult;
            }
            // The cause test relies on IoWrappingInterceptor: it wraps a SocketTimeoutException
            // thrown inside the chain so that the timeout appears as the cause.
            if (e.getCause() != null && e.getCause() instanceof SocketTimeoutException) {
                // Socket timeout
                ttsResult.errorCode = 4;
            } else {
                // Other network failure
                ttsResult.errorCode = 1;
                ttsResult.errorMessage = "Got response failed:" + e.getClass().getSimpleName();
            }
        } catch (IllegalStateException e) {
            LogUtil.logInfo(StringUtils2.newStringBuilder("The call has already been executed:").append(e.getMessage()).toString());
            // Call already executed
            ttsResult.errorCode = 2;
            ttsResult.errorMessage = "The call has already been executed!";
        }
        ttsResult.response = response;
        return ttsResult;
    }


    /**
     * Each call also reinitialises NetworkKit's shared connection pool with arguments 4 and one
     * second.
     */
    public static HttpClient getHttpClient() {
        Context context = CacheEnv.getInstance().context;
        NetworkKit.getInstance().initConnectionPool(4, 1L, TimeUnit.SECONDS);
        HttpClient.Builder builder = new HttpClient.Builder();
        try {
            SSLSocketFactory socketFactory = SocketFactoryProvider.getSocketFactory(context);
            builder = builder.sslSocketFactory(socketFactory, new CertTrustManager(context))
                    .addNetworkInterceptor(new IoWrappingInterceptor());
        } catch (IllegalAccessException | IOException | GeneralSecurityException e) {
            LogUtil.logInfo(e.getMessage());
        }
        return builder
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .connectTimeout(timeoutMillis)
                .callTimeout(timeoutMillis)
                .readTimeout(timeoutMillis)
                .build();
    }

    /**
     * Built anew for each request, so every call gets a new random X-Request-ID. AppInfo comes
     * from CacheEnv when cached, or is created from the context otherwise.
     */
    public static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        CacheEnv contextWrapper = CacheEnv.getInstance();
        Context context = CacheEnv.getInstance().context;
        AppInfo info;
        if (contextWrapper.appInfo != null) {
            info = CacheEnv.getInstance().appInfo;
        } else {
            info = AppInfo.create(context);
        }
        UUID uuid = UUID.randomUUID();
        LogUtil.logWarn("X-Request-ID:" + uuid);
        headers.put("Content-Type", "application/json");
        headers.put("X-Request-ID", String.valueOf(uuid));
        headers.put("X-User-Agent", "X-User-Agent");
        headers.put("appId", info.appId);
        headers.put("HMS-APPLICATION-ID",info.appId);
        headers.put("X-Package-Name", info.packageName);
        headers.put("X-Country-Code", new CountryCodeProvider(context).countryCode);
        headers.put("supplierId", "supplierId");
        headers.put("accept", "application/json");
        headers.put("certFingerprint", info.certFingerprint);
        CacheEnv.getInstance();
        synchronized (CacheEnv.lock) {
            CacheEnv.init();
        }
        headers.put("Authorization", "Bearer ");
        headers.put("X-Language", LanguageUtil.getLanguage());
        headers.put("X-SDK-Version", "1.5.0.301");
        return headers;
    }

    /**
     * Any throwable from proceed, runtime errors included, becomes an IOException that keeps the
     * original as its cause. sendRequest's IOException branch therefore handles them all.
     */
    public static final class IoWrappingInterceptor extends Interceptor {
        @Override
        public final Response<ResponseBody> intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Object result;
            try {
                result = chain.proceed(request);
            } catch (Throwable throwable) {
                throw new IOException(throwable);
            }
            return (Response<ResponseBody>) result;
        }
    }
}
