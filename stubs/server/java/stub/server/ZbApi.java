// Stand-in for the app's backend servers, which cannot be had here: the ZB backend zb.api.host.example.
package stub.server;

import static stub.server.StubServer.envelope;
import static stub.server.StubServer.md5;
import static stub.server.StubServer.objects;
import static stub.server.StubServer.signedBody;
import static stub.server.StubServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stub.server.StubServer.ApiError;
import stub.server.StubServer.Endpoint;
import stub.server.StubServer.Request;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ZB backend's WeChat payments: POST pay/wechat?id=<product id> with a signed JSON body books an order of that
 * product (kept in memory) and answers {"code":200,"msg":"success","data":<prepay record>}, the fields of WeChat's
 * PayReq signed with the merchant key as WeChat's app payments are. POST pay/alipay?id= books an Alipay order and
 * answers its signed order string; POST pay/products?type=balance|deposit lists the products of that type.
 * Products and merchant from zb_api.json.
 */
final class ZbApi {

    private final JsonObject config;
    /** Read by tests on their own thread, hence copy-on-write. */
    final List<JsonObject> orders = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();

    ZbApi(JsonObject config) {
        this.config = config;
    }

    Map<String, Endpoint> routes() {
        return Map.of("POST pay/wechat", this::wechatPay, "POST pay/alipay", this::alipay, "POST pay/products", this::products,
                "POST pay/goods", this::goods);
    }

    /** The products of a type (balance top-ups or deposits) that the pay screens offer. */
    private JsonObject products(Request request) throws ApiError {
        signedBody(request);
        String type = request.param("type");
        JsonArray list = new JsonArray();
        objects(config, "products").stream().filter(p -> string(p, "type").equals(type)).forEach(list::add);
        return envelope(200, "success", list);
    }

    /** Books an order of the product with the id in the query for the payment method, unpaid; 404 for an unknown id. */
    private JsonObject book(Request request, String method) throws ApiError {
        JsonObject body = signedBody(request);
        int id = request.intParam("id", 0);
        JsonObject product = objects(config, "products").stream()
                .filter(p -> p.get("id").getAsInt() == id)
                .findFirst()
                .orElseThrow(() -> new ApiError(404, "商品不存在"));
        String orderNo = String.format("ZB%08d", orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("order_no", orderNo);
        order.addProperty("product_id", id);
        order.addProperty("total_fee", product.get("total_fee").getAsInt());
        order.addProperty("user_id", string(body, "user_id"));
        order.addProperty("method", method);
        order.addProperty("state", "NOTPAY");
        orders.add(order);
        return order;
    }

    /** Books an Alipay order and answers its order string, the fields Alipay's PayTask takes, signed with the key. */
    private JsonObject alipay(Request request) throws ApiError {
        JsonObject order = book(request, "alipay");
        String fields = "out_trade_no=" + string(order, "order_no")
                + "&total_amount=" + String.format("%.2f", order.get("total_fee").getAsInt() / 100.0)
                + "&product_id=" + string(order, "product_id");
        return envelope(200, "success", new JsonPrimitive(fields + "&sign=" + md5(fields + config.get("key").getAsString())));
    }

    private JsonObject wechatPay(Request request) throws ApiError {
        return envelope(200, "success", prepay(book(request, "wechat")));
    }

    /**
     * The clothes shop's WeChat order: books the goods (name) at the total in yuan for the payer's openid, unpaid,
     * and answers {"busData":<prepay record>}; 400 without an openid or with a total that is not a positive amount.
     */
    private JsonObject goods(Request request) throws ApiError {
        JsonObject body = signedBody(request);
        BigDecimal total;
        try {
            total = new BigDecimal(string(body, "total"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "total is not an amount");
        }
        if (string(body, "openid").isEmpty() || total.signum() <= 0 || total.scale() > 2) {
            throw new ApiError(400, "openid or total invalid");
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_no", String.format("ZB%08d", orders.size() + 1));
        order.addProperty("name", string(body, "name"));
        order.addProperty("total_fee", total.movePointRight(2).intValueExact());
        order.addProperty("openid", string(body, "openid"));
        order.addProperty("user_id", string(body, "user_id"));
        order.addProperty("method", "wechat");
        order.addProperty("state", "NOTPAY");
        orders.add(order);
        JsonObject data = new JsonObject();
        data.add("busData", prepay(order));
        return envelope(200, "success", data);
    }

    /** WeChat's prepay record of a booked order, signed with the merchant key. */
    private JsonObject prepay(JsonObject order) {
        order.addProperty("prepayid", "wx" + md5(string(order, "order_no") + random.nextLong()).substring(0, 28));
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", config.get("appid").getAsString());
        pay.addProperty("noncestr", md5(String.valueOf(random.nextLong())));
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("partnerid", config.get("partnerid").getAsString());
        pay.add("prepayid", order.get("prepayid"));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder(); // the keys above are in ASCII order, as WeChat signs them
        pay.keySet().forEach(key -> signed.append(key).append('=').append(pay.get(key).getAsString()).append('&'));
        pay.addProperty("sign", md5(signed + "key=" + config.get("key").getAsString()).toUpperCase());
        return pay;
    }
}
