// Stand-in for the news backends, which cannot be had here: the channel config host config-service.example
// and the feed host feed-service.example.
package stub.server;

import static stub.server.StubServer.envelope;
import static stub.server.StubServer.objects;
import static stub.server.StubServer.signedBody;
import static stub.server.StubServer.slice;
import static stub.server.StubServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stub.server.StubServer.ApiError;
import stub.server.StubServer.Endpoint;
import stub.server.StubServer.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * From news.json. POST config/news answers the channels; POST api/News/getnewsbycategory with categoryId answers that
 * channel's next page of stories (page_size) for the caller's token: the app sends no page, so each call goes on where
 * the last one for that token and channel stopped; past the last story it answers an empty page (the app's end of
 * load-more) and starts over. Signed bodies; answers
 * {"code":200,"msg":"success","data":{"busData":...}}.
 */
final class NewsHost {

    private final JsonObject data;
    private final int pageSize;
    /** "token|categoryId" -> the index of the next story to serve. */
    private final Map<String, Integer> cursors = new HashMap<>();

    NewsHost(JsonObject data) {
        this.data = data;
        this.pageSize = data.get("page_size").getAsInt();
    }

    Map<String, Endpoint> configRoutes() {
        return Map.of("POST config/news", this::channels);
    }

    Map<String, Endpoint> feedRoutes() {
        return Map.of("POST api/News/getnewsbycategory", this::byCategory);
    }

    private static JsonObject busData(com.google.gson.JsonElement payload) {
        JsonObject wrapped = new JsonObject();
        wrapped.add("busData", payload);
        return envelope(200, "success", wrapped);
    }

    private JsonObject channels(Request request) throws ApiError {
        signedBody(request);
        JsonArray channels = new JsonArray();
        for (JsonObject channel : objects(data, "channels")) {
            JsonObject copy = channel.deepCopy();
            copy.addProperty("isSlect", false);
            channels.add(copy);
        }
        return busData(channels);
    }

    private synchronized JsonObject byCategory(Request request) throws ApiError {
        JsonObject body = signedBody(request);
        String category = string(body, "categoryId");
        List<JsonObject> stories = objects(data, "news").stream()
                .filter(n -> string(n, "category").equals(category)).collect(Collectors.toList());
        if (stories.isEmpty()) {
            throw new ApiError(404, "no channel " + category);
        }
        String key = string(body, "token") + "|" + category;
        int from = cursors.getOrDefault(key, 0);
        List<JsonObject> page = slice(stories, from, pageSize);
        cursors.put(key, page.isEmpty() ? 0 : from + page.size());
        JsonArray items = new JsonArray();
        page.forEach(n -> items.add(n.deepCopy()));
        return busData(items);
    }
}
