package stub.server;

import static stub.server.StubServer.envelope;
import static stub.server.StubServer.integer;
import static stub.server.StubServer.objects;
import static stub.server.StubServer.signedBody;
import static stub.server.StubServer.string;

import com.google.gson.JsonObject;

import stub.server.StubServer.ApiError;
import stub.server.StubServer.Endpoint;
import stub.server.StubServer.Request;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * user.api.turntable.example (app.turntable.api.GameApi), data in turntable.json: the prize wheel ("game") and
 * the bigger wheel ("bigger"). Signed getParams bodies of users signed in at the user host. The view calls answer
 * the wheel's awards and rates, the user's balance and the spins left today; the finish calls book the chosen
 * award (amount × multiple + addition_coin) into the user's balance and count the spin. coin_status 0 booked,
 * -1 an award the wheel has no rate for, -3 no spins left today (nothing booked).
 */
final class TurntableHost {

    private final JsonObject data;
    private final UserApi users;
    /** token -> coins booked on this host, both wheels together. */
    final Map<String, Integer> coins = new HashMap<>();
    /** "wheel/date/token" -> spins booked that day. */
    private final Map<String, Integer> spins = new HashMap<>();

    TurntableHost(JsonObject data, UserApi users) {
        this.data = data;
        this.users = users;
    }

    Map<String, Endpoint> routes() {
        Map<String, Endpoint> routes = new HashMap<>();
        routes.put("POST game/turnTableView", r -> view(r, "game"));
        routes.put("POST game/turnTable", r -> finish(r, "game"));
        routes.put("POST bigger/turnTableView", r -> view(r, "bigger"));
        routes.put("POST bigger/turnTableComplete", r -> finish(r, "bigger"));
        return routes;
    }

    private JsonObject view(Request r, String wheel) throws ApiError {
        String token = token(signedBody(r));
        JsonObject config = data.getAsJsonObject(wheel);
        JsonObject value = new JsonObject();
        value.addProperty("account_balance", String.valueOf(coins.getOrDefault(token, 0)));
        value.addProperty("balance_count", left(wheel, token));
        value.addProperty("content", config.get("content").getAsString());
        value.add("rate", config.get("rate").deepCopy());
        if (wheel.equals("game")) {
            for (String key : new String[]{"error_rate", "is_coin", "multiple", "inspire_error_rate"}) {
                value.add(key, config.get(key));
            }
        }
        return busData(value);
    }

    private JsonObject finish(Request r, String wheel) throws ApiError {
        JsonObject body = signedBody(r);
        String token = token(body);
        int additionCoin = integer(body, "addition_coin");
        if (integer(body, "request_time") != integer(body, "user_id") + additionCoin + integer(body, "app_id") + 100) {
            throw new ApiError(403, "request_time does not match");
        }
        JsonObject config = data.getAsJsonObject(wheel);
        JsonObject award = objects(config, "rate").stream()
                .filter(a -> a.get("id").getAsInt() == integer(body, "id") && a.get("rate").getAsInt() > 0)
                .findFirst().orElse(null);
        int status;
        int reward = 0;
        if (left(wheel, token) <= 0) {
            status = -3;
        } else if (award == null) {
            status = -1;
        } else {
            status = 0;
            reward = award.get("amount").getAsInt() * Math.max(1, integer(body, "multiple")) + additionCoin;
            coins.merge(token, reward, Integer::sum);
            spins.merge(key(wheel, token), 1, Integer::sum);
        }
        JsonObject result = new JsonObject();
        result.addProperty("account_balance", String.valueOf(coins.getOrDefault(token, 0)));
        result.addProperty("balance_count", left(wheel, token));
        result.addProperty("balance_multiple", Math.max(1, integer(body, "multiple")));
        result.add("inspire_multiple", config.get("multiple"));
        result.add("is_coin", config.get("is_coin"));
        result.addProperty("reward", String.valueOf(reward));
        result.addProperty("coin_status", status);
        return busData(result);
    }

    private String token(JsonObject body) throws ApiError {
        String token = string(body, "token");
        if (!users.knows(token)) {
            throw new ApiError(401, "token invalid");
        }
        return token;
    }

    private int left(String wheel, String token) {
        return data.getAsJsonObject(wheel).get("daily_spins").getAsInt() - spins.getOrDefault(key(wheel, token), 0);
    }

    private static String key(String wheel, String token) {
        return wheel + "/" + LocalDate.now() + "/" + token;
    }

    private static JsonObject busData(JsonObject busData) {
        JsonObject wrapped = new JsonObject();
        wrapped.add("busData", busData);
        return envelope(200, "success", wrapped);
    }
}
