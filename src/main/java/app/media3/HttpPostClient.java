/*
 * Sends a byte array as an HTTP POST and returns an HttpResult of status code and body, using
 * negative codes for local failures. post asks openConnection2 for a configured connection, writes
 * the bytes, reads the status, then reads the body through readResponse, and its finally block
 * closes the streams and disconnects. For https URLs openConnection2 installs a TlsSocketFactory
 * built from the MediaHelper context, and refuses the request when none can be made.
 */
package app.media3;

import android.text.TextUtils;

import app.buffer2.MediaHelper;

import ie.TlsSocketFactory;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

public final class HttpPostClient {

    /**
     * Returns the body read through PrefsUtils.readStream. HttpURLConnection throws from
     * getInputStream for status 400 and above, so an error reply such as 500 yields an empty
     * string here while post keeps the 500 it already read.
     */
    public static String readResponse(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        try {
            try {
                inputStream = httpURLConnection.getInputStream();
                InputStream inputStream2 = inputStream;
                return PrefsUtils.readStream(inputStream2);
            } catch (IOException e) {
                // the body is lost; the response code is still queried
                httpURLConnection.getResponseCode();
                return "";
            }
        } finally {
            PrefsUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Codes: -100 for an empty URL or no connection, -105 for no TLS socket factory, -106 for a
     * failed TLS handshake or peer check, -104 for an unknown host, -102 for a timeout or
     * malformed URL, -103 for a refused connection or a failure before a status arrived, and -101
     * for a SecurityException; otherwise the server's status.
     */
    public static HttpResult post(String uploadUrl, HashMap<String, String> header, byte[] dataToSend) {
        if (TextUtils.isEmpty(uploadUrl)) {
            return new HttpResult(-100, "");
        }
        // Stays -103 until getResponseCode succeeds; the generic IOException branch returns this
        // value, so a failure after the status was read still reports that status.
        int responseCode = -103;
        OutputStream outputStream = null;
        OutputStream bufferedStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            try {
                httpURLConnection = openConnection2(dataToSend.length, uploadUrl, header);
            } catch (NoSslSocketFactoryException e) {
                return new HttpResult(-105, "");
            }
            if (httpURLConnection == null) {
                return new HttpResult(-100, "");
            }
            outputStream = httpURLConnection.getOutputStream();
            bufferedStream = new BufferedOutputStream(outputStream);
            bufferedStream.write(dataToSend);
            bufferedStream.flush();
            responseCode = httpURLConnection.getResponseCode();
            String readResponse = readResponse(httpURLConnection);
            return new HttpResult(responseCode, readResponse);
        } catch (IOException e) {
            int i = -103;
            if ((e instanceof SSLPeerUnverifiedException) || (e instanceof SSLHandshakeException)) {
                i = -106;
            } else if (!(e instanceof ConnectException)) {
                if (e instanceof UnknownHostException) {
                    i = -104;
                } else if ((e instanceof SocketTimeoutException) || (e instanceof MalformedURLException)) {
                    i = -102;
                } else {
                    i = responseCode;
                }
            }
            return new HttpResult(i, "");
        } catch (SecurityException e) {
            return new HttpResult(-101, "");
        } finally {
            PrefsUtils.closeQuietly(bufferedStream);
            PrefsUtils.closeQuietly(outputStream);
            if (httpURLConnection != null) {
                // getInputStream can throw again here for error statuses; that exception is
                // ignored so disconnect still runs.
                try {
                    InputStream inputStream = httpURLConnection.getInputStream();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception ignored) {
                }
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Returns null for an empty URL. Connect and read timeouts are both 16000 ms. Caller headers
     * are applied after the defaults, so a header with the same key, such as Content-Type,
     * replaces the default value; entries with null or empty keys are skipped.
     */
    public static HttpURLConnection openConnection2(int contentLength, String urlString, HashMap<String, String> headers) throws IOException, NoSslSocketFactoryException {

        if (TextUtils.isEmpty(urlString)) {
            return null;
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(urlString).openConnection();
        if (httpURLConnection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpURLConnection;
            TlsSocketFactory socketFactory = null;
            try {
                socketFactory = TlsSocketFactory.create(MediaHelper.getContext());
            } catch (GeneralSecurityException | IOException ignored) {
            }
            // Both a thrown creation error and a null factory end here, so an https request never
            // goes out without this factory.
            if (socketFactory == null) {
                throw new NoSslSocketFactoryException();
            }
            httpsURLConnection.setSSLSocketFactory(socketFactory);
        }
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setConnectTimeout(16000);
        httpURLConnection.setReadTimeout(16000);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        httpURLConnection.setRequestProperty("Content-Length", String.valueOf(contentLength));
        httpURLConnection.setRequestProperty("App-Ver", "2.1.4.322");
        httpURLConnection.setRequestProperty("Connection", "close");
        if (headers != null && headers.size() >= 1) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                if (key != null && !TextUtils.isEmpty(key)) {
                    httpURLConnection.setRequestProperty(key, entry.getValue());
                }
            }
        }
        return httpURLConnection;
    }
}
