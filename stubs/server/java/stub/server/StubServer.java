// Stand-in for the app's backend servers, which cannot be had here: answers the app's rewritten requests on 127.0.0.1.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves {@code POST /<host>/<path>} with a JSON body: checks the {@code sign} header, dispatches on
 * host then path and wraps the payload as {@code {"code":200,"msg":"success","data":{"busData":...}}}.
 * Requests are handled one at a time on the server's own thread, so the handlers' state needs no locks.
 */
public final class StubServer {

    /** One endpoint: takes the request body, returns the busData payload or throws an ApiError. */
    interface Endpoint {
        JsonElement call(JsonObject body) throws ApiError;
    }

    /** An error answered as {"code":code,"msg":msg,"data":null}. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    /** host -> (path without leading slash -> endpoint). */
    private final Map<String, Map<String, Endpoint>> hosts = new HashMap<>();

    private StubServer(HttpServer http) {
        this.http = http;
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        UserApi userApi = new UserApi(readData("user_api.json")); // read before binding the port
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http);
        server.hosts.put("user.api.host.example", userApi.routes());
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String[] parts = ex.getRequestURI().getPath().split("/", 3); // "", host, path
            Map<String, Endpoint> routes = parts.length == 3 ? hosts.get(parts[1]) : null;
            Endpoint endpoint = routes == null ? null : routes.get(parts[2]);
            if (endpoint == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, error(404, "no such endpoint"));
            } else if (!md5(body + body.length()).equals(ex.getRequestHeaders().getFirst("sign"))) {
                send(ex, 200, error(403, "sign error"));
            } else {
                send(ex, 200, answer(endpoint, body));
            }
        } finally {
            ex.close();
        }
    }

    private static JsonObject answer(Endpoint endpoint, String body) {
        JsonObject request;
        try {
            request = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return error(400, "body is not a JSON object");
        }
        try {
            JsonObject data = new JsonObject();
            data.add("busData", endpoint.call(request));
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "success");
            envelope.add("data", data);
            return envelope;
        } catch (ApiError e) {
            return error(e.code, e.getMessage());
        } catch (NumberFormatException e) {
            return error(400, "not a number: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return error(500, "server error");
        }
    }

    private static JsonObject error(int code, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", JsonNull.INSTANCE);
        return envelope;
    }

    private static void send(HttpExchange ex, int status, JsonObject envelope) throws IOException {
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads a data file from -Dstub.server.data (default stubs/server/data), else from the class path. */
    private static JsonObject readData(String name) throws IOException {
        Path file = Paths.get(System.getProperty("stub.server.data", "stubs/server/data"), name);
        if (Files.isRegularFile(file)) {
            return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        }
        try (InputStream in = StubServer.class.getResourceAsStream("data/" + name)) {
            if (in == null) {
                throw new FileNotFoundException(file.toAbsolutePath().toString());
            }
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A string field of a request body, "" when missing or not a plain value. */
    static String string(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /** An int field of a request body, 0 when missing or not a plain value. */
    static int integer(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsInt() : 0;
    }
}
