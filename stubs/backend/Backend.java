// Stand-in for the app's backend, which can't be had: a small HTTP server that
// answers the app's /api/<endpoint> POSTs from in-memory data (Store). It is also
// the HTTP proxy: with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port> every
// placeholder host's request arrives here in absolute form. https goes through its Tunnel (https.proxyPort).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Pattern;

public class Backend {

    /** One endpoint: the request body in, the reply envelope out. */
    interface Endpoint {
        JsonObject answer(Body body);
    }

    static final Gson gson = new Gson();
    final Random random = new Random();
    private final HttpServer server;
    /** The https proxy port's tunnel to this server, or null when target/backend.p12 is missing. */
    private Tunnel tunnel;
    final Store store;
    /** SMS codes by phone number (no SMS gateway: they are printed to System.out). */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Session tokens to member ids. */
    final Map<Integer, Integer> tokens = new HashMap<>();
    private final Map<String, Endpoint> routes = new HashMap<>();
    /** Uploaded files by path (/upload/<n>/<filename>), the seed photos and fixed pictures, served back by GET. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** By endpoint, the scheme of its last request: "http" came through the proxy (absolute form), "https" through the tunnel. */
    private final Map<String, String> schemes = new ConcurrentHashMap<>();
    /** Web pages (path below /api/) made from the request's id parameter; null when there is none. */
    private final Map<String, Function<String, String>> pages = new HashMap<>();

    private Backend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** Starts the server on port (0: any free one) with the data of the seed folder's *.json files and its *.png photos (served at /seed/). */
    public static Backend start(int port, String seedDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Backend backend = new Backend(server, Store.load(seedDir));
        try (DirectoryStream<Path> photos = Files.newDirectoryStream(Paths.get(seedDir), "*.png")) {
            for (Path photo : photos) {
                backend.serve("/seed/" + photo.getFileName(), Files.readAllBytes(photo));
            }
        }
        MemberApi.register(backend);
        HomeApi.register(backend);
        PublishApi.register(backend);
        MineApi.register(backend);
        SocialApi.register(backend);
        MapApi.register(backend);
        DetailsApi.register(backend);
        UnreachedApi.register(backend);
        server.createContext("/", backend::handle);
        server.start();
        backend.tunnel = Tunnel.open(new File("target/backend.p12"), backend.port());
        return backend;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String seed = args.length > 1 ? args[1] : "stubs/backend/seed";
        Backend backend = start(port, seed);
        System.out.println("backend stand-in on 127.0.0.1:" + backend.port() + " (use it as the HTTP proxy)"
                + (backend.tunnel == null ? "" : ", https proxy on 127.0.0.1:" + backend.httpsPort()));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The proxy port for https (CONNECT), or -1 when there is no key store. */
    public int httpsPort() {
        return tunnel == null ? -1 : tunnel.socket.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        if (tunnel != null) {
            try {
                tunnel.socket.close();
            } catch (IOException ignored) {
                // closed already
            }
        }
    }

    /** The scheme the endpoint was last asked over, or null. */
    public String lastScheme(String endpoint) {
        return schemes.get(endpoint);
    }

    /** The last SMS code sent to phone, or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    void route(String endpoint, Endpoint answer) {
        routes.put(endpoint, answer);
    }

    void page(String path, Function<String, String> html) {
        pages.put(path, html);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/upload/") || files.containsKey(path)) {
            byte[] file = files.get(path);
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (file != null) {
                    out.write(file);
                }
            }
            return;
        }
        String endpoint = path.startsWith("/api/") ? path.substring("/api/".length()) : path;
        schemes.put(endpoint, "http".equals(exchange.getRequestURI().getScheme()) ? "http" : "https");
        if (pages.containsKey(endpoint)) {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String html = pages.get(endpoint).apply(query.replaceAll("(^|.*&)id=([^&]*).*", "$2"));
            byte[] page = (html == null ? "<html><body>页面不存在</body></html>" : html).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(html == null ? 404 : 200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
            return;
        }
        int status = 200;
        JsonObject reply;
        try {
            Endpoint answer = routes.get(endpoint);
            if (answer == null) {
                status = 404;
                reply = fail("no such endpoint: " + endpoint);
            } else {
                reply = answer.answer(Body.read(exchange));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = fail(String.valueOf(e));
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- helpers for endpoints ----

    /** The reply to a request whose token is unknown. */
    static final String LOGIN = "登录已失效，请重新登录";

    /** A field of a stored object as text, "" when absent. */
    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** A request field as an id, 0 when absent. */
    static int id(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    /** Sorts the objects by "createtime", newest first (those without one last). */
    static List<JsonObject> newestFirst(List<JsonObject> items) {
        items.sort((x, y) -> Long.compare(y.has("createtime") ? y.get("createtime").getAsLong() : 0,
                x.has("createtime") ? x.get("createtime").getAsLong() : 0));
        return items;
    }

    /** Keeps an uploaded file and gives the URL it is served back at. */
    String saveFile(FilePart part) {
        String name = part.filename.substring(part.filename.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/upload/" + (files.size() + 1) + "/" + name;
        files.put(path, part.data);
        return "http://files.example" + path;
    }

    /** Serves data by GET at path (a page or document the app names). */
    void serve(String path, byte[] data) {
        files.put(path, data);
    }

    /** The member whose session token is f's "token", or null. */
    JsonObject member(Map<String, String> f) {
        String token = f.get("token");
        Integer id = token == null || token.isEmpty() ? null : tokens.get(Integer.parseInt(token));
        return id == null ? null : store.find("members", id);
    }

    /** The app's HttpResult: {success, message, data}. */
    static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("message", "操作成功");
        reply.add("data", gson.toJsonTree(data));
        return reply;
    }

    static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("message", message);
        return reply;
    }

    /** A request body: its fields (JSON, form or multipart) and, for multipart, its file parts. */
    static class Body {
        final Map<String, String> fields = new HashMap<>();
        final List<FilePart> files = new ArrayList<>();

        static Body read(HttpExchange exchange) throws IOException {
            Body body = new Body();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) {
                body.readMultipart(bytes, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    body.fields.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else if (!text.isEmpty()) {
                for (String pair : text.split("&")) {
                    String[] kv = pair.split("=", 2);
                    body.fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            return body;
        }

        /** Parts with a filename are files, the others fields (whatever their Content-Type). */
        private void readMultipart(byte[] bytes, String boundary) {
            // ISO-8859-1 maps bytes 1:1 to chars, so the parts can be cut as strings
            String all = new String(bytes, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = headers.replaceAll("(?s).*[; ]name=\"([^\"]*)\".*", "$1");
                byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=\"")) {
                    String filename = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                    files.add(new FilePart(name, filename, data));
                } else {
                    fields.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
        }
    }

    /** An uploaded file of a multipart body: part name, filename and bytes. */
    static class FilePart {
        final String name;
        final String filename;
        final byte[] data;

        FilePart(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }
}
