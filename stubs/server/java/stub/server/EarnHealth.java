package stub.server;

import static stub.server.StubServer.integer;
import static stub.server.StubServer.md5;
import static stub.server.StubServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.server.StubServer.ApiError;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The earn-health calls of the user host (the address is ours): each signed-in user's cups of water, meals and
 * sports of the day, from the rules in user_api.json's {@code health}. A report is paid once it proves
 * {@code ecpmsign = md5(addition_coin + user_id + app_id + user_id)} and {@code request_time = user_id + addition_coin
 * + app_id + 100}; the coins go to the user's earn-health balance.
 */
final class EarnHealth {

    /** A user's records of one day. */
    private static final class Day {
        final LocalDate date = LocalDate.now();
        /** The times ("HH:mm") of the day's cups, oldest first. */
        final List<String> cups = new ArrayList<>();
        final Set<String> meals = new HashSet<>();
        /** sport id -> start time (s); a finished sport stays until it is claimed. */
        final Map<String, Long> started = new HashMap<>();
        final Set<String> sportsClaimed = new HashSet<>();
    }

    private final JsonObject rules;
    /** user id -> the coins earn-health has paid the user. */
    private final Map<String, Integer> coins = new HashMap<>();
    private final Map<String, Day> days = new HashMap<>();
    /** user id -> the dates on which the user drank. */
    private final Map<String, Set<LocalDate>> drinkDates = new HashMap<>();

    EarnHealth(JsonObject rules) {
        this.rules = rules;
    }

    /** The coins earn-health has paid the user. */
    int coins(String userId) {
        return coins.getOrDefault(userId, 0);
    }

    private Day day(String userId) {
        Day day = days.get(userId);
        if (day == null || !day.date.equals(LocalDate.now())) {
            day = new Day();
            days.put(userId, day);
        }
        return day;
    }

    /** The user's day as HealthViewData's busData. */
    JsonElement data(String userId) {
        Day day = day(userId);
        JsonObject out = new JsonObject();
        out.add("drink", drink(userId, day));
        JsonObject eat = new JsonObject();
        String now = currentMeal();
        for (JsonElement e : rules.getAsJsonArray("meals")) {
            JsonObject meal = e.getAsJsonObject();
            String id = string(meal, "id");
            JsonObject m = new JsonObject();
            m.addProperty("status", day.meals.contains(id) ? 1 : id.equals(now) ? 2 : id.compareTo(now) < 0 ? 4 : 3);
            m.addProperty("id", id);
            m.addProperty("amount", string(meal, "amount"));
            m.addProperty("is_coin", 1);
            eat.add(string(meal, "name"), m);
        }
        out.add("eat", eat);
        JsonObject can = new JsonObject();
        can.addProperty("can", !day.meals.contains(now));
        can.addProperty("id", now);
        out.add("eat_can", can);
        JsonObject sport = new JsonObject();
        long time = System.currentTimeMillis() / 1000;
        for (JsonElement e : rules.getAsJsonArray("sports")) {
            JsonObject rule = e.getAsJsonObject();
            String id = string(rule, "id");
            Long start = day.started.get(id);
            JsonObject s = new JsonObject();
            s.addProperty("status", day.sportsClaimed.contains(id) ? 2 : start == null ? 0
                    : time < start + integer(rule, "seconds") ? 1 : 3);
            s.addProperty("id", id);
            s.addProperty("inspire_multiple", integer(rule, "inspire_multiple"));
            s.addProperty("time_start", start == null ? 0 : start);
            s.addProperty("can_complete_time", start == null ? 0 : start + integer(rule, "seconds"));
            sport.add(string(rule, "name"), s);
        }
        out.add("sport", sport);
        return out;
    }

    private JsonObject drink(String userId, Day day) {
        JsonObject rule = rules.getAsJsonObject("drink");
        Set<LocalDate> dates = drinkDates.getOrDefault(userId, Set.of());
        LocalDate d = LocalDate.now().minusDays(1);
        int streak = 1;
        while (dates.contains(d)) {
            streak++;
            d = d.minusDays(1);
        }
        JsonObject drink = new JsonObject();
        drink.addProperty("continuity_day", streak);
        drink.addProperty("count", day.cups.size());
        drink.addProperty("target", integer(rule, "target"));
        JsonArray history = new JsonArray();
        for (int i = 0; i < day.cups.size(); i++) {
            JsonObject record = new JsonObject();
            record.addProperty("name", "第" + (i + 1) + "杯");
            record.addProperty("time", day.cups.get(i));
            history.add(record);
        }
        drink.add("history", history);
        drink.addProperty("is_coin", 1);
        drink.addProperty("amount", string(rule, "amount"));
        drink.addProperty("inspire_multiple", integer(rule, "inspire_multiple"));
        drink.addProperty("inspire_error_rate", integer(rule, "inspire_error_rate"));
        return drink;
    }

