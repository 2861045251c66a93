// Stand-in for the wallpaper backends cdn.apc.360.cn and wallpaper.apc.360.cn, which cannot be had here.
package stub.server;

import static stub.server.StubServer.array;
import static stub.server.StubServer.objects;
import static stub.server.StubServer.slice;
import static stub.server.StubServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stub.server.StubServer.ApiError;
import stub.server.StubServer.Endpoint;
import stub.server.StubServer.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wallpaper categories and wallpapers by category, made at load from the per-category spec in
 * wallpaper_360.json (count, tags). Answers {"errno":"0","errmsg":"正常",...,"data":...}, no code field.
 */
final class Wallpaper360 {

    private final List<JsonObject> categories;
    /** category id -> its wallpapers. */
    private final Map<String, List<JsonObject>> wallpapers = new HashMap<>();

    Wallpaper360(JsonObject data) {
        categories = objects(data, "categories");
        String imgBase = string(data, "img_base");
        for (JsonObject category : categories) {
            String cid = string(category, "id");
            JsonArray tags = category.getAsJsonArray("tags");
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < category.get("count").getAsInt(); i++) {
                String id = cid + String.format("%04d", i + 1);
                JsonObject wallpaper = new JsonObject();
                wallpaper.addProperty("id", id);
                wallpaper.addProperty("class_id", cid);
                wallpaper.addProperty("img_1280_1024", imgBase + cid + "/" + id + ".jpg");
                wallpaper.addProperty("utag", tags.get(i % tags.size()).getAsString() + " "
                        + tags.get((i + 1) % tags.size()).getAsString());
                list.add(wallpaper);
            }
            wallpapers.put(cid, list);
        }
    }

    /** Routes of cdn.apc.360.cn. */
    Map<String, Endpoint> categoryRoutes() {
        return Map.of("GET index.php", action("getAllCategoriesV2", this::categories));
    }

    /** Routes of wallpaper.apc.360.cn. */
    Map<String, Endpoint> wallpaperRoutes() {
        return Map.of("GET index.php", action("getAppsByCategory", this::byCategory));
    }

    /** Answers index.php?c=WallPaper&a=name, any other c or a is no endpoint. */
    private static Endpoint action(String name, Endpoint endpoint) {
        return request -> {
            if (!"WallPaper".equals(request.param("c")) || !name.equals(request.param("a"))) {
                throw ApiError.notFound();
            }
            return endpoint.call(request);
        };
    }

    private JsonObject categories(Request request) {
        JsonObject answer = answer();
        answer.addProperty("total", categories.size());
        answer.add("data", array(categories, "id", "name"));
        return answer;
    }

    /** Wallpapers of category cid from index start (0-based), at most count. */
    private JsonObject byCategory(Request request) {
        List<JsonObject> all = wallpapers.getOrDefault(request.param("cid"), List.of());
        JsonObject answer = answer();
        answer.addProperty("consume", "1");
        answer.addProperty("total", String.valueOf(all.size()));
        answer.add("data", array(slice(all, request.intParam("start", 0), request.intParam("count", 30)),
                "id", "class_id", "img_1280_1024", "utag"));
        return answer;
    }

    private static JsonObject answer() {
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", "0");
        answer.addProperty("errmsg", "正常");
        return answer;
    }
}
