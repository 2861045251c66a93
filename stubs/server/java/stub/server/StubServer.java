// Stand-in for the app's backend servers, which cannot be had here: answers the app's rewritten requests on 127.0.0.1.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves {@code <method> /<host>/<path>?<query>}: dispatches on host, then on method and path, and sends
 * the endpoint's whole answer. Each host checks its own keys and wraps answers in its own shape.
 * Requests are handled one at a time on the server's own thread, so the handlers' state needs no locks.
 */
public final class StubServer {

    /** One endpoint: takes the request, returns the whole response JSON or throws an ApiError. */
    interface Endpoint {
        JsonObject call(Request request) throws ApiError;
    }

    /** A request as the endpoints see it: the query keeps repeated keys in order. */
    static final class Request {
        final Map<String, List<String>> query;
        final Headers headers;
        final String body;

        Request(Map<String, List<String>> query, Headers headers, String body) {
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** All values of a query key, in order. */
        List<String> params(String key) {
            return query.getOrDefault(key, List.of());
        }

        /** The first value of a query key, "" when missing. */
        String param(String key) {
            List<String> values = params(key);
            return values.isEmpty() ? "" : values.get(0);
        }

        /** An int query value, the fallback when missing or empty. */
        int intParam(String key, int fallback) {
            String value = param(key);
            return value.isEmpty() ? fallback : Integer.parseInt(value.trim());
        }

        String header(String key) {
            String value = headers.getFirst(key);
            return value == null ? "" : value;
        }
    }

    /** An error answered as {"code":code,"msg":msg,"data":null} with HTTP status status. */
    static final class ApiError extends Exception {
        final int status;
        final int code;

        ApiError(int code, String msg) {
            this(200, code, msg);
        }

        private ApiError(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }

