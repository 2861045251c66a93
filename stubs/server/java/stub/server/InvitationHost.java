// Stand-in for the app's backend servers, which cannot be had here: the invitation backend
// user.api.service.example.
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

import java.util.Map;

/**
 * The invitation backend: each app's invitation card, WeChat share card and share settings from
 * invitation.json, for the app_id of the signed body. A user's invite code is its user id, and the
 * invitation links carry it: {"code":200,"msg":"success","data":{"busData":...}}.
 */
final class InvitationHost {

    private final JsonObject data;

    InvitationHost(JsonObject data) {
        this.data = data;
    }

    Map<String, Endpoint> routes() {
        return Map.of(
                "POST invitation/show/android", this::invitation,
                "POST miao/wechatShare/android", this::wechatShare,
                "POST config/share", this::share);
    }

    /** The invitation card and the user's invitation link. */
    private JsonObject invitation(Request request) throws ApiError {
        JsonObject body = signedBody(request);
        JsonObject app = app(body);
        JsonObject payload = new JsonObject();
        payload.add("invitation_content", app.get("invitation_content").deepCopy());
        payload.addProperty("share_url", link(app, body));
        return answer(payload);
    }

    /** The WeChat share card and the user's invitation link. */
    private JsonObject wechatShare(Request request) throws ApiError {
        JsonObject body = signedBody(request);
        JsonObject app = app(body);
        JsonObject payload = app.getAsJsonObject("wechat_share").deepCopy();
        payload.addProperty("share_url", link(app, body));
        return answer(payload);
    }

    /** The share settings, with the user's invite code to show on the poster. */
    private JsonObject share(Request request) throws ApiError {
        JsonObject body = signedBody(request);
        JsonObject payload = app(body).getAsJsonObject("share").deepCopy();
        payload.getAsJsonObject("wechat_detail").addProperty("show_invite_code", inviteCode(body));
        return answer(payload);
    }

    private JsonObject app(JsonObject body) throws ApiError {
        String appId = string(body, "app_id");
        return objects(data, "apps").stream()
                .filter(app -> app.get("app_id").getAsString().equals(appId))
                .findFirst()
                .orElseThrow(() -> new ApiError(404, "no invitation settings for app " + appId));
    }

    private static String inviteCode(JsonObject body) throws ApiError {
        int userId = integer(body, "user_id");
        if (userId < 1) {
            throw new ApiError(401, "token invalid");
        }
        return String.valueOf(userId);
    }

    private static String link(JsonObject app, JsonObject body) throws ApiError {
        return app.get("invite_page").getAsString() + "?uid=" + inviteCode(body) + "&app_id=" + string(body, "app_id");
    }

    private static JsonObject answer(JsonObject payload) {
        JsonObject data = new JsonObject();
        data.add("busData", payload);
        return envelope(200, "success", data);
    }
}
