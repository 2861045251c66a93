// Stand-in for the app's backend servers, which cannot be had here: the recipe backend
// recipe.api.host.example (the address is ours).
package stub.server;

import static stub.server.StubServer.envelope;
import static stub.server.StubServer.integer;
import static stub.server.StubServer.objects;
import static stub.server.StubServer.page;
import static stub.server.StubServer.signedBody;
import static stub.server.StubServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.server.StubServer.ApiError;
import stub.server.StubServer.Endpoint;
import stub.server.StubServer.Request;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Signed POST bodies (getParams), answers {"code":200,"msg":"success","data":{"busData":...}} from
 * recipe_api.json: the categories; recipes of a category (or matching a search title) page by page; the
 * video recipes; hot words; the classification; a recipe's details with its comments. For a user signed in
 * at the user host (the body's token): the wallet, the task center and the claim of a finished recommended
 * task, which books its coins once (the first-reading task is finished once a reading round is booked); the
 * reading-time reward's rule and its rounds, each paying its coins while the day's rounds last; the day's
 * sign-in and the new-user package, each paid once; the float window's setting.
 */
final class RecipeApi {

    private final JsonObject data;
    private final UserApi users;
    /** token -> coins booked; token -> recommended tasks already claimed. */
    final Map<String, Integer> coins = new HashMap<>();
    private final Map<String, Set<Integer>> claimed = new HashMap<>();
    /** token -> days signed in; tokens signed in today; tokens whose new-user package is paid. */
    private final Map<String, Integer> days = new HashMap<>();
    private final Set<String> signedToday = new HashSet<>();
    private final Set<String> packagePaid = new HashSet<>();
    /** token -> reading rounds paid. */
    private final Map<String, Integer> rounds = new HashMap<>();

    RecipeApi(JsonObject data, UserApi users) {
        this.data = data;
        this.users = users;
    }

    Map<String, Endpoint> routes() {
        Map<String, Endpoint> routes = new HashMap<>();
        routes.put("POST home", r -> busData(signedArray(r, data.get("categories"))));
        routes.put("POST category", r -> category(signedBody(r), false));
        routes.put("POST videoCategory", r -> category(signedBody(r), true));
        routes.put("POST hotSearch", r -> busData(signedArray(r, data.get("hot_search"))));
        routes.put("POST classify", this::classify);
        routes.put("POST details", this::details);
        routes.put("POST userInfo", this::userInfo);
        routes.put("POST taskCenter", r -> taskCenter(token(r), 0));
        routes.put("POST completeRecommendTask", this::complete);
        routes.put("POST awardRules", r -> reading(token(r), 0, 0));
        routes.put("POST reportAward", this::reportAward);
        routes.put("POST signInfo", this::signIn);
        routes.put("POST newUserPackage", r -> newUserPackage(token(r)));
        routes.put("POST newUserGetPackage", this::newUserGetPackage);
        routes.put("POST windowFloat", r -> {
            signedBody(r);
            return busData(data.get("float_window").deepCopy());
        });
        return routes;
    }

    private static JsonObject busData(JsonElement busData) {
        JsonObject wrapped = new JsonObject();
        wrapped.add("busData", busData);
        return envelope(200, "success", wrapped);
    }

    private static JsonArray objectsArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(i -> array.add(i.deepCopy()));
        return array;
    }

    private static JsonElement signedArray(Request r, JsonElement array) throws ApiError {
        signedBody(r);
        return array.deepCopy();
    }

    /** A page of a category's recipes, or of those whose title holds the search title (isRecommend when none does). */
    private JsonObject category(JsonObject body, boolean video) {
        String title = string(body, "title");
        int categoryId = integer(body, "categoryId");
        List<JsonObject> matching = objects(data, "recipes").stream()
                .filter(x -> !video || x.get("video").getAsBoolean())
                .filter(x -> categoryId == 0 || x.get("categoryId").getAsInt() == categoryId)
                .filter(x -> title.isEmpty() || x.get("title").getAsString().contains(title))
                .collect(Collectors.toList());
        JsonObject answer = new JsonObject();
        answer.addProperty("isRecommend", !title.isEmpty() && matching.isEmpty());
        StringBuilder tags = new StringBuilder("试试搜索：");
        data.getAsJsonArray("recommend_tags").forEach(t -> tags.append("<font color='#FF6600'>").append(t.getAsString()).append("</font> "));
        answer.addProperty("recommendTag", tags.toString().trim());
        answer.add("busData", objectsArray(page(matching, Math.max(1, integer(body, "page")), data.get("page_size").getAsInt())));
        return envelope(200, "success", answer);
    }

    private JsonObject classify(Request r) throws ApiError {
        signedBody(r);
        JsonArray cuisines = new JsonArray();
        for (JsonObject cuisine : objects(data, "classify")) {
            JsonObject c = new JsonObject();
            c.add("name", cuisine.get("name"));
            c.add("alias", cuisine.get("alias"));
            JsonArray children = new JsonArray();
            cuisine.getAsJsonArray("children").forEach(n -> {
                JsonObject child = new JsonObject();
                child.add("name", n);
                children.add(child);
            });
            c.add("children", children);
            cuisines.add(c);
        }
        return busData(cuisines);
    }

    private JsonObject details(Request r) throws ApiError {
        int id = integer(signedBody(r), "id");
        JsonObject recipe = objects(data, "recipes").stream().filter(x -> x.get("id").getAsInt() == id).findFirst()
                .orElseThrow(() -> new ApiError(404, "no recipe " + id)).deepCopy();
        JsonElement comments = data.getAsJsonObject("comments").get(String.valueOf(id));
        recipe.add("comments", comments == null ? new JsonArray() : comments.deepCopy());
        return busData(recipe);
    }

    private String token(Request r) throws ApiError {
        String token = string(signedBody(r), "token");
        if (!users.knows(token)) {
            throw new ApiError(401, "token invalid");
        }
        return token;
    }

    private JsonObject userInfo(Request r) throws ApiError {
        int booked = coins.getOrDefault(token(r), 0);
        JsonObject wallet = new JsonObject();
        wallet.addProperty("coins", booked);
        wallet.addProperty("balance", String.format("%.2f", booked / data.get("coins_per_yuan").getAsDouble()));
        return busData(wallet);
    }

    /** Whether the user has finished a recommended task: its data says so, or it is done by reading and a round is booked. */
    private boolean finished(String token, JsonObject task) {
        return task.get("has_complete").getAsBoolean()
                || task.has("done_by") && task.get("done_by").getAsString().equals("reading") && rounds.getOrDefault(token, 0) > 0;
    }

    /** The task center as the user sees it: a finished task stays finished once claimed (a second claim answers -3). */
    private JsonObject taskCenter(String token, int coinStatus) {
        JsonObject tasks = data.getAsJsonObject("tasks").deepCopy();
        tasks.getAsJsonArray("recommend").forEach(t -> {
            JsonObject task = t.getAsJsonObject();
            task.addProperty("recommend_txt", task.get("coins").getAsInt() + "金币");
            task.addProperty("has_complete", finished(token, task));
        });
        tasks.addProperty("coin_status", coinStatus);
        return busData(tasks);
    }

    /** Signs the user in for today, paying the day's coins once: days signed so far, and whether this call signed. */
    private JsonObject signIn(Request r) throws ApiError {
        String token = token(r);
        boolean signed = signedToday.add(token);
        if (signed) {
            days.merge(token, 1, Integer::sum);
            coins.merge(token, data.get("sign_coins").getAsInt(), Integer::sum);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("days", days.get(token));
        answer.addProperty("signed", signed);
        return busData(answer);
    }

    private JsonObject newUserPackage(String token) {
        JsonObject answer = new JsonObject();
        answer.addProperty("has_package", !packagePaid.contains(token));
        return busData(answer);
    }

    /** Pays the new-user package once: its coins, 0 when already paid. */
    private JsonObject newUserGetPackage(Request r) throws ApiError {
        String token = token(r);
        int paid = packagePaid.add(token) ? data.get("new_user_coins").getAsInt() : 0;
        coins.merge(token, paid, Integer::sum);
        JsonObject answer = new JsonObject();
        answer.addProperty("coins", paid);
        return busData(answer);
    }

    /** The reading rule as the user stands: seconds a round takes, whether a round still pays. */
    private JsonObject reading(String token, int coinStatus, int amount) {
        JsonObject rule = data.getAsJsonObject("reading");
        JsonObject answer = new JsonObject();
        answer.addProperty("browse_time", rule.get("seconds").getAsInt());
        answer.addProperty("has_next", rounds.getOrDefault(token, 0) < rule.get("rounds").getAsInt());
        answer.addProperty("coin_status", coinStatus);
        answer.addProperty("amount", amount);
        return busData(answer);
    }

    /** Pays a finished reading round's coins while the day's rounds last (1), else answers -3. */
    private JsonObject reportAward(Request r) throws ApiError {
        String token = token(r);
        JsonObject rule = data.getAsJsonObject("reading");
        if (rounds.getOrDefault(token, 0) >= rule.get("rounds").getAsInt()) {
            return reading(token, -3, 0);
        }
        rounds.merge(token, 1, Integer::sum);
        coins.merge(token, rule.get("coins").getAsInt(), Integer::sum);
        return reading(token, 1, rule.get("coins").getAsInt());
    }

    /** Books a finished recommended task's coins once: 1 booked, -3 already claimed, -1 no such finished task. */
    private JsonObject complete(Request r) throws ApiError {
        String token = token(r);
        int index = integer(signedBody(r), "index");
        JsonObject task = objects(data.getAsJsonObject("tasks"), "recommend").stream()
                .filter(t -> t.get("index").getAsInt() == index && finished(token, t))
                .findFirst().orElse(null);
        if (task == null) {
            return taskCenter(token, -1);
        }
        if (!claimed.computeIfAbsent(token, t -> new HashSet<>()).add(index)) {
            return taskCenter(token, -3);
        }
        coins.merge(token, task.get("coins").getAsInt(), Integer::sum);
        return taskCenter(token, 1);
    }
}
