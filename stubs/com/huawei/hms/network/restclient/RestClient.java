// Stand-in for the HMS Network Kit REST client: create() answers an interface whose methods carry
// @GET/@POST/@DELETE and take @Url, @HeaderMap and @Body parameters, each call a Submit.
package com.huawei.hms.network.restclient;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.DELETE;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.HeaderMap;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * Builds a dynamic proxy for a service interface: each call, other than Object's own methods,
 * turns the method's GET, POST or DELETE path and its Url, HeaderMap and Body arguments into a
 * Request, prefixing the base URL when one is set, and passes it to the HttpClient's newSubmit; a
 * method without one of those annotations throws IllegalArgumentException.
 */
public class RestClient {
    private final HttpClient httpClient;
    private final String baseUrl;

    private RestClient(Builder builder) {
        httpClient = builder.httpClient != null ? builder.httpClient : new HttpClient.Builder().build();
        baseUrl = builder.baseUrl;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            return httpClient.newSubmit(toRequest(method, args));
        });
    }

    private Request toRequest(Method method, Object[] args) {
        String verb;
        String path;
        if (method.isAnnotationPresent(GET.class)) {
            verb = "GET";
            path = method.getAnnotation(GET.class).value();
        } else if (method.isAnnotationPresent(POST.class)) {
            verb = "POST";
            path = method.getAnnotation(POST.class).value();
        } else if (method.isAnnotationPresent(DELETE.class)) {
            verb = "DELETE";
            path = method.getAnnotation(DELETE.class).value();
        } else {
            throw new IllegalArgumentException("no HTTP method on " + method.getName());
        }
        Request.Builder builder = new Request.Builder().method(verb);
        String url = baseUrl == null ? path : baseUrl + path;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; args != null && i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Url) {
                    url = (String) args[i];
                } else if (annotation instanceof HeaderMap && args[i] != null) {
                    for (Map.Entry<?, ?> header : ((Map<?, ?>) args[i]).entrySet()) {
                        builder.addHeader(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                    }
                } else if (annotation instanceof Body) {
                    builder.requestBody((RequestBody) args[i]);
                }
            }
        }
        return builder.url(url).build();
    }

    public static class Builder {
        private HttpClient httpClient;
        private String baseUrl;

        public Builder httpClient(HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public RestClient build() {
            return new RestClient(this);
        }
    }
}
