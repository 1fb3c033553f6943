// Replacement for the cloud services the editors call (column and material lists, download URLs,
// file downloads, uploads, reports): one small HTTP server on 127.0.0.1. Its port comes from the
// setting "services.port" (0 or unset: any free port); start() points the settings "grs.url"
// (GRS) and "apm.url" (the monitor SDK's sender) at it. It serves what a run puts into it (a content list a page at a
// time, by the request's offset and count) and keeps every request it receives.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ServiceServer {

    /** One request as received. */
    public static final class Received {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Received(String method, String path, String query, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                    return entry.getValue().get(0);
                }
            }
            return null;
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final Map<String, Reply> replies = new ConcurrentHashMap<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public synchronized String start() throws IOException {
        int port = Integer.getInteger("services.port", 0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        String url = baseUrl();
        System.setProperty("grs.url", url);
        System.setProperty("apm.url", url);
        return url;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        System.clearProperty("grs.url");
        System.clearProperty("apm.url");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Serves the JSON text at path (any method). */
    public void putJson(String path, String json) {
        replies.put(path, new Reply(200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8)));
    }

    /** Serves the bytes at path (any method). */
    public void putFile(String path, byte[] bytes) {
        replies.put(path, new Reply(200, "application/octet-stream", bytes));
    }

    /** Answers path with a bare status. */
    public void putStatus(String path, int status) {
        replies.put(path, new Reply(status, "text/plain", new byte[0]));
    }

    public List<Received> received() {
        return new ArrayList<>(received);
    }

    public List<Received> received(String path) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            body = out.toByteArray();
        }
        String path = exchange.getRequestURI().getPath();
        received.add(new Received(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders(), body));
        Reply reply = replies.get(path);
        if (reply == null) {
            reply = new Reply(404, "text/plain", new byte[0]);
        }
        byte[] answer = reply.body;
        if (reply.type.startsWith("application/json") && body.length > 0) {
            answer = page(answer, body);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** A served content list is answered a page at a time: the request's offset and count, and whether more follow. */
    private static byte[] page(byte[] reply, byte[] request) {
        JsonObject answer = JsonParser.parseString(new String(reply, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!answer.has("contentList")) {
            return reply;
        }
        JsonObject asked = JsonParser.parseString(new String(request, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!asked.has("offset")) {
            return reply;
        }
        JsonArray all = answer.getAsJsonArray("contentList");
        int offset = asked.get("offset").getAsInt();
        int end = Math.min(all.size(), offset + asked.get("count").getAsInt());
        JsonArray page = new JsonArray();
        for (int i = offset; i < end; i++) {
            page.add(all.get(i));
        }
        answer.add("contentList", page);
        answer.addProperty("hasNextPage", end < all.size() ? 1 : 0);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }
}