    /** The id of the meal whose window holds the time now: the last one that has begun. */
    private String currentMeal() {
        String now = LocalTime.now().toString().substring(0, 5);
        String id = "1";
        for (JsonElement e : rules.getAsJsonArray("meals")) {
            if (string(e.getAsJsonObject(), "from").compareTo(now) <= 0) {
                id = string(e.getAsJsonObject(), "id");
            }
        }
        return id;
    }

    private JsonObject find(String list, String id) {
        for (JsonElement e : rules.getAsJsonArray(list)) {
            if (string(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Books a report (body {@code type} drink, eat or sport with {@code action} start or end) and answers
     * ReportHealthData's busData: {@code coin_status} 0 booked, -1 not claimable now (unknown, not yet open, not
     * finished, another sport going on), -3 already claimed or the day's cups used up; {@code current} the report,
     * {@code next} the day after it.
     */
    JsonElement report(String userId, JsonObject body) throws ApiError {
        String appId = string(body, "app_id");
        int uid = integer(body, "user_id");
        int coin = integer(body, "addition_coin");
        if (!md5(coin + String.valueOf(uid) + appId + uid).equals(string(body, "ecpmsign"))
                || integer(body, "request_time") != uid + coin + Integer.parseInt(appId.isEmpty() ? "0" : appId) + 100) {
            throw new ApiError(403, "ecpmsign error");
        }
        Day day = day(userId);
        String type = string(body, "type");
        String id = string(body, "id");
        String action = string(body, "action");
        int multiple = Math.max(1, integer(body, "multiple"));
        int status;
        String amount = "0";
        int inspire = 1;
        if (type.equals("drink")) {
            JsonObject rule = rules.getAsJsonObject("drink");
            inspire = integer(rule, "inspire_multiple");
            if (day.cups.size() >= integer(rule, "target")) {
                status = -3;
            } else {
                day.cups.add(LocalTime.now().toString().substring(0, 5));
                drinkDates.computeIfAbsent(userId, k -> new HashSet<>()).add(day.date);
                amount = String.valueOf(Integer.parseInt(string(rule, "amount")) * multiple);
                status = 0;
            }
        } else if (type.equals("eat")) {
            JsonObject meal = find("meals", id);
            if (meal == null || id.compareTo(currentMeal()) > 0) {
                status = -1;
            } else if (!day.meals.add(id)) {
                status = -3;
            } else {
                amount = string(meal, "amount");
                status = 0;
            }
        } else if (type.equals("sport")) {
            JsonObject rule = find("sports", id);
            long time = System.currentTimeMillis() / 1000;
            inspire = rule == null ? 1 : integer(rule, "inspire_multiple");
            if (rule == null) {
                status = -1;
            } else if (day.sportsClaimed.contains(id)) {
                status = -3;
            } else if (action.equals("start")) {
                boolean busy = false;
                for (Map.Entry<String, Long> e : day.started.entrySet()) {
                    busy |= !day.sportsClaimed.contains(e.getKey()) && time < e.getValue() + integer(find("sports", e.getKey()), "seconds");
                }
                status = busy || day.started.containsKey(id) ? -1 : 0;
                if (status == 0) {
                    day.started.put(id, time);
                }
            } else if (action.equals("end") && day.started.containsKey(id) && time >= day.started.get(id) + integer(rule, "seconds")) {
                day.sportsClaimed.add(id);
                amount = String.valueOf(Integer.parseInt(string(rule, "amount")) * multiple);
                status = 0;
            } else {
                status = -1;
            }
        } else {
            status = -1;
        }
        if (status == 0 && !amount.equals("0")) {
            coins.merge(userId, Integer.parseInt(amount), Integer::sum);
        }
        JsonObject current = new JsonObject();
        current.addProperty("amount", amount);
        current.addProperty("inspire_multiple", inspire);
        current.addProperty("multiple_amount", amount);
        current.addProperty("is_coin", 1);
        current.addProperty("type", type);
        current.addProperty("id", id);
        current.addProperty("action", action);
        JsonObject out = new JsonObject();
        out.add("current", current);
        out.add("next", data(userId));
        out.addProperty("coin_status", status);
        return out;
    }
}
