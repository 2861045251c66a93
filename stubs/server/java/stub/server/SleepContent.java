// Stand-in for the sleep content API (RetrofitManager1's host, sleep.content.example), which cannot be had here.
package stub.server;

import static stub.server.StubServer.objects;
import static stub.server.StubServer.page;
import static stub.server.StubServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stub.server.StubServer.ApiError;
import stub.server.StubServer.Endpoint;
import stub.server.StubServer.Request;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Music by group, articles by keyword and pictures, from sleep_content.json, a page (limit, page from 1)
 * at a time. Each call must carry the app's keys (the data's "keys": the placeholders the app sends).
 * Answers {"page","count","total","items","code":"200","issucc":"1","msg":"ok"}.
 */
final class SleepContent {

    private final JsonObject keys;
    private final List<JsonObject> music;
    private final List<JsonObject> articles;
    private final List<JsonObject> pictures;

    SleepContent(JsonObject data) {
        keys = data.getAsJsonObject("keys");
        music = objects(data, "music");
        articles = objects(data, "articles");
        pictures = objects(data, "pictures");
    }

    Map<String, Endpoint> routes() {
        return Map.of(
                "GET music/list", keyed(List.of("app_key", "api_token", "sign"), request -> answer(request,
                        music.stream().filter(m -> string(m, "group_id").equals(request.param("group_id")))
                                .collect(Collectors.toList()), "title", "img_url", "audio_url")),
                "GET article/list", keyed(List.of("app_key", "app_id", "sign"), request -> answer(request,
                        articles.stream().filter(a -> a.getAsJsonArray("keywords").toString()
                                .contains('"' + request.param("keyword") + '"')).collect(Collectors.toList()),
                        "title", "summary", "content")),
                "GET picture/list", keyed(List.of("app_key"), request -> answer(request, pictures,
                        "resource_name", "resource_img", "resource_url", "resource_type", "resource_ext",
                        "resource_introduce", "resource_size", "downnum", "resource_duration")));
    }

    /** Refuses a request whose named query keys are not the app's. */
    private Endpoint keyed(List<String> names, Endpoint endpoint) {
        return request -> {
            for (String name : names) {
                if (!string(keys, name).equals(request.param(name))) {
                    throw new ApiError(401, name + " invalid");
                }
            }
            return endpoint.call(request);
        };
    }

    private static JsonObject answer(Request request, List<JsonObject> all, String... fields) {
        int limit = request.intParam("limit", 20);
        int pageNo = request.intParam("page", 1);
        JsonArray items = StubServer.array(page(all, pageNo, limit), fields);
        JsonObject answer = new JsonObject();
        answer.addProperty("page", String.valueOf(pageNo));
        answer.addProperty("count", String.valueOf(items.size()));
        answer.addProperty("total", String.valueOf(all.size()));
        answer.add("items", items);
        answer.addProperty("code", "200");
        answer.addProperty("issucc", "1");
        answer.addProperty("msg", "ok");
        return answer;
    }
}
