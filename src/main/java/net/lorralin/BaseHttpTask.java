/*
 * Builds a POST HttpRequest from a RequestEvent and parses the JSON answer into a ResponseInfo
 * subclass. The URL joins the event's domain, or getBaseUrl() when that is empty, with the event's
 * tag as path; identity headers come from the cached AppInfo and the body is the event serialized
 * as JSON. Any failure, including an empty domain or path, leaves buildRequest as the original
 * Throwable rethrown unchecked.
 */
package net.lorralin;

import com.welsalia.base.arch.list.ListUtils;
import com.huawei.hms.videoeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;

import app.log.LogUtils;
import app.request.RequestEvent;
import app.utils.JsonUtils;
import env.AppInfo;
import env.CacheEnv;
import util.StringUtils2;
import net.jalvovia.HttpRequest;
import request.InnerEvent;
import request.InnerResponse;
import request.RequestConverter;
import locale.CountryCodeProvider;

import java.io.IOException;
import java.util.UUID;

public abstract class BaseHttpTask<E extends RequestEvent, R extends ResponseInfo> extends RequestConverter {

    @Override
    public final HttpRequest buildRequest(InnerEvent event) {
        try {
            RequestEvent in = (RequestEvent) event;
            HttpRequest httpRequest = null;
            // A non-empty name on the event wins over getBaseUrl(); the chosen domain is written
            // back to the event once the request is created.
            String domain = in.name;
            String taskName = in.getTag();
            if (ListUtils.isEmpty(domain)) {
                domain = getBaseUrl();
            }
            // An empty domain is reported, an empty path only logged; both leave httpRequest null
            // and end in the IOException below.
            if (ListUtils.isEmpty(domain)) {
                StringUtils2.reportError(taskName, " HttpRequest Url domain is empty");
            } else {
                String path = in.getTag();
                if (ListUtils.isEmpty(path)) {
                    LogUtils.logInfo("HttpRequest Url path is empty");
                } else {
                    in.name = domain;
                    httpRequest = new HttpRequest(
                            HttpMethod.POST, StringUtils2.joinUrl(domain, path));
                    httpRequest.keepAlive = in.active;
                }
            }
            if (httpRequest == null) {
                throw new IOException("HttpRequest url error");
            }
            CacheEnv cacheEnv = CacheEnv.getInstance();
            // When no AppInfo is cached, one is created from the cached context.
            AppInfo appInfo = CacheEnv.getInstance().appInfo != null ? CacheEnv.getInstance().appInfo :
                    AppInfo.create(cacheEnv.context);
            // A new random UUID per call, so each built request carries its own ID.
            httpRequest.addHeader("X-Request-ID", String.valueOf(UUID.randomUUID()));
            httpRequest.addHeader("X-Package-Name", appInfo.packageName);
            httpRequest.addHeader("X-Country-Code", new CountryCodeProvider(cacheEnv.context).countryCode);
            httpRequest.addHeader("HMS-APPLICATION-ID", appInfo.appId);
            httpRequest.addHeader("certFingerprint", appInfo.certFingerprint);
            CacheEnv.getInstance();
            // CacheEnv.init() and the serialization run together under CacheEnv.lock, so other
            // code holding that lock can't run between them.
            synchronized (CacheEnv.lock) {
                CacheEnv.init();
                // The event's own fields, less those marked serialize = false, form the body.
                httpRequest.body = JsonUtils.toJson(in);
            }
            return httpRequest;
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and the
            // caller sees the original exception type.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final ResponseInfo parseResponse(String data) {
        // Returns null when parsing yields null. Otherwise the answer fills an object of the class
        // newResponse() gives.
        ResponseInfo outResponse = (ResponseInfo) newResponse();
        return outResponse == null ? null : JsonUtils.fromJson(data, outResponse.getClass());
    }

    @Override
    public final void onResponse(InnerEvent event, InnerResponse response) {
        RequestEvent in = (RequestEvent) event;
        ResponseInfo _response = (ResponseInfo) response;
    }

    /**
     * Supplies the domain when the event's name is empty; an empty result makes buildRequest fail.
     */
    public abstract String getBaseUrl();

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Erasure removes the cast to T, and T is inferred as RuntimeException at the call, so no
        // throws clause is needed.
        throw (T) t;
    }
}
