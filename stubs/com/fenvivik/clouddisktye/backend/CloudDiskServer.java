/*
 * Replacement for the cloud disk's backend (the server behind data.net.MyApi, which can't be had)
 * and for the Aliyun OSS object store that its files' bytes go to. An HTTP server on 127.0.0.1 at the
 * port of the setting clouddisk.api.url (clouddisk.properties on the class path; a JVM system
 * property of that name takes precedence). Each MyApi method answers at the path of its
 * annotation; objects are put and got at /oss/<bucket>/<key> with an STS token that getOssToken
 * issued. It keeps, in memory for the life of the process, every user's folders and files,
 * recycle bin, favourites, search history, recently viewed and uploaded lists, storage use, the
 * tokens and the objects. The app names its one bucket by two placeholder names, so the store
 * holds one bucket whatever name a request gives.
 */
package com.fenvivik.clouddisktye.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Every request goes through the static handle method, which reads the current state and
 * serializes all calls of MyApi and all object reads and writes by locking that one instance. The
 * server and state fields are guarded by the class lock, and each start builds a new, empty
 * instance.
 */
public final class CloudDiskServer {

    /**
     * Read first as a JVM system property, then from clouddisk.properties; only the port of the
     * URL it names is used when binding.
     */
    public static final String SETTING = "clouddisk.api.url";
    /**
     * Upload checks and copies compare against this quota, as megabytes summed from each file's
     * sizeMb string; getAccountFreeSpace reports it unchanged as "200".
     */
    static final BigDecimal LIMIT_MB = new BigDecimal("200");
    /**
     * folder() takes this id, along with "-1" and the empty string, to mean the user's top level.
     */
    static final String ROOT = "0";
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static CloudDiskServer state;

    /** A folder or file. inBin: deleted by the user, shown in the recycle bin. */
    static final class Node {
        /**
         * Ids come from nextId, which starts at 1, so 0 stays free for the top level, which rootOf
         * builds on demand.
         */
        long id;
        /**
         * parentId is the parent's id as a decimal string, "0" at the top level; filePath + name
         * is the object-store key of a file's bytes; sizeMb is a decimal string parsed with
         * BigDecimal.
         */
        String userId, parentId, name, filePath, sizeMb, contentType, createTime;
        /**
         * inBin is set only on the node the user removed; live() makes everything under a binned
         * folder count as removed as well.
         */
        boolean folder, inBin;
        /**
         * Taken from binCounter when the node is binned, so a larger value means it was removed
         * later.
         */
        long binOrder;
    }

    /** What a user's lists hold, the latest first. */
    static final class User {
        /**
         * Each list holds node ids with the latest at index 0, kept so by toFront or add(0, ...);
         * ids of purged or binned nodes stay in these lists and are filtered out when read.
         */
        final List<Long> viewed = new ArrayList<>(), uploaded = new ArrayList<>(), collected = new ArrayList<>();
        final List<String> searches = new ArrayList<>();
    }

    /**
     * Insertion order equals id order, which all() reverses to list the newest first.
     */
    private final Map<Long, Node> nodes = new LinkedHashMap<>();
    private final Map<String, User> users = new HashMap<>();
    /**
     * Keyed by the object key with the bucket part dropped, so any bucket name reaches the same
     * bytes.
     */
    private final Map<String, byte[]> objects = new HashMap<>();
    /**
     * Every securityToken that getOssToken hands out; tokens are never removed, so each stays
     * valid until stop.
     */
    private final Set<String> tokens = new HashSet<>();
    private long nextId = 1, binCounter;

