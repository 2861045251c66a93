// Stand-in for the pet encyclopedia backend api.petdict.com, which cannot be had here.
package stub.server;

import static stub.server.StubServer.array;
import static stub.server.StubServer.envelope;
import static stub.server.StubServer.objects;
import static stub.server.StubServer.page;
import static stub.server.StubServer.pick;
import static stub.server.StubServer.sourceKeyed;
import static stub.server.StubServer.string;

import com.google.gson.JsonObject;
import stub.server.StubServer.ApiError;
import stub.server.StubServer.Endpoint;
import stub.server.StubServer.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Breeds by category and blog posts by name, from pet_dict.json; answers {"code":0,"msg":"ok","data":...}. */
final class PetDict {

    private final String sourceKey;
    private final List<JsonObject> breeds;
    private final List<JsonObject> posts;

    PetDict(JsonObject data) {
        sourceKey = string(data, "source_key");
        breeds = objects(data, "breeds");
        posts = objects(data, "posts");
    }

    Map<String, Endpoint> routes() {
        Map<String, Endpoint> routes = new HashMap<>();
        routes.put("GET api/app/v1/tags/list", this::tags);
        routes.put("GET api/app/v1/blog/list/all", this::blogs);
        routes.put("GET api/app/v1/blog/detail", this::detail);
        return sourceKeyed(sourceKey, routes);
    }

    /** Breeds whose category is the second name (the first names the tag group). */
    private JsonObject tags(Request request) {
        List<String> names = request.params("name");
        String category = names.size() < 2 ? null : names.get(1);
        List<JsonObject> found = breeds.stream()
                .filter(b -> string(b, "category").equals(category)).collect(Collectors.toList());
        return envelope(0, "ok", array(found, "icon", "path", "title", "article"));
    }

    private JsonObject blogs(Request request) {
        String name = request.param("name");
        List<JsonObject> found = posts.stream().filter(p -> string(p, "name").equals(name)).collect(Collectors.toList());
        List<JsonObject> shown = page(found, request.intParam("page", 1), request.intParam("size", 20));
        return envelope(0, "ok", array(shown, "id", "summary", "attachment", "content", "read_count", "comm_count"));
    }

    private JsonObject detail(Request request) throws ApiError {
        String id = request.param("id");
        JsonObject post = posts.stream().filter(p -> string(p, "id").equals(id)).findFirst()
                .orElseThrow(() -> new ApiError(404, "no such post"));
        return envelope(0, "ok", pick(post, "id", "title", "content"));
    }
}