        static ApiError notFound() {
            return new ApiError(404, 404, "no such endpoint");
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    /** host -> ("METHOD path" -> endpoint), the path without its leading slash. */
    private final Map<String, Map<String, Endpoint>> hosts = new HashMap<>();

    private final ZbApi zbApi;
    private final UserApi userApi;
    private RecipeApi recipe;
    private BellsHost bells;
    private IdiomHost idiom;
    private TurntableHost turntable;

    private StubServer(HttpServer http, ZbApi zbApi, UserApi userApi) {
        this.http = http;
        this.zbApi = zbApi;
        this.userApi = userApi;
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        // Read the data before binding the port.
        UserApi userApi = new UserApi(readData("user_api.json"));
        PetDict petDict = new PetDict(readData("pet_dict.json"));
        PetBang petBang = new PetBang(readData("pet_bang.json"));
        Dataoke dataoke = new Dataoke(readData("dataoke.json"));
        Wallpaper360 wallpaper = new Wallpaper360(readData("wallpaper_360.json"));
        ZbApi zbApi = new ZbApi(readData("zb_api.json"));
        SampleBackend sampleBackend = new SampleBackend(readData("sample_backend.json"));
        InvitationHost invitation = new InvitationHost(readData("invitation.json"));
        SleepContent sleep = new SleepContent(readData("sleep_content.json"));
        RecipeApi recipe = new RecipeApi(readData("recipe_api.json"), userApi);
        NewsHost news = new NewsHost(readData("news.json"));
        AlmanacHost almanac = new AlmanacHost(readData("almanac.json"));
        ClothesHost clothes = new ClothesHost(readData("clothes.json"));
        BellsHost bells = new BellsHost(readData("bells.json"));
        IdiomHost idiom = new IdiomHost(readData("idiom.json"), userApi);
        TurntableHost turntable = new TurntableHost(readData("turntable.json"), userApi);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http, zbApi, userApi);
        server.recipe = recipe;
        server.idiom = idiom;
        server.turntable = turntable;
        server.hosts.put("user.api.host.example", new HashMap<>(userApi.routes()));
        server.hosts.get("user.api.host.example").putAll(bells.routes());
        server.bells = bells;
        server.hosts.put("api.petdict.com", petDict.routes());
        server.hosts.put("api.petbang.com", petBang.routes());
        server.hosts.put("openapi.dataoke.com", dataoke.routes());
        server.hosts.put("cdn.apc.360.cn", wallpaper.categoryRoutes());
        server.hosts.put("wallpaper.apc.360.cn", wallpaper.wallpaperRoutes());
        server.hosts.put("zb.api.host.example", zbApi.routes());
        server.hosts.put("user.api.sample-backend.example", sampleBackend.routes());
        server.hosts.put("user.api.service.example", invitation.routes());
        server.hosts.put("sleep.content.example", sleep.routes());
        server.hosts.put("recipe.api.host.example", recipe.routes());
        server.hosts.put("config-service.example", news.configRoutes());
        server.hosts.put("feed-service.example", news.feedRoutes());
        server.hosts.put("almanac.api.example", almanac.routes());
        server.hosts.put("clothes.api.host.example", clothes.routes());
        server.hosts.put("user.api.server.example", idiom.routes());
        server.hosts.put("user.api.turntable.example", turntable.routes());
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** Has the navigation config name these tabs (title -> route path, in order) instead of user_api.json's. */
    public void setTabs(Map<String, String> pathsByTitle) {
        userApi.setTabs(pathsByTitle);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Copies of the orders that the ZB host has booked, oldest first. */
    public List<JsonObject> zbOrders() {
        List<JsonObject> copies = new ArrayList<>();
        zbApi.orders.forEach(order -> copies.add(order.deepCopy()));
        return copies;
    }

    /** The coins that the recipe host has booked for the user signed in with the token. */
    public int recipeCoins(String token) {
        return recipe.coins.getOrDefault(token, 0);
    }

    /** The coins that the idiom host has booked for the user of that id. */
    public int idiomCoins(String userId) {
        return idiom.coins.getOrDefault(userId, 0);
    }

    /** Copies of the finishes that the idiom host was sent, oldest first. */
    public List<JsonObject> idiomFinishes() {
        List<JsonObject> copies = new ArrayList<>();
        idiom.finishes.forEach(finish -> copies.add(finish.deepCopy()));
        return copies;
    }

    /** The coins that the prize wheels have booked for the user signed in with the token. */
    public int turntableCoins(String token) {
        return turntable.coins.getOrDefault(token, 0);
    }

    /** The invite code that the user signed in with the token has booked at the user host, "" when none. */
    public String inviteCode(String token) {
        return userApi.inviteCode(token);
    }

    /** The coins the user host has awarded to the user signed in with the token. */
    public int coins(String token) {
        return userApi.coins(token);
    }

    /** The coins the user host's earn-health calls have paid the user signed in with the token. */
    public int healthCoins(String token) {
        return userApi.healthCoins(token);
    }

    /** Whether the user host knows the token as a signed-in user's. */
    public boolean knowsToken(String token) {
        return userApi.knows(token);
    }

    /** The suggestions that the user signed in with the token has sent, oldest first. */
    public List<String> suggestions(String token) {
        return userApi.suggestions(token);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String method = ex.getRequestMethod();
            String[] parts = ex.getRequestURI().getPath().split("/", 3); // "", host, path
            Map<String, Endpoint> routes = parts.length == 3 ? hosts.get(parts[1]) : null;
            Endpoint endpoint = routes == null ? null : routes.get(method + " " + parts[2]);
            try {
                if (endpoint == null && method.equals("GET") && parts.length == 3 && WEB_HOSTS.contains(parts[1])) {
                    sendPage(ex, parts[1] + "/" + parts[2]);
                    return;
                }
                if (endpoint == null && method.equals("GET") && parts.length == 3 && parts[1].equals(BellsHost.RING_HOST)
                        && bells.ring(parts[2]) != null) {
                    sendBytes(ex, "audio/mpeg", bells.ring(parts[2]));
                    return;
                }
                if (endpoint == null) {
                    throw ApiError.notFound();
                }
                Request request = new Request(query(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders(), body);
                send(ex, 200, endpoint.call(request));
            } catch (ApiError e) {
                send(ex, e.status, error(e.code, e.getMessage()));
            } catch (NumberFormatException e) {
                send(ex, 200, error(400, "not a number: " + e.getMessage()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 200, error(500, "server error"));
            }
        } finally {
            ex.close();
        }
    }

    /** Parses a raw query into key -> values, repeated keys in order, values URL-decoded as UTF-8. */
    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text; // a broken %-escape stays as sent
        }
    }

    /** The hosts of the app's web pages: each path answers a plain page that names it. */
    private static final List<String> WEB_HOSTS = List.of("user.webapp.example", "web.example", "portal.example",
            "user.cardapp.example", "user.debris.example");

    private static void sendPage(HttpExchange ex, String page) throws IOException {
        sendBytes(ex, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page
                + "</title></head><body><h1>" + page + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** {"code":code,"msg":msg,"data":data}. */
    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data);
        envelope.addProperty("time", System.currentTimeMillis() / 1000);
        return envelope;
    }

    static JsonObject error(int code, String msg) {
        return envelope(code, msg, JsonNull.INSTANCE);
    }

    /** At most count items from index from on (0-based); empty past the end. */
    static <T> List<T> slice(List<T> items, int from, int count) {
        int start = Math.min(Math.max(from, 0), items.size());
        return items.subList(start, Math.min(items.size(), start + Math.max(count, 0)));
    }

    /** Page page (1-based) of size items. */
    static <T> List<T> page(List<T> items, int page, int size) {
        return page < 1 ? List.of() : slice(items, (int) Math.min(Integer.MAX_VALUE, (long) (page - 1) * size), size);
    }

    /** Copies of the given keys of each object, as an array. */
    static JsonArray array(List<JsonObject> items, String... keys) {
        JsonArray array = new JsonArray();
        items.forEach(item -> array.add(pick(item, keys)));
        return array;
    }

    /** A copy of the given keys of an object. */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            copy.add(key, from.get(key).deepCopy());
        }
        return copy;
    }

    /** Wraps routes so that each refuses requests whose {@code source} header is not the given key. */
    static Map<String, Endpoint> sourceKeyed(String key, Map<String, Endpoint> routes) {
        Map<String, Endpoint> keyed = new HashMap<>();
        routes.forEach((path, endpoint) -> keyed.put(path, request -> {
            if (!key.equals(request.header("source"))) {
                throw new ApiError(401, "source key invalid");
            }
            return endpoint.call(request);
        }));
        return keyed;
    }

    /** The objects of a JSON array field. */
    static List<JsonObject> objects(JsonObject parent, String key) {
        List<JsonObject> list = new ArrayList<>();
        parent.getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static void send(HttpExchange ex, int status, JsonObject answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    static String md5(String text) {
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

    /** The JSON object body of a request whose sign header is md5(body + its length). */
    static JsonObject signedBody(Request request) throws ApiError {
        if (!md5(request.body + request.body.length()).equals(request.header("sign"))) {
            throw new ApiError(403, "sign error");
        }
        try {
            return JsonParser.parseString(request.body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, "body is not a JSON object");
        }
    }

    /** A string field of a JSON object, "" when missing or not a plain value. */
    static String string(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /** An int field of a JSON object, 0 when missing or not a plain value. */
    static int integer(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsInt() : 0;
    }
}
