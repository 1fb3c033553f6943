/*
 * Loads a cached response for a request from disk and turns it into a BaseResponse through the
 * converter inherited from HttpExecutor. The file comes from RequestCache keyed by the request's
 * contentType, is read only when it exists and is under 5 MB, and is decrypted with the AES key
 * when the request's redirectEnabled flag is set. HttpExecutor.execute calls readCache for
 * type-1001 events and falls back to the network when it returns null.
 */
package app.http2;

import analytics.report.RequestTask;

import cache.RequestCache;
import cache.StreamUtils;
import app.common.AppHelper;
import app.http.HttpRequest;
import app.http.task.BaseResponse;
import app.util.AesKeyManager;
import app.util.DelegatingDelayTracker;
import app.util.DelayTracker;

import com.welsalia.base.arch.list.ListUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class CacheHttpExecutor extends HttpExecutor {
    public CacheHttpExecutor(RequestTask converter) {
        super(converter);
    }

    /**
     * A missing, oversized or vanished file leaves responseText null, and parseResponse is still
     * called with null, so the converter decides what an absent cache yields; a null converter
     * fails with IOException before any disk access.
     */
    public final BaseResponse readCache(HttpRequest req, DelayTracker listener) throws IOException {
        DelegatingDelayTracker tracker = new DelegatingDelayTracker();
        tracker.delegate = listener;
        if (this.converter == null) {
            throw new IOException("Null object converter input");
        }
        String contentType = req.contentType;
        boolean redirectEnabled = req.redirectEnabled;
        File cacheFile = RequestCache.instance.cache.getFile(contentType);
        String responseText = null;
        if (cacheFile.exists()) {
            BufferedInputStream bufferedStream = null;
            FileInputStream fileStream = null;
            try {
                try {
                    // cached files of 5 MB or more are not read
                    if (cacheFile.length() < 5242880) {
                        fileStream = new FileInputStream(cacheFile);
                        bufferedStream = new BufferedInputStream(fileStream);
                        responseText = StreamUtils.readStream(bufferedStream);
                        if (redirectEnabled) {
                            // HttpExecutor passes this same flag to CacheWriteTask when it stores
                            // the response, so reading and writing agree on whether the file is
                            // encrypted.
                            responseText = ListUtils.decrypt(responseText, AesKeyManager.getAesKey());
                        }
                    }
                } catch (FileNotFoundException ignored) {
                }
            } finally {
                ListUtils.closeQuietly(fileStream);
                ListUtils.closeQuietly(bufferedStream);
            }
        }
        tracker.mark("recv_resp_poit");
        BaseResponse parsed = this.converter.parseResponse(responseText);
        if (parsed != null) {
            // timestamp holds the character count of the text, e.g. "abc" gives 3, and 0 when
            // nothing was read.
            parsed.timestamp = responseText == null ? 0 : responseText.length();
            int byteLength = AppHelper.stringToUtf8Bytes(responseText).length;
        }
        tracker.mark("fin_msg_cnvt");
        return parsed;
    }
}
