// Stand-in for the goods backend openapi.dataoke.com, which cannot be had here.
package stub.server;

import static stub.server.StubServer.array;
import static stub.server.StubServer.envelope;
import static stub.server.StubServer.md5;
import static stub.server.StubServer.objects;
import static stub.server.StubServer.page;
import static stub.server.StubServer.pick;
import static stub.server.StubServer.string;

import com.google.gson.JsonObject;
import stub.server.StubServer.ApiError;
import stub.server.StubServer.Endpoint;
import stub.server.StubServer.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Goods search and details from dataoke.json; every request is signed with the app key and secret.
 * Answers {"code":0,"msg":"成功","data":...}.
 */
final class Dataoke {

    /**
     * Only requests that name this key are served; the secret below is never sent and only enters
     * the hash.
     */
    private final String appKey;
    private final String appSecret;
    private final List<JsonObject> goods;

    Dataoke(JsonObject data) {
        appKey = string(data, "app_key");
        appSecret = string(data, "app_secret");
        goods = objects(data, "goods");
    }

    Map<String, Endpoint> routes() {
        // Every route is wrapped by signed, so the signature is checked before search or details
        // runs.
        Map<String, Endpoint> routes = new HashMap<>();
        routes.put("GET api/goods/get-dtk-search-goods", signed(this::search));
        routes.put("GET api/goods/get-goods-details", signed(this::details));
        return routes;
    }

    /** sign = upper-case hex MD5 of "appKey=..&timer=..&nonce=..&key=<secret>". */
    private Endpoint signed(Endpoint endpoint) {
        return request -> {
            // The string hashed takes the client's own appKey, timer and nonce, in this fixed
            // order, with the local secret appended as key.
            String text = "appKey=" + request.param("appKey") + "&timer=" + request.param("timer")
                    + "&nonce=" + request.param("nonce") + "&key=" + appSecret;
            // Both the key and the hash must match. The sign is compared with the upper-cased hex,
            // so a lower-case sign is refused. A failure throws code -1 before the endpoint is
            // called.
            if (!appKey.equals(request.param("appKey")) || !md5(text).toUpperCase(Locale.ROOT).equals(request.param("sign"))) {
                throw new ApiError(-1, "签名错误");
            }
            return endpoint.call(request);
        };
    }

    /** Goods whose title or desc contains keyWords (all when empty), page pageId (1-based). */
    private JsonObject search(Request request) {
        // After trimming, an empty or blank keyWords matches every goods item, because
        // contains("") is true.
        String words = request.param("keyWords").trim();
        List<JsonObject> found = goods.stream()
                .filter(g -> string(g, "title").contains(words) || string(g, "desc").contains(words))
                .collect(Collectors.toList());
        // Missing paging values default to page 1 and 20 items a page.
        int pageId = request.intParam("pageId", 1);
        JsonObject data = new JsonObject();
        data.add("list", array(page(found, pageId, request.intParam("pageSize", 20)),
                "id", "title", "marketingMainPic", "originalPrice", "actualPrice"));
        // totalNum counts every match, not just the returned page, so the client can tell how many
        // pages remain.
        data.addProperty("totalNum", found.size());
        data.addProperty("pageId", String.valueOf(pageId));
        return envelope(0, "成功", data);
    }

    private JsonObject details(Request request) throws ApiError {
        String id = request.param("id");
        // The first goods item whose id matches is used; an unknown id throws code -1.
        JsonObject item = goods.stream().filter(g -> string(g, "id").equals(id)).findFirst()
                .orElseThrow(() -> new ApiError(-1, "商品不存在"));
        // Only the listed fields are returned, so the details carry imgs and desc, which the
        // search list leaves out.
        return envelope(0, "成功", pick(item, "id", "title", "desc", "marketingMainPic", "originalPrice", "actualPrice", "imgs"));
    }
}
