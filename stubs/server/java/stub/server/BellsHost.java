// Stand-in for the bells area's backend and its ring CDN (cdnringbd.shoujiduoduo.com), which cannot be had here.
package stub.server;

import static stub.server.StubServer.envelope;
import static stub.server.StubServer.signedBody;
import static stub.server.StubServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.server.StubServer.ApiError;
import stub.server.StubServer.Endpoint;
import stub.server.StubServer.Request;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * On the user host, POST bells/rank (a signed body with the rank's {@code key}) answers the rank's bells
 * from bells.json, all at once (a rank holds a handful). On the ring CDN, GET of a path that bells.json
 * names (a bell's mp3Url or a quiz ring) answers a short silent MP3; any other path is not found.
 */
final class BellsHost {

    static final String RING_HOST = "cdnringbd.shoujiduoduo.com";

    private final JsonObject ranks;
    private final Set<String> rings = new HashSet<>();

    BellsHost(JsonObject data) {
        ranks = data.getAsJsonObject("ranks");
        for (Map.Entry<String, JsonElement> rank : ranks.entrySet()) {
            rank.getValue().getAsJsonArray().forEach(bell -> rings.add(string(bell.getAsJsonObject(), "mp3Url")));
        }
        data.getAsJsonArray("quiz").forEach(path -> rings.add(path.getAsString()));
    }

    /** The user host's bells calls. */
    Map<String, Endpoint> routes() {
        return Map.of("POST bells/rank", this::rank);
    }

    private JsonObject rank(Request request) throws ApiError {
        JsonArray bells = ranks.getAsJsonArray(string(signedBody(request), "key"));
        if (bells == null) {
            throw new ApiError(404, "no such rank");
        }
        JsonObject data = new JsonObject();
        data.add("busData", bells.deepCopy());
        return envelope(200, "success", data);
    }

    /** The sound file at a CDN path, null when bells.json names no ring there. */
    byte[] ring(String path) {
        return rings.contains(path) ? silentMp3() : null;
    }

    /** About a second of silence: 38 MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz) whose side info and data are zero. */
    private static byte[] silentMp3() {
        int frame = 417;
        byte[] bytes = new byte[frame * 38];
        for (int i = 0; i < bytes.length; i += frame) {
            bytes[i] = (byte) 0xFF;
            bytes[i + 1] = (byte) 0xFB;
            bytes[i + 2] = (byte) 0x90;
            bytes[i + 3] = (byte) 0x64;
        }
        return bytes;
    }
}
