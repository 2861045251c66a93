// Stand-in for the app's backend servers, which cannot be had here: the clothes shop host clothes.api.host.example.
package stub.server;

import static stub.server.StubServer.objects;
import static stub.server.StubServer.page;
import static stub.server.StubServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import stub.server.StubServer.ApiError;
import stub.server.StubServer.Endpoint;
import stub.server.StubServer.Request;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The clothes shop (the address and paths are ours; the sources name none), answering
 * {"state":"ok","message":"success","data":...}; every call but the details carries the shop's mp_id:
 * GET store/main: the store sections with their entries; GET goods/list?page=&limit=: all goods a page at a
 * time; GET goods/group?page=&subCateId=: a subcategory's goods, group_page_size a page; GET goods/detail?id=:
 * a goods item with its pictures, prices and the other goods of its subcategory; GET classify/list: the
 * categories and their subcategories. Pages are Laravel paginators and end with a short or empty page.
 * Data from clothes.json.
 */
final class ClothesHost {

    private final JsonObject config;
    private final List<JsonObject> goods;

    ClothesHost(JsonObject config) {
        this.config = config;
        this.goods = objects(config, "goods");
    }

    Map<String, Endpoint> routes() {
        return Map.of("GET store/main", r -> answer(shop(r, config.get("sections"))),
                "GET classify/list", r -> answer(shop(r, config.get("classify"))),
                "GET goods/list", r -> answer(paginator(shop(r, goods), r.intParam("page", 1), r.intParam("limit", 10))),
                "GET goods/group", this::group,
                "GET goods/detail", this::detail);
    }

    /** The value, for a request that names the shop's mp_id. */
    private <T> T shop(Request request, T value) throws ApiError {
        if (!request.param("mp_id").equals(string(config, "app_id"))) {
            throw new ApiError(401, "mp_id invalid");
        }
        return value;
    }

    private JsonObject group(Request request) throws ApiError {
        String sub = request.param("subCateId");
        List<JsonObject> list = shop(request, goods).stream().filter(g -> string(g, "subCateId").equals(sub)).collect(Collectors.toList());
        return answer(paginator(list, request.intParam("page", 1), config.get("group_page_size").getAsInt()));
    }

    private JsonObject detail(Request request) throws ApiError {
        String id = request.param("id");
        JsonObject item = goods.stream().filter(g -> string(g, "id").equals(id)).findFirst()
                .orElseThrow(() -> new ApiError(404, "商品不存在"));
        JsonObject data = card(item);
        for (String key : new String[] {"desc", "coupon_price", "stock", "delivery", "add_time"}) {
            data.add(key, item.get(key).deepCopy());
        }
        // The pictures arrive as JSON array text, which the app takes apart itself.
        data.addProperty("pics", item.get("pics").toString());
        data.addProperty("desc", item.get("desc").toString());
        data.addProperty("sku_img", string(item, "cover"));
        data.addProperty("info", string(item, "name"));
        data.addProperty("isLike", false);
        data.addProperty("nums", "1");
        JsonArray relatives = new JsonArray();
        goods.stream().filter(g -> string(g, "subCateId").equals(string(item, "subCateId")) && g != item)
                .forEach(g -> relatives.add(card(g)));
        data.add("relatives", relatives);
        data.add("sku", new JsonArray());
        return answer(data);
    }

    /** A goods item as the lists show it. */
    private static JsonObject card(JsonObject item) {
        JsonObject card = new JsonObject();
        for (String key : new String[] {"id", "name", "likes", "sales", "price", "vip_price", "coupon_price", "cover", "is_new", "add_time"}) {
            card.add(key, item.get(key).deepCopy());
        }
        card.addProperty("full_cover", string(item, "cover"));
        card.addProperty("nums", "1");
        return card;
    }

    /** Page page (1-based) of size items as a Laravel paginator. */
    private static JsonObject paginator(List<JsonObject> items, int page, int size) {
        List<JsonObject> slice = page(items, page, size);
        JsonArray data = new JsonArray();
        slice.forEach(g -> data.add(card(g)));
        int last = Math.max(1, (items.size() + size - 1) / size);
        int from = (page - 1) * size + 1;
        JsonObject p = new JsonObject();
        p.addProperty("current_page", page);
        p.add("data", data);
        p.addProperty("from", slice.isEmpty() ? "" : String.valueOf(from));
        p.addProperty("last_page", String.valueOf(last));
        p.addProperty("next_page_url", page < last ? "?page=" + (page + 1) : "");
        p.addProperty("path", "goods");
        p.addProperty("per_page", String.valueOf(size));
        p.addProperty("prev_page_url", page > 1 ? "?page=" + (page - 1) : "");
        p.addProperty("to", slice.isEmpty() ? "" : String.valueOf(from + slice.size() - 1));
        p.addProperty("total", String.valueOf(items.size()));
        return p;
    }

    private static JsonObject answer(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", "ok");
        answer.addProperty("message", "success");
        answer.add("data", data == null ? JsonNull.INSTANCE : data);
        return answer;
    }
}
