package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the video server (http://video-api.example/api/v1/...): each course's episodes come
 * from the data file video/<pid>.json (an unknown pid answers an empty list), and a video's play
 * URL points back at this stand-in.
 */
class VideoRoutes {

    static void register(HttpServer server) {
        server.createContext("/api/v1/getVideos", exchange -> {
            Map<String, String> q = StubServer.params(exchange.getRequestURI().getRawQuery());
            JsonArray all = new JsonArray();
            InputStream in = StubServer.class.getResourceAsStream("/video/" + q.get("pid") + ".json");
            if (in != null) {
                try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    all = JsonParser.parseReader(reader).getAsJsonArray();
                }
            }
            int page = Integer.parseInt(q.getOrDefault("page", "1"));
            int size = Integer.parseInt(q.getOrDefault("page_size", "20"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                list.add(all.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("search_lists", list);
            JsonObject body = new JsonObject();
            body.addProperty("code", 200);
            body.add("data", data);
            StubServer.sendJson(exchange, 200, body);
        });
        server.createContext("/api/v1/getVideoUrl", exchange -> {
            String vid = StubServer.params(exchange.getRequestURI().getRawQuery()).get("vid");
            JsonObject body = new JsonObject();
            body.addProperty("code", 200);
            body.addProperty("data", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/" + vid + ".mp4");
            StubServer.sendJson(exchange, 200, body);
        });
    }
}