    /** The base URL the setting names, e.g. http://127.0.0.1:18571/. */
    public static String baseUrl() {
        // A system property takes precedence over the properties file.
        String url = System.getProperty(SETTING);
        if (url != null) return url;
        try (InputStream in = CloudDiskServer.class.getClassLoader().getResourceAsStream("clouddisk.properties")) {
            Properties p = new Properties();
            p.load(in);
            return p.getProperty(SETTING);
        } catch (IOException e) {
            // An IOException while reading the properties file is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server at the setting's port, with empty state; does nothing when it runs. */
    public static synchronized void start() throws IOException {
        // A second start while running keeps the existing server and its state.
        if (server != null) return;
        state = new CloudDiskServer();
        // Binds to loopback only; a backlog of 0 lets the system choose its default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(baseUrl()).getPort()), 0);
        server.createContext("/", CloudDiskServer::handle);
        // Daemon threads let the JVM exit even if stop is never called.
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "clouddisk-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Stops the server and drops its state; does nothing when it doesn't run. */
    public static synchronized void stop() {
        if (server == null) return;
        // A delay of 0 closes the server without waiting for exchanges in progress.
        server.stop(0);
        server = null;
        // Dropping the state means the next start begins with no users, files or objects.
        state = null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            // The body is read in full before dispatch, so object PUTs and JSON calls both get
            // plain bytes.
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
            CloudDiskServer s;
            // Only the reference is read under the class lock; the work itself is locked on the
            // instance.
            synchronized (CloudDiskServer.class) {
                s = state;
            }
            // Stripping "/oss/" (five characters) leaves "bucket/key", which object() splits.
            if (path.startsWith("/oss/")) {
                s.object(ex, path.substring(5), body);
                return;
            }
            Object reply;
            // The instance lock makes each call of MyApi atomic with respect to every other call
            // and every object access.
            synchronized (s) {
                // The call name is the path without its leading slash, e.g. "/getOssToken" gives
                // "getOssToken".
                reply = s.answer(path.substring(1), q, new String(body, StandardCharsets.UTF_8));
            }
            // answer returns null only in its default case, so unknown paths get a 404 rather than
            // a JSON reply.
            if (reply == null) {
                send(ex, 404, "text/plain", "no such call".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // Every reply, JSON or object, carries a fresh random request id in this header.
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        // HttpExchange takes -1 as "no body" and 0 as "chunked", so an empty reply, like a PUT's,
        // must pass -1.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Repeated keys keep their values in order, e.g. "fileIds=3&fileIds=5" gives fileIds → [3, 5];
     * a pair without '=' gets an empty value.
     */
    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }

    // ---- object store ----

    private void object(HttpExchange ex, String bucketAndKey, byte[] body) throws IOException {
        // Everything after the first '/' is the key, e.g. "b/docs/a.txt" gives "docs/a.txt"; with
        // no '/', indexOf gives -1, so the whole string is the key.
        String key = bucketAndKey.substring(bucketAndKey.indexOf('/') + 1);
        String method = ex.getRequestMethod();
        synchronized (this) {
            // A missing header gives null, which no issued token equals, so such a request also
            // gets 403.
            if (!tokens.contains(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                send(ex, 403, "text/plain", "InvalidAccessKeyId".getBytes(StandardCharsets.UTF_8));
            } else if ("PUT".equals(method)) {
                objects.put(key, body);
                send(ex, 200, "text/plain", new byte[0]);
            } else if (objects.containsKey(key)) {
                send(ex, 200, "application/octet-stream", objects.get(key));
            } else {
                send(ex, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    // ---- calls of MyApi ----

    private Object answer(String call, Map<String, List<String>> q, String body) {
        // An empty string when the request has no userId, since one() never returns null.
        String userId = one(q, "userId");
        switch (call) {
            // Only the securityToken is remembered and checked by object(); the key id and secret
            // are random and never looked at again.
            case "getOssToken": {
                Map<String, Object> token = new LinkedHashMap<>();
                token.put("accessKeyId", "STS." + UUID.randomUUID());
                token.put("accessKeySecret", UUID.randomUUID().toString());
                String securityToken = UUID.randomUUID().toString();
                tokens.add(securityToken);
                token.put("securityToken", securityToken);
                return ok(token);
            }
            // Home and recent-scan lists both show the viewed list; liveFiles drops binned or
            // purged ids before sorting.
            case "getHomeFileList":
            case "getRecentScanList":
                return ok(sorted(liveFiles(user(userId).viewed), q).stream().map(CloudDiskServer::bean).collect(Collectors.toList()));
            case "getFolderFileList":
            case "getRecentUploadList":
                return ok(sorted(liveFiles(user(userId).uploaded), q).stream().map(CloudDiskServer::bean).collect(Collectors.toList()));
            case "getCollectFile":
                return ok(sorted(liveFiles(user(userId).collected), q).stream().map(CloudDiskServer::bean).collect(Collectors.toList()));
            case "saveRecentScan": {
                // The file must be live and owned by the caller; file() gives null otherwise.
                Node file = file(one(q, "fileId"), userId);
                if (file == null) return fail(404, "文件不存在");
                // toFront removes any earlier entry first, so a file appears once, at the front.
                toFront(user(userId).viewed, file.id);
                return ok(null);
            }
            case "doCheckUploadFile":
                return checkUpload(userId, body);
            case "getFileListByType": {
                String type = one(q, "fileType");
                // A missing fileType gives "", which matches only files whose contentType is "".
                return ok(page(all(n -> n.userId.equals(userId) && !n.folder && type.equals(n.contentType)), q));
            }
            case "getSearchFileList": {
                String word = one(q, "fileName");
                // Blank words are searched but not recorded; a repeated word moves to the front of
                // the history.
                if (!word.trim().isEmpty()) toFront(user(userId).searches, word);
                String lower = word.toLowerCase();
                // Folders and files both match, by case-insensitive substring; an empty word
                // matches all of the user's live nodes.
                return ok(page(all(n -> n.userId.equals(userId) && n.name.toLowerCase().contains(lower)), q));
            }
            case "getSearchHistory":
                // Unlike the other calls, this returns the bare list without the ok wrapper.
                return new ArrayList<>(user(userId).searches);
            case "deleteSearchHistory":
                user(userId).searches.clear();
                return ok(null);
            case "getCurrentFileList": {
                // Passing null as userId accepts a live folder of any user, but makes the
                // top-level ids give null, so they get 404 here.
                Node folder = folder(one(q, "folderId"), null);
                if (folder == null || folder.id == 0) return fail(404, "文件夹不存在");
                Map<String, Object> bean = bean(folder);
                // Subfolders and files are returned in separate arrays, each sorted by the
                // request's sort parameters.
                bean.put("children", beans(sorted(children(folder, true), q)));
                bean.put("appNetFiles", beans(sorted(children(folder, false), q)));
                return ok(bean);
            }
            case "doGetCurrentFileList": {
                Node folder = folder(one(q, "folderId"), null);
                if (folder == null || folder.id == 0) return fail(404, "文件夹不存在");
                // Direct live children, folders and files together, newest first before sorting
                // and paging.
                return ok(page(all(n -> n.parentId.equals(String.valueOf(folder.id))), q));
            }
            case "getMyFileList": {
                Node root = rootOf(userId);
                // The reply is the top-level folders followed by one last element, a map holding
                // the top-level files.
                List<Object> list = new ArrayList<>(beans(sorted(children(root, true), q)));
                Map<String, Object> files = new LinkedHashMap<>();
                files.put("appNetFiles", beans(sorted(children(root, false), q)));
                list.add(files);
                return ok(list);
            }
            case "doCollectFile": {
                Node file = file(one(q, "fileId"), userId);
                if (file == null) return fail(404, "文件不存在");
                List<Long> collected = user(userId).collected;
                // file.id boxes to Long, so remove(Object) removes by value: an already collected
                // file is uncollected and 0 is returned; otherwise it goes to the front and 1 is
                // returned.
                if (collected.remove(file.id)) return ok(0);
                collected.add(0, file.id);
                return ok(1);
            }
            case "doRemoveFile":
            case "doRemoveFolder": {
                boolean folders = call.equals("doRemoveFolder");
                List<Node> found = new ArrayList<>();
                // Every id is checked before any is binned, so one unknown id leaves all of them
                // untouched.
                for (String id : q.getOrDefault(folders ? "folderIds" : "fileIds", List.of())) {
                    Node n = folders ? folder(id, userId) : file(id, userId);
                    // id 0 excludes the top level, which can't be removed.
                    if (n == null || n.id == 0) return fail(404, folders ? "文件夹不存在" : "文件不存在");
                    found.add(n);
                }
                for (Node n : found) {
                    n.inBin = true;
                    // Each node gets the next counter value, so nodes removed together keep the
                    // order of their ids in the request.
                    n.binOrder = ++binCounter;
                }
                return ok(null);
            }
            case "doRenameFile":
            case "doRenameFolder": {
                boolean isFolder = call.equals("doRenameFolder");
                Node n = isFolder ? folder(one(q, "folderId"), userId) : file(one(q, "fileId"), userId);
                // A missing name gives "" after trimming, which gets 400 once the node has been
                // found.
                String name = one(q, "name").trim();
                if (n == null || n.id == 0) return fail(404, isFolder ? "文件夹不存在" : "文件不存在");
                if (name.isEmpty()) return fail(400, "名称不能为空");
                // A file's bytes are copied to the key built from the new name; the old key keeps
                // its bytes too.
                if (!isFolder && objects.containsKey(n.filePath + n.name)) objects.put(n.filePath + name, objects.get(n.filePath + n.name));
                n.name = name;
                return ok(null);
            }
            case "doMakeFileDir": {
                Node parent = folder(one(q, "parentFolderId"), userId);
                String name = one(q, "folderName").trim();
                if (parent == null) return fail(404, "文件夹不存在");
                if (name.isEmpty()) return fail(400, "名称不能为空");
                // The new folder's id is returned as a string.
                return ok(String.valueOf(add(userId, parent, name, true, null, null, null).id));
            }
            case "doCopyFile":
            case "doCopyFolder": {
                boolean isFolder = call.equals("doCopyFolder");
                Node source = isFolder ? folder(one(q, "sourceFolderId"), userId) : file(one(q, "fileId"), userId);
                Node target = folder(one(q, "folderId"), userId);
                if (source == null || source.id == 0 || target == null) return fail(404, isFolder ? "文件夹不存在" : "文件不存在");
                // Walks up from the target to the top level; meeting the source means the target
                // is the source or lies inside it. E.g. folder 3 into its child 7: t=7, then t=3
                // equals the source, giving 400. Identity works because nodes hold the same
                // objects.
                for (Node t = target; t != null && t.id != 0; t = nodes.get(Long.parseLong(t.parentId))) {
                    if (t == source) return fail(400, "不能复制到自身");
                }
                // The whole tree of the source counts against the quota, e.g. 180 used plus a 30
                // MB folder gives 210 > 200 and 500.
                if (usedMb(userId).add(sizeOf(source)).compareTo(LIMIT_MB) > 0) return fail(500, "空间不足");
                return ok(String.valueOf(copy(source, target).id));
            }
            case "doMoveFile": {
                // Any value other than "1" treats fileId as a file's id.
                boolean isFolder = one(q, "isFolder").equals("1");
                Node source = isFolder ? folder(one(q, "fileId"), userId) : file(one(q, "fileId"), userId);
                Node target = folder(one(q, "folderId"), userId);
                if (source == null || source.id == 0 || target == null) return fail(404, isFolder ? "文件夹不存在" : "文件不存在");
                for (Node t = target; t != null && t.id != 0; t = nodes.get(Long.parseLong(t.parentId))) {
                    if (t == source) return fail(400, "不能移动到自身");
                }
                // Only the source's parentId changes; its contents follow because they point to it
                // by id.
                source.parentId = String.valueOf(target.id);
                return ok(null);
            }
            case "getAccountFreeSpace": {
                Map<String, Object> space = new LinkedHashMap<>();
                // The used space is rounded to two decimals, e.g. 12.345 becomes "12.35".
                space.put("totalStorageUsedMb", usedMb(userId).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                space.put("storageLimitGb", LIMIT_MB.toString());
                return ok(space);
            }
            case "getRecycleList": {
                // Only nodes binned themselves are listed, not the contents of binned folders; the
                // latest removed comes first.
                List<Node> bin = nodes.values().stream().filter(n -> n.userId.equals(userId) && n.inBin)
                        .sorted(Comparator.comparingLong((Node n) -> n.binOrder).reversed()).collect(Collectors.toList());
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("files", beans(bin.stream().filter(n -> !n.folder).collect(Collectors.toList())));
                res.put("folders", beans(bin.stream().filter(n -> n.folder).collect(Collectors.toList())));
                return ok(res);
            }
            case "deleteMultiFile":
            case "restoreFile": {
                // The body is JSON with the owner's user id under "token" and ids in optional
                // fileIds and folderIds arrays.
                JsonObject req = GSON.fromJson(body, JsonObject.class);
                String owner = req.get("token").getAsString();
                List<Node> found = new ArrayList<>();
                for (String key : new String[] {"fileIds", "folderIds"}) {
                    if (!req.has(key) || req.get(key).isJsonNull()) continue;
                    req.getAsJsonArray(key).forEach(id -> {
                        // parseId gives -1 for ids that aren't numbers, and no node has that id.
                        Node n = nodes.get(parseId(id.getAsString()));
                        // Only nodes binned themselves and owned by the token's user are acted on.
                        if (n != null && n.inBin && n.userId.equals(owner)) found.add(n);
                    });
                }
                for (Node n : found) {
                    if (call.equals("deleteMultiFile")) {
                        purge(n);
                    } else {
                        n.inBin = false;
                        // When the old parent is gone or not live, the node is restored to the top
                        // level; for a top-level node, nodes.get(0) is null, so it also gets
                        // parent "0".
                        if (!live(nodes.get(Long.parseLong(n.parentId)))) n.parentId = String.valueOf(rootOf(owner).id);
                    }
                }
                return ok(null);
            }
            default:
                return null;
        }
    }

    private Object checkUpload(String userId, String body) {
        // The body is a JSON array of files whose sizes are MB strings, summed for the quota, e.g.
        // 150 used plus 30 and 25 gives 205 > 200.
        UploadFile[] files = GSON.fromJson(body, UploadFile[].class);
        BigDecimal size = BigDecimal.ZERO;
        for (UploadFile f : files) size = size.add(new BigDecimal(f.size));
        Map<String, Object> res = new LinkedHashMap<>();
        if (usedMb(userId).add(size).compareTo(LIMIT_MB) > 0) {
            res.put("code", 500);
            res.put("message", "空间不足");
            // The quota failure is reported inside data while the outer code stays 200.
            return ok(res);
        }
        for (UploadFile f : files) {
            Node parent = folder(f.parentId, userId);
            if (parent == null) return fail(404, "文件夹不存在");
            for (Node old : children(parent, false)) {
                // A file of the same name in the same folder is purged first, together with its
                // object when no other file uses that key.
                if (old.name.equals(f.name)) purge(old);
            }
            Node n = add(userId, parent, f.name, false, f.parentPath, f.size, f.fileType);
            // The new file becomes the first in the user's recent-upload list.
            toFront(user(userId).uploaded, n.id);
        }
        res.put("code", 200);
        res.put("message", "success");
        return ok(res);
    }

    /** A file of an upload check, as the app sends it. */
    static final class UploadFile {
        /**
         * All fields are strings as sent; size is parsed as a BigDecimal and parentPath becomes
         * the node's filePath.
         */
        String userId, name, parentPath, size, fileType, parentId;
    }

    // ---- the store's rules ----

    private User user(String userId) {
        // A user's lists are created on first use, so any userId, the empty one included, gets a
        // User.
        return users.computeIfAbsent(userId, k -> new User());
    }

    /** The user's top level, a folder with id 0 that holds no state of its own. */
    private Node rootOf(String userId) {
        // A new object each call, never put in nodes; id 0 makes children() match nodes whose
        // parentId is "0".
        Node root = new Node();
        root.id = 0;
        root.userId = userId;
        root.folder = true;
        return root;
    }

    /**
     * -1 for null or non-numeric ids, which matches no node since ids start at 1.
     */
    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    /** A live folder of the user; "0", "-1" and "" name the top level. userId null: any user's. */
    private Node folder(String id, String userId) {
        // With userId null the top-level names give null, so callers passing null can't reach the
        // top level.
        if (id == null || id.isEmpty() || id.equals("-1") || id.equals(ROOT)) return userId == null ? null : rootOf(userId);
        Node n = nodes.get(parseId(id));
        // The node must be a folder, live, and owned by userId unless that is null.
        return n != null && n.folder && live(n) && (userId == null || n.userId.equals(userId)) ? n : null;
    }

    private Node file(String id, String userId) {
        Node n = nodes.get(parseId(id));
        // A null userId matches no file, since equals(null) is false.
        return n != null && !n.folder && live(n) && n.userId.equals(userId) ? n : null;
    }

    /** Not in the recycle bin, nor inside a folder that is. */
    private boolean live(Node n) {
        if (n == null) return false;
        // Walks parent links up to the top level or a missing parent; any binned node on the way
        // makes the whole chain not live.
        for (; n != null && n.id != 0; n = nodes.get(Long.parseLong(n.parentId))) {
            if (n.inBin) return false;
        }
        return true;
    }

    private List<Node> liveFiles(List<Long> ids) {
        // Ids whose nodes were purged give null from the map and are skipped.
        return ids.stream().map(nodes::get).filter(n -> n != null && live(n)).collect(Collectors.toList());
    }

    /** Live nodes that pass the test, the newest first. */
    private List<Node> all(Predicate<Node> test) {
        // The map is in id order, so reversing puts the highest id, the newest node (copies
        // included), first.
        List<Node> list = nodes.values().stream().filter(n -> test.test(n) && live(n)).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    private List<Node> children(Node folder, boolean folders) {
        String id = String.valueOf(folder.id);
        // Matches on owner and on the parent id as a string, so a folder with id 0 lists the top
        // level.
        return all(n -> n.folder == folders && n.userId.equals(folder.userId) && n.parentId.equals(id));
    }

    private Node add(String userId, Node parent, String name, boolean folder, String filePath, String sizeMb, String type) {
        Node n = new Node();
        // Ids grow by one and are never reused, even after a purge.
        n.id = nextId++;
        n.userId = userId;
        n.parentId = String.valueOf(parent.id);
        n.name = name;
        n.folder = folder;
        n.filePath = filePath;
        n.sizeMb = sizeMb;
        // Folders always get contentType "-1", whatever type is passed.
        n.contentType = folder ? "-1" : type;
        n.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        nodes.put(n.id, n);
        return n;
    }

    private Node copy(Node source, Node target) {
        // A copied file keeps filePath and name, so it shares the object key with its source;
        // purge keeps the bytes while either file exists.
        Node n = add(source.userId, target, source.name, source.folder, source.filePath, source.sizeMb, source.contentType);
        if (source.folder) {
            // Only live children are copied, since children() filters through all().
            for (Node child : children(source, true)) copy(child, n);
            for (Node child : children(source, false)) copy(child, n);
        }
        return n;
    }

    /** Removes the node and what it holds for good, and objects no file refers to any more. */
    private void purge(Node n) {
        // Iterates over a snapshot because the recursive calls remove entries from nodes; children
        // are removed whoever owns them.
        for (Node child : new ArrayList<>(nodes.values())) {
            if (child.parentId.equals(String.valueOf(n.id))) purge(child);
        }
        nodes.remove(n.id);
        // Bytes are dropped only when no remaining file, of any user, builds the same key.
        if (!n.folder && nodes.values().stream().noneMatch(o -> !o.folder && (o.filePath + o.name).equals(n.filePath + n.name))) {
            objects.remove(n.filePath + n.name);
        }
    }

    /** Space of every file the user keeps, the recycle bin's included. */
    private BigDecimal usedMb(String userId) {
        // Counts every file node of the user, whether binned or under a binned folder.
        BigDecimal used = BigDecimal.ZERO;
        for (Node n : nodes.values()) {
            if (!n.folder && n.userId.equals(userId)) used = used.add(new BigDecimal(n.sizeMb));
        }
        return used;
    }

    private BigDecimal sizeOf(Node n) {
        // Folder sizes add up only live descendants, by recursing through children().
        if (!n.folder) return new BigDecimal(n.sizeMb);
        BigDecimal size = BigDecimal.ZERO;
        for (Node child : children(n, true)) size = size.add(sizeOf(child));
        for (Node child : children(n, false)) size = size.add(sizeOf(child));
        return size;
    }

    private static <T> void toFront(List<T> list, T item) {
        // Removing first keeps each item at most once.
        list.remove(item);
        list.add(0, item);
    }

    /**
     * Sorted by the first of nameSort, timeSorts, sizeSort that is "asc" or "desc"; else as given. As the
     * app sends them, "asc" is A-Z by name, but the newest (更新) and the largest (最大) first by time and size.
     */
    private static List<Node> sorted(List<Node> list, Map<String, List<String>> q) {
        Comparator<Node> by = null;
        String order = null;
        // Only the first of the three parameters that is present is used, even when its value is
        // neither "asc" nor "desc".
        if (!one(q, "nameSort").isEmpty()) {
            by = Comparator.comparing((Node n) -> n.name, String.CASE_INSENSITIVE_ORDER);
            order = one(q, "nameSort");
        } else if (!one(q, "timeSorts").isEmpty()) {
            by = Comparator.comparingLong((Node n) -> n.id).reversed();
            order = one(q, "timeSorts");
        } else if (!one(q, "sizeSort").isEmpty()) {
            by = Comparator.comparing((Node n) -> n.folder ? BigDecimal.ZERO : new BigDecimal(n.sizeMb)).reversed();
            order = one(q, "sizeSort");
        }
        if (by == null) return list;
        // Sorting a copy leaves the caller's list in its newest-first order.
        List<Node> copy = new ArrayList<>(list);
        copy.sort("desc".equals(order) ? by.reversed() : by);
        return copy;
    }

    /** One page (pageNum from 1, pageSize) of the sorted list, as FileListRes.content. */
    private static Map<String, Object> page(List<Node> list, Map<String, List<String>> q) {
        List<Node> all = sorted(list, q);
        // Without pageSize the page is the whole list; pageSize 0 gives an empty page.
        int size = one(q, "pageSize").isEmpty() ? all.size() : Integer.parseInt(one(q, "pageSize"));
        // pageNum counts from 1, e.g. pageNum=2 and pageSize=10 gives items 10–19; a start past
        // the end gives an empty page.
        int from = one(q, "pageNum").isEmpty() ? 0 : (Integer.parseInt(one(q, "pageNum")) - 1) * size;
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("content", beans(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
        return res;
    }

    private static String one(Map<String, List<String>> q, String key) {
        List<String> v = q.get(key);
        // Many calls depend on this returning "" rather than null for a missing or valueless key.
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    private static Map<String, Object> bean(Node n) {
        Map<String, Object> b = new LinkedHashMap<>();
        // Ids and isFolder ("1"/"0") are sent as strings.
        b.put("id", String.valueOf(n.id));
        b.put("name", n.name);
        b.put("filePath", n.filePath);
        b.put("sizeMb", n.sizeMb);
        b.put("createTime", n.createTime);
        b.put("contentType", n.contentType);
        b.put("isFolder", n.folder ? "1" : "0");
        return b;
    }

    private static List<Map<String, Object>> beans(List<Node> list) {
        return list.stream().map(CloudDiskServer::bean).collect(Collectors.toList());
    }

    /**
     * Every successful call replies with code 200 and message "success".
     */
    private static Map<String, Object> ok(Object data) {
        return reply(200, "success", data);
    }

    private static Map<String, Object> fail(int code, String msg) {
        return reply(code, msg, null);
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        // Each reply gets its own random request id.
        r.put("requestId", UUID.randomUUID().toString());
        return r;
    }
}
