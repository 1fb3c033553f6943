/*
 * Stand-in for the Aliyun OSS Android SDK's OSSClient (com.aliyun.dpa:oss-android-sdk), whose
 * endpoint can't be pointed at this machine. Puts and gets objects, with progress, at the object
 * store of the backend replacement (backend.CloudDiskServer), whose address the setting
 * clouddisk.api.url names; the endpoint the app passes is not used. Requests run on a background
 * thread and end in the callback.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.fenvivik.clouddisktye.backend.CloudDiskServer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient {
    private static final int CHUNK = 8192;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "oss-client");
        t.setDaemon(true);
        return t;
    });
    private final OSSStsTokenCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider) {
        this.credentialProvider = credentialProvider;
    }

    public OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request,
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        return submit(request, callback, () -> {
            byte[] bytes = Files.readAllBytes(Paths.get(request.getUploadFilePath()));
            HttpURLConnection c = open(request.getBucketName(), request.getObjectKey());
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(bytes.length);
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            try (OutputStream out = c.getOutputStream()) {
                for (int off = 0; off < bytes.length; off += CHUNK) {
                    int n = Math.min(CHUNK, bytes.length - off);
                    out.write(bytes, off, n);
                    if (progress != null) progress.onProgress(request, off + n, bytes.length);
                }
            }
            checkStatus(c);
            return new PutObjectResult(c.getHeaderField("x-oss-request-id"));
        });
    }

    public OSSAsyncTask<GetObjectResult> asyncGetObject(GetObjectRequest request,
            OSSCompletedCallback<GetObjectRequest, GetObjectResult> callback) {
        return submit(request, callback, () -> {
            HttpURLConnection c = open(request.getBucketName(), request.getObjectKey());
            checkStatus(c);
            long total = c.getContentLengthLong();
            OSSProgressCallback<GetObjectRequest> progress = request.getProgressListener();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buffer = new byte[CHUNK];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                    if (progress != null) progress.onProgress(request, bytes.size(), total);
                }
            }
            // The whole object is read into memory before onSuccess runs, so all progress calls
            // come first; the real SDK's GetObjectResult carries the open response stream, which
            // the caller reads after onSuccess.
            return new GetObjectResult(c.getHeaderField("x-oss-request-id"), new ByteArrayInputStream(bytes.toByteArray()));
        });
    }

    private HttpURLConnection open(String bucket, String key) throws IOException {
        StringBuilder url = new StringBuilder(CloudDiskServer.baseUrl()).append("oss/").append(encode(bucket));
        for (String segment : key.split("/", -1)) url.append('/').append(encode(segment));
        HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
        // Only the STS security token header is sent; the real SDK also signs each request with
        // the provider's temporary access key pair in an Authorization header, which this stub
        // leaves out.
        c.setRequestProperty("x-oss-security-token", credentialProvider.getSecurityToken());
        return c;
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static void checkStatus(HttpURLConnection c) throws IOException, ServiceException {
        int status = c.getResponseCode();
        if (status / 100 != 2) {
            InputStream err = c.getErrorStream();
            // The raw reply body becomes the message, while the real SDK parses the store's XML
            // error reply into its error code and request id.
            throw new ServiceException(status, err == null ? "" : new String(err.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static <R, T> OSSAsyncTask<T> submit(R request, OSSCompletedCallback<R, T> callback, Callable<T> work) {
        return new OSSAsyncTask<>(EXECUTOR.submit(() -> {
            T result;
            try {
                result = work.call();
            } catch (ServiceException e) {
                callback.onFailure(request, null, e);
                return;
            } catch (Exception e) {
                callback.onFailure(request, new ClientException(e.getMessage(), e), null);
                return;
            }
            callback.onSuccess(request, result);
        }));
    }
}
