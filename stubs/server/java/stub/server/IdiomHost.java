// Stand-in for the app's backend servers, which cannot be had here: the idiom game's host
// user.api.server.example (GameApi names its three calls).
package stub.server;

import static stub.server.StubServer.envelope;
import static stub.server.StubServer.integer;
import static stub.server.StubServer.objects;
import static stub.server.StubServer.signedBody;
import static stub.server.StubServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.server.StubServer.ApiError;
import stub.server.StubServer.Endpoint;
import stub.server.StubServer.Request;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The idiom quiz: each user's next word from the bank (`skin/caichengyu`, one a call, starting over after
 * the last); the day's view (`game/guessIdiomsView`: count left, balance, this question's amount, multiple
 * and error rate, by the app id's config); the finish (`game/guessIdioms`): checks `request_time`
 * (user id + addition_coin + app id + 100), counts the question, books a right answer's amount times the
 * multiple sent (at most the question's multiple), answers the counters and the next question.
 * coin_status: 0 booked, -1 the app id's rewards are not configured, -3 the day's questions are used up.
 */
final class IdiomHost {

    private final JsonObject data;
    private final UserApi users;
    /** user id -> coins booked; user id -> the next word's index; user id -> (day, questions answered). */
    final Map<String, Integer> coins = new HashMap<>();
    private final Map<String, Integer> cursor = new HashMap<>();
    private final Map<String, Map.Entry<LocalDate, Integer>> answered = new HashMap<>();
    /** Every finish the host was sent, in order. */
    final List<JsonObject> finishes = new ArrayList<>();

    IdiomHost(JsonObject data, UserApi users) {
        this.data = data;
        this.users = users;
    }

    Map<String, Endpoint> routes() {
        Map<String, Endpoint> routes = new HashMap<>();
        routes.put("POST skin/caichengyu", this::word);
        routes.put("POST game/guessIdiomsView", this::view);
        routes.put("POST game/guessIdioms", this::finish);
        return routes;
    }

    private static JsonObject busData(JsonElement busData) {
        JsonObject data = new JsonObject();
        data.add("busData", busData);
        return envelope(200, "success", data);
    }

    /** The signed-in user's id (the body's token must be a signed-in user's). */
    private String token(JsonObject body) throws ApiError {
        if (!users.knows(string(body, "token"))) {
            throw new ApiError(401, "token invalid");
        }
        return string(body, "user_id");
    }

    private JsonObject word(Request r) throws ApiError {
        String token = token(signedBody(r));
        List<JsonObject> bank = objects(data, "idioms");
        int index = cursor.merge(token, 1, Integer::sum) - 1;
        JsonObject idiom = bank.get(index % bank.size());
        JsonObject word = new JsonObject();
        for (String key : new String[]{"id", "word1", "word2", "option"}) {
            word.add(key, idiom.get(key).deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("word", word);
        answer.add("wordDetails", idiom.get("details").deepCopy());
        return busData(answer);
    }

    /** The app id's config, null when it has none. */
    private JsonObject config(JsonObject body) {
        JsonElement config = data.getAsJsonObject("apps").get(string(body, "app_id"));
        return config == null ? null : config.getAsJsonObject();
    }

    private int answeredToday(String token) {
        Map.Entry<LocalDate, Integer> day = answered.get(token);
        return day == null || !day.getKey().equals(LocalDate.now()) ? 0 : day.getValue();
    }

    private String balance(String token) {
        return String.valueOf(coins.getOrDefault(token, 0));
    }

    /** The question at an index of the day (the last one once the day is over). */
    private static JsonObject question(JsonObject config, int index) {
        JsonArray questions = config.getAsJsonArray("questions");
        return questions.get(Math.min(index, questions.size() - 1)).getAsJsonObject();
    }

    private static void putQuestion(JsonObject into, JsonObject config, JsonObject question, boolean amountAsString) {
        int multiple = question.get("inspire_multiple").getAsInt();
        int multipleAmount = Integer.parseInt(question.get("amount").getAsString()) * multiple;
        into.addProperty("amount", question.get("amount").getAsString());
        into.addProperty("inspire_multiple", multiple);
        into.addProperty("inspire_error_rate", config.get("inspire_error_rate").getAsInt());
        into.addProperty("is_coin", config.get("is_coin").getAsInt());
        if (amountAsString) {
            into.addProperty("multiple_amount", String.valueOf(multipleAmount));
        } else {
            into.addProperty("multiple_amount", multipleAmount);
        }
    }

    private void putDay(JsonObject into, JsonObject config, String token) {
        int max = config.get("max_count").getAsInt();
        into.addProperty("account_balance", balance(token));
        into.addProperty("content", config.get("content").getAsString());
        into.addProperty("max_count", max);
        into.add("show_amount", config.get("show_amount").deepCopy());
        into.addProperty("spare_count", Math.max(0, max - answeredToday(token)));
    }

    private JsonObject view(Request r) throws ApiError {
        JsonObject body = signedBody(r);
        String token = token(body);
        JsonObject config = config(body);
        if (config == null) {
            throw new ApiError(404, "未配置");
        }
        JsonObject answer = new JsonObject();
        putQuestion(answer, config, question(config, answeredToday(token)), false);
        putDay(answer, config, token);
        return busData(answer);
    }

    private JsonObject finish(Request r) throws ApiError {
        JsonObject body = signedBody(r);
        String token = token(body);
        int additionCoin = integer(body, "addition_coin");
        int appId = string(body, "app_id").isEmpty() ? 0 : Integer.parseInt(string(body, "app_id"));
        if (integer(body, "request_time") != integer(body, "user_id") + additionCoin + appId + 100) {
            throw new ApiError(403, "request_time invalid");
        }
        finishes.add(body.deepCopy());
        JsonObject config = config(body);
        if (config == null) {
            throw new ApiError(404, "未配置");
        }
        JsonObject answer = new JsonObject();
        int done = answeredToday(token);
        JsonObject current = question(config, done);
        int status;
        int booked = 0;
        if (!config.get("configured").getAsBoolean()) {
            status = -1;
        } else if (done >= config.get("max_count").getAsInt()) {
            status = -3;
        } else {
            status = 0;
            answered.put(token, Map.entry(LocalDate.now(), done + 1));
            if (integer(body, "correct") == 1) {
                int multiple = Math.max(1, Math.min(integer(body, "multiple"), current.get("inspire_multiple").getAsInt()));
                booked = Integer.parseInt(current.get("amount").getAsString()) * multiple;
                coins.merge(token, booked, Integer::sum);
            }
        }
        JsonObject currentAnswer = new JsonObject();
        putQuestion(currentAnswer, config, current, true);
        currentAnswer.addProperty("multiple_amount", String.valueOf(booked));
        currentAnswer.remove("inspire_error_rate");
        JsonObject next = new JsonObject();
        putQuestion(next, config, question(config, answeredToday(token)), false);
        answer.add("current", currentAnswer);
        answer.add("next", next);
        putDay(answer, config, token);
        answer.addProperty("coin_status", status);
        return busData(answer);
    }
}
