/*
 * Stand-in for the quiz app's API server (not served anywhere): a small local HTTP server
 * that hands out API keys and serves the chapters and questions of api-data.json under /api/v1/.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiServer {
    private static final String BASE = "/api/v1/";

    private final HttpServer server;
    private final JsonArray chapters;
    private final JsonArray questions;
    private final Set<String> keys = ConcurrentHashMap.newKeySet();

    private ApiServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.chapters = data.getAsJsonArray("chapters");
        this.questions = data.getAsJsonArray("questions");
    }

    public static ApiServer start(int port) throws IOException {
        JsonObject data;
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/api-data.json")) {
            if (in == null) {
                throw new IOException("resource /apiserver/api-data.json not found");
            }
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final ApiServer api = new ApiServer(server, data);
        server.createContext("/", exchange -> {
            try {
                send(exchange, 200, api.handle(exchange));
            } catch (HttpError e) {
                send(exchange, e.status, error(e.getMessage()));
            } catch (RuntimeException e) {
                send(exchange, 500, error("internal error"));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return api;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server stand-in on http://127.0.0.1:" + api.port() + BASE);
    }

    private JsonObject handle(HttpExchange ex) throws IOException, HttpError {
        Headers headers = ex.getRequestHeaders();
        if (isEmpty(headers.getFirst("X-TOKEN")) || isEmpty(headers.getFirst("APP-PACKAGE"))) {
            throw new HttpError(401, "missing X-TOKEN or APP-PACKAGE header");
        }
        String path = ex.getRequestURI().getPath();
        String rest = path.startsWith(BASE) ? path.substring(BASE.length()) : "";
        String method = ex.getRequestMethod();
        JsonObject body = new JsonObject();
        if (rest.equals("first-request")) {
            if (!method.equals("POST")) {
                throw new HttpError(405, "use POST");
            }
            if (isEmpty(formField(ex.getRequestBody(), "here"))) {
                throw new HttpError(400, "missing field 'here'");
            }
            String key = UUID.randomUUID().toString().replace("-", ""); // from SecureRandom
            keys.add(key);
            body.addProperty("key", key);
            return body;
        }
        boolean many = rest.startsWith("questions-by-chapters/");
        if (!rest.equals("chapters") && !rest.startsWith("questions/") && !many) {
            throw new HttpError(404, "not found");
        }
        if (!method.equals("GET")) {
            throw new HttpError(405, "use GET");
        }
        String key = headers.getFirst("API-KEY");
        if (key == null || !keys.contains(key)) {
            throw new HttpError(401, "unknown API-KEY");
        }
        if (rest.equals("chapters")) {
            body.add("chapters", chapters);
            return body;
        }
        String ids = rest.substring(rest.indexOf('/') + 1);
        if (!ids.matches(many ? "\\d{1,9}(,\\d{1,9})*" : "\\d{1,9}")) {
            throw new HttpError(400, "bad chapter id: " + ids);
        }
        Set<Integer> wanted = new HashSet<Integer>();
        for (String id : ids.split(",")) {
            wanted.add(Integer.valueOf(id));
        }
        JsonArray found = new JsonArray();
        for (JsonElement q : questions) {
            if (wanted.contains(q.getAsJsonObject().get("score").getAsInt())) {
                found.add(q);
            }
        }
        body.add("questions", found);
        body.addProperty("questionCount", found.size());
        return body;
    }

    private static final class HttpError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Value of one field of a form-encoded request body, or null. */
    private static String formField(InputStream in, String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                try {
                    return URLDecoder.decode(kv[1], "UTF-8");
                } catch (IllegalArgumentException e) {
                    return null; // bad %-escape
                }
            }
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes); // closed with the exchange
    }
}
