/*
 * Builds an HttpRequest for a typed request and parses the reply into a typed response.
 * buildRequest resolves the base URL from the request tag or getPath and joins it with the request
 * identifier. It then adds identity, locale and version headers, and fills a string body for POST
 * or query parameters for GET from the subclass's buildRequestBody. parseResponse reads the shared
 * code and message from the text, lets the subclass parse its own type, and copies those two
 * fields onto it.
 */
package app.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.body.StringBody;
import app.common.LanguageHelper;
import app.net.body.RequestParams;
import app.utils.JsonUtils;
import env.AppInfo;
import env.CacheEnv;
import hash.HashUtil;
import app.context.AppContext;
import app.http.HttpRequest;
import app.http.task.BaseEvent;
import app.http.task.BaseResponse;
import locale.CountryCodeProvider;
import app.net.request.BaseRequest;
import app.net.request.SimpleRequest;
import text.MessageFormatter;
import util.StringUtils2;
import app.util.NameValuePair;
import app.util.ParamConverter;
import com.welsalia.base.arch.list.ListUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;
import util.log.LogUtil;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

/**
 * @param <E> 请求类型
 * @param <R> 返回类型
 */

public abstract class HttpRequestHandler<E extends SimpleRequest, R extends ApiResponse>
        extends BaseRequest<E, R> {

    /**
     * Supplies the parameters of one request; buildRequest calls it only for POST and GET, so
     * other methods send no parameters from here.
     */
    public abstract RequestParams buildRequestBody(E req);

    @Override
    public final HttpRequest buildRequest(BaseEvent baseRequest) throws IOException {
        SimpleRequest req = (SimpleRequest) baseRequest;
        String tag = req.tag;
        String identifier = req.getIdentifier();
        HttpRequest r = null;

        // The loop body runs once: each branch ends in break, so break just skips the remaining
        // steps and leaves r null on failure.
        while (true) {
            // A blank tag on the request falls back to getPath; the resolved base is written back
            // to req.tag only when the identifier is also present.
            if (ListUtils.isEmpty(tag)) {
                tag = getPath();
            }
            if (ListUtils.isEmpty(tag)) {
                LogUtil.logInfo(MessageFormatter.concat(identifier, " HttpRequest Url domain is empty"));
                break;
            } else {
                String url = req.getIdentifier();
                if (!ListUtils.isEmpty(url)) {
                    req.tag = tag;
                    // The full URL is the base followed directly by the identifier, with no
                    // separator added, so base "a/" and identifier "b" give "a/b".
                    r = new HttpRequest(getHttpMethod(), MessageFormatter.concat(tag, url));
                    r.keepAlive = req.isActive;
                    break;
                } else {
                    LogUtil.logInfo("HttpRequest Url path is empty");
                    break;
                }
            }
        }

        // Reaching here with r null means the base or the identifier was blank; throwing makes
        // that a failed request instead of a null result.
        if (r == null) {
            throw new IOException("HttpRequest url error");
        }

        CacheEnv ctxHolder = CacheEnv.getInstance();
        AppInfo cachedInfo = CacheEnv.getInstance().appInfo;
        Context context = ctxHolder.context;
        // Uses the AppInfo cached on CacheEnv when present; otherwise builds one from the cached
        // context for this call only.
        AppInfo info = (cachedInfo != null) ? CacheEnv.getInstance().appInfo : AppInfo.create(context);

        // Each build makes a new random UUID, so building the same request twice gives two
        // different IDs.
        r.addHeader("X-Request-ID", String.valueOf(UUID.randomUUID()));
        r.addHeader("X-Package-Name", info.packageName);
        r.addHeader("X-Country-Code", new CountryCodeProvider(context).countryCode);
        r.addHeader("HMS-APPLICATION-ID", info.appId);
        r.addHeader("certFingerprint", info.certFingerprint);

        CacheEnv.getInstance();
        // Only one thread at a time runs init under the shared lock.
        synchronized (CacheEnv.lock) {
            CacheEnv.init();
        }
        r.addHeader("Authorization", "Bearer " + "");

        r.addHeader("X-Language", LanguageHelper.getLanguage());
        r.addHeader("X-SDK-Version", "1.5.0.301");
        r.addHeader("X-APP-Version", String.valueOf(getVersionCode()));

        if (r.method.equals(HttpMethod.POST)) {
            RequestParams body = buildRequestBody((E) req);
            StringBody sb = new StringBody(body.toString());
            r.config = sb;
        }

        if (r.method.equals(HttpMethod.GET)) {
            Map<String, Object> requestParams = buildRequestBody((E) req).values;
            if (requestParams != null) {
                // Blank keys or values after trimming are dropped, and kept pairs are stored
                // trimmed under the trimmed key. So " page " with " 2 " becomes page=2, and a
                // later key that is equal after trimming overwrites the earlier one.
                for (Map.Entry<String, Object> stringObjectEntry : requestParams.entrySet()) {
                    String key = stringObjectEntry.getKey();
                    Object objectValue = stringObjectEntry.getValue();
                    String value = objectValue.toString();

                    ParamConverter primaryValues = r.primaryValues;
                    boolean keyIsEmpty = key == null || "".equals(key.trim());
                    boolean valueIsEmpty = value == null || "".equals(value.trim());
                    if (!keyIsEmpty && !valueIsEmpty) {
                        String trimmedKey = key.trim();
                        NameValuePair nameValuePair = new NameValuePair(trimmedKey, value.trim());
                        ((Map<String, NameValuePair>) primaryValues.params).put(trimmedKey, nameValuePair);
                    }
                }
            }
        }

        // For silent requests, the content type (the cache key) comes from the base URL +
        // identifier + "/" + language, the body flag is set and redirects are turned off.
        if (req.isSilent) {
            // req.tag holds the base resolved above, so base "a/", identifier "list" and language
            // "en" give the hashed string "a/list/en".
            String url = req.tag + req.getIdentifier() + "/" + LanguageHelper.getLanguage();
            r.contentType = HashUtil.hash(url);
            r.hasBody = true;
            r.redirectEnabled = false;
        }
        return r;
    }

    /**
     * Parses the request's own response type from the text.
     */
    public abstract BaseResponse parseData(String resp);

    @Override
    public final ApiResponse parseResponse(String resp) {
        // Returns null for empty text, when the text does not parse as ApiResponse, or when
        // parseData yields null.
        ApiResponse addon = null;
        if (!TextUtils.isEmpty(resp)) {
            // The first parse reads only the shared envelope; parseData then parses the same text
            // into the subclass type, and code and message are copied over so both results agree.
            ApiResponse temp = JsonUtils.fromJson(resp, ApiResponse.class);
            if (temp != null) {
                addon = (ApiResponse) parseData(resp);
                if (addon != null) {
                    addon.code = temp.code;
                    addon.message = temp.message;
                }
                LogUtil.logError(" no data response ");
            }
        }
        return addon;
    }

    @Override
    public final void onRequestDone(BaseEvent event, BaseResponse response) {
        SimpleRequest simpleRequest = (SimpleRequest) event;
        ApiResponse apiResponse = (ApiResponse) response;
    }

    /**
     * Reads the versionCode of this app's package through the application context and package
     * manager; a missing step, unknown package or runtime error is logged and yields 0.
     */
    private int getVersionCode() {
        int versionCode = 0;
        Context context = AppContext.getContext();
        String packageName = (context != null) ? context.getPackageName() : "";
        if (packageName == null) {
            LogUtil.logError("want to get current version code but no get packageName!");
        } else {
            Context appContext = AppContext.getContext();
            if (appContext == null) {
                LogUtil.logError("want to get current version code but no get application context!");
            } else {
                PackageManager packageManager = appContext.getPackageManager();
                if (packageManager == null) {
                    LogUtil.logError("want to get current version code but no get package manager!");
                } else {
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
                        versionCode = packageInfo.versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        LogUtil.logInfo("not find version for the package name:" + packageName);
                    } catch (RuntimeException e) {
                        LogUtil.logInfo(StringUtils2.newBuilder("RuntimeException, e=").append(e.getMessage()).toString());
                    }
                }
            }
        }
        return versionCode;
    }

}
