// Stand-in for the app's backend servers, which cannot be had here: the share-config backend
// user.api.sample-backend.example.
package stub.server;

import static stub.server.StubServer.envelope;
import static stub.server.StubServer.objects;
import static stub.server.StubServer.signedBody;
import static stub.server.StubServer.string;

import com.google.gson.JsonObject;
import stub.server.StubServer.ApiError;
import stub.server.StubServer.Endpoint;
import stub.server.StubServer.Request;

import java.util.Map;

/**
 * POST config/share with a signed JSON body answers {"code":200,"msg":"success","data":<share settings>}: the
 * settings of the app_id in the body, from sample_backend.json.
 */
final class SampleBackend {

    private final JsonObject data;

    SampleBackend(JsonObject data) {
        this.data = data;
    }

    Map<String, Endpoint> routes() {
        return Map.of("POST config/share", this::share);
    }

    private JsonObject share(Request request) throws ApiError {
        String appId = string(signedBody(request), "app_id");
        JsonObject share = objects(data, "share").stream()
                .filter(s -> s.get("app_id").getAsString().equals(appId))
                .findFirst()
                .orElseThrow(() -> new ApiError(404, "no share settings for app " + appId));
        return envelope(200, "success", share.get("data").deepCopy());
    }
}
