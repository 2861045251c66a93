// Stand-in for the pet-keeping knowledge backend api.petbang.com, which cannot be had here.
package stub.server;

import static stub.server.StubServer.array;
import static stub.server.StubServer.envelope;
import static stub.server.StubServer.objects;
import static stub.server.StubServer.page;
import static stub.server.StubServer.sourceKeyed;
import static stub.server.StubServer.string;

import com.google.gson.JsonObject;
import stub.server.StubServer.Endpoint;
import stub.server.StubServer.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Knowledge articles and FAQs by type, paged, from pet_bang.json; answers {"code":0,"msg":"ok","data":...}. */
final class PetBang {

    private final String sourceKey;
    private final List<JsonObject> keepPetTypes;
    private final List<JsonObject> keepPets;
    private final List<JsonObject> faqTypes;
    private final List<JsonObject> faqs;

    PetBang(JsonObject data) {
        sourceKey = string(data, "source_key");
        keepPetTypes = objects(data, "keep_pet_types");
        keepPets = objects(data, "keep_pets");
        faqTypes = objects(data, "faq_types");
        faqs = objects(data, "faqs");
    }

    Map<String, Endpoint> routes() {
        Map<String, Endpoint> routes = new HashMap<>();
        routes.put("GET v1/article/keepPetTypeAll", request -> types(keepPetTypes));
        routes.put("GET v1/article/keepPets", request -> items(keepPets, request));
        routes.put("GET v1/article/FAQTypes", request -> types(faqTypes));
        routes.put("GET v1/article/FAQs", request -> items(faqs, request));
        return sourceKeyed(sourceKey, routes);
    }

    private static JsonObject types(List<JsonObject> types) {
        return envelope(0, "ok", array(types, "type", "id"));
    }

    /** Page pageIndex (1-based) of pageSize items of type typeId; pageResult counts the pages. */
    private static JsonObject items(List<JsonObject> all, Request request) {
        String typeId = request.param("typeId");
        List<JsonObject> found = all.stream().filter(i -> string(i, "typeId").equals(typeId)).collect(Collectors.toList());
        int index = request.intParam("pageIndex", 1);
        int size = Math.max(request.intParam("pageSize", 10), 1);
        List<JsonObject> shown = page(found, index, size);
        JsonObject pageResult = new JsonObject();
        pageResult.addProperty("count", (found.size() + size - 1) / size); // the number of pages
        pageResult.addProperty("index", index);
        pageResult.addProperty("total", found.size());
        JsonObject data = new JsonObject();
        data.add("items", array(shown, "author", "avatar", "id", "img", "showNum", "content", "title"));
        data.add("pageResult", pageResult);
        return envelope(0, "ok", data);
    }
}
