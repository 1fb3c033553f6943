// Replacement for the cloud vocal/accompaniment separation service: a small HTTP server on
// 127.0.0.1. Its port comes from the setting "separation.port" (0 or unset: any free port); start()
// points the setting "grs.url" (GRS, the address the divide requests are sent to) at it. It lists
// the instruments it offers, takes the upload of a clip, separates a 16-bit PCM stereo WAV by a
// mid/side split (vocals = centre (L+R)/2, accompaniment = side (L-R)/2) and a band split of the
// centre (bass = below about 200 Hz by a one-pole low-pass, other = the rest), all written as stereo
// WAVs of the same rate, answers the task's state and serves the stems. A clip it can't split ends
// as a finished task without stems.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class SeparationServer {
    private static final String ROOT = "/v1/audioeditor/separation";
    private static final Gson GSON = new Gson();

    /** a task: its stems by instrument, or none with the reason */
    private static final class Task {
        final Map<String, byte[]> stems = new LinkedHashMap<>();
        String failure;
    }

    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private HttpServer server;

    public synchronized String start() throws IOException {
        int port = Integer.getInteger("separation.port", 0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("grs.url", baseUrl());
        return baseUrl();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        System.clearProperty("grs.url");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", 0);
        if (path.equals(ROOT + "/instruments")) {
            String query = exchange.getRequestURI().getQuery();
            if (query == null || !query.contains("alsName=seperation")) {
                error(reply, "unknown service");
            } else {
                reply.put("instruments", new Object[] {instrument("vocals", "人声"), instrument("accomp", "伴奏"),
                        instrument("bass", "贝斯"), instrument("other", "其他")});
            }
        } else if (path.equals(ROOT + "/upload/check")) {
            JsonObject check = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            reply.put("fileId", check.has("sha256") ? check.get("sha256").getAsString() : "file" + ids.incrementAndGet());
            reply.put("url", baseUrl() + ROOT + "/upload");
            reply.put("method", "POST");
        } else if (path.equals(ROOT + "/upload")) {
            Map<String, byte[]> parts = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            String taskId = "task" + ids.incrementAndGet();
            // Separation runs to its end inside the upload request, so a later query never finds a
            // task still running; the cloud service's tasks go on after the upload and are polled
            // for their state.
            tasks.put(taskId, separate(parts.get("file"),
                    new String(parts.getOrDefault("instruments", new byte[0]), StandardCharsets.UTF_8).split(",")));
            reply.put("taskId", taskId);
        } else if (path.equals(ROOT + "/task/query")) {
            String taskId = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class)
                    .get("taskId").getAsString();
            Task task = tasks.get(taskId);
            if (task == null) {
                error(reply, "no such task");
            } else {
                reply.put("statusCode", "0");
                reply.put("statusMsg", task.failure == null ? "success" : task.failure);
                if (task.failure == null) {
                    Map<String, String> result = new LinkedHashMap<>();
                    for (String instrument : task.stems.keySet()) {
                        result.put(instrument, baseUrl() + ROOT + "/stems/" + taskId + "/" + instrument + ".wav");
                    }
                    reply.put("divideResult", result);
                }
            }
        } else if (path.equals(ROOT + "/task/cancel")) {
            JsonObject cancel = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            if (cancel != null && cancel.has("taskId")) {
                tasks.remove(cancel.get("taskId").getAsString());
            }
        } else if (path.startsWith(ROOT + "/stems/")) {
            String[] names = path.substring((ROOT + "/stems/").length()).split("/");
            Task task = tasks.get(names[0]);
            byte[] stem = task == null ? null : task.stems.get(names[1].replace(".wav", ""));
            send(exchange, stem == null ? 404 : 200, "audio/wav", stem == null ? new byte[0] : stem);
            return;
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> instrument(String id, String desc) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("desc", desc);
        return map;
    }

    private static void error(Map<String, Object> reply, String message) {
        reply.put("code", 1);
        reply.put("message", message);
    }

    /** Mid/side and band split of a 16-bit PCM stereo WAV into the instruments asked for. */
    private static Task separate(byte[] wav, String[] instruments) {
        Task task = new Task();
        ByteBuffer in = wav == null ? null : ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        if (in == null || wav.length < 44 || in.getShort(20) != 1 || in.getShort(22) != 2 || in.getShort(34) != 16) {
            task.failure = "not a 16-bit PCM stereo WAV";
            return task;
        }
        int rate = in.getInt(24);
        // the chunks after "fmt ": find "data"
        int offset = 12;
        int size = 0;
        while (offset + 8 <= wav.length) {
            String id = new String(wav, offset, 4, StandardCharsets.US_ASCII);
            size = in.getInt(offset + 4);
            offset += 8;
            if (id.equals("data")) {
                break;
            }
            offset += size;
        }
        int frames = Math.min(size, wav.length - offset) / 4;
        // the one-pole low-pass's factor for about 200 Hz
        double alpha = 2 * Math.PI * 200 / (rate + 2 * Math.PI * 200);
        for (String instrument : instruments) {
            if (!instrument.equals("vocals") && !instrument.equals("accomp") && !instrument.equals("bass")
                    && !instrument.equals("other")) {
                continue;
            }
            ByteBuffer out = ByteBuffer.allocate(44 + frames * 4).order(ByteOrder.LITTLE_ENDIAN);
            out.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + frames * 4).put("WAVE".getBytes(StandardCharsets.US_ASCII));
            out.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 2)
                    .putInt(rate).putInt(rate * 4).putShort((short) 4).putShort((short) 16);
            out.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(frames * 4);
            double low = 0;
            for (int i = 0; i < frames; i++) {
                int left = in.getShort(offset + i * 4);
                int right = in.getShort(offset + i * 4 + 2);
                // The stems come from a fixed sum and difference of the two channels, not from the
                // cloud service's AI separation. Anything panned to the centre (L equal to R)
                // lands wholly in vocals and cancels to silence in accompaniment, whatever
                // instrument it is.
                int mid = (left + right) / 2;
                low += alpha * (mid - low);
                short sample;
                switch (instrument) {
                    case "vocals":
                        sample = (short) mid;
                        break;
                    case "accomp":
                        sample = (short) ((left - right) / 2);
                        break;
                    case "bass":
                        sample = (short) Math.round(low);
                        break;
                    default:
                        sample = (short) Math.round(mid - low);
                        break;
                }
                out.putShort(sample).putShort(sample);
            }
            task.stems.put(instrument, out.array());
        }
        return task;
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return parts;
        }
        byte[] delimiter = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.US_ASCII);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            byte[] content = new byte[next - 2 - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            parts.put(name, content);
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
