// Stand-in for the almanac host of the joke home's header (almanac.api.example), which cannot be had here.
package stub.server;

import static stub.server.StubServer.objects;

import com.google.gson.JsonObject;
import stub.server.StubServer.ApiError;
import stub.server.StubServer.Endpoint;
import stub.server.StubServer.Request;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;

/**
 * GET laohuangli/d?date=yyyy-MM-dd answers {"error_code":0,"reason":"Success","result":{...}}: the day's entry of
 * almanac.json's cycle (the entries repeat day after day from the cycle's first date), with the date as yangli.
 */
final class AlmanacHost {

    private final LocalDate start;
    private final List<JsonObject> days;

    AlmanacHost(JsonObject data) {
        start = LocalDate.parse(data.get("start").getAsString());
        days = objects(data, "days");
    }

    Map<String, Endpoint> routes() {
        return Map.of("GET laohuangli/d", this::day);
    }

    private JsonObject day(Request request) throws ApiError {
        LocalDate date;
        try {
            date = LocalDate.parse(request.param("date"));
        } catch (DateTimeParseException | NullPointerException e) {
            throw new ApiError(400, "date yyyy-MM-dd required");
        }
        int index = Math.floorMod(date.toEpochDay() - start.toEpochDay(), days.size());
        JsonObject result = days.get(index).deepCopy();
        result.addProperty("id", String.valueOf(date.toEpochDay()));
        result.addProperty("yangli", date.toString());
        result.addProperty("xingqi", "");
        JsonObject answer = new JsonObject();
        answer.addProperty("error_code", 0);
        answer.addProperty("reason", "Success");
        answer.add("result", result);
        return answer;
    }
}
