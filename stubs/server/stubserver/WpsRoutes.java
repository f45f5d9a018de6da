package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the online office server (https://wps.app.example/): keeps the files of each
 * signed-in user (by the token of the user stand-in) in memory. JSON answers are
 * {"status": 10000, "msg": "ok", "data": ...}; an unknown token gets status 40100, a file the user
 * does not have 40400, a bad request 40000. Its editor page is a plain HTML page about the file.
 */
public class WpsRoutes {

    static final String HOST = "https://wps.app.example/";

    private static final Map<Long, WpsFile> FILES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(5000);

    static class WpsFile {
        long id;
        int owner;
        String name;
        byte[] bytes;
        long createTime;
    }

    interface Route {
        Object answer(StubServer.User user, Map<String, String> params, HttpExchange exchange) throws IOException;
    }

    static void register(HttpServer server) {
        route(server, "/wps/file/list", (user, params, exchange) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (WpsFile file : FILES.values()) {
                if (file.owner == user.id) {
                    list.add(model(file));
                }
            }
            return ok(list);
        });
        route(server, "/wps/file/info", (user, params, exchange) -> {
            WpsFile file = find(user, params);
            return file == null ? error(40400, "file not found") : ok(model(file));
        });
        route(server, "/wps/file/delete", (user, params, exchange) -> {
            WpsFile file = find(user, params);
            if (file == null) {
                return error(40400, "file not found");
            }
            FILES.remove(file.id);
            return ok(null);
        });
        // a new empty file of the type letter: s, w or p
        route(server, "/wps/file/create", (user, params, exchange) -> {
            String letter = params.get("type");
            int type = letter == null || letter.length() != 1 ? -1 : "swp".indexOf(letter);
            if (type < 0) {
                return error(40000, "unknown file type: " + params.get("type"));
            }
            String base = new String[]{"新建表格", "新建文档", "新建演示"}[type];
            String ext = new String[]{".xlsx", ".docx", ".pptx"}[type];
            String name = base + ext;
            for (int n = 2; nameTaken(user, name); n++) {
                name = base + "(" + n + ")" + ext;
            }
            return ok(model(store(user, name, new byte[0])));
        });
        // the body is the file's raw bytes
        route(server, "/wps/file/upload", (user, params, exchange) -> {
            byte[] body = readBytes(exchange);
            String name = params.get("name");
            if (name == null || name.isEmpty()) {
                return error(40000, "file name missing");
            }
            return ok(model(store(user, name, body)));
        });
        // the bytes of a file: /wps/download/<fileId>/<name>
        server.createContext("/wps/download/", exchange -> {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            WpsFile file = parts.length > 3 && parts[3].matches("\\d{1,18}") ? FILES.get(Long.parseLong(parts[3])) : null;
            if (file == null) {
                StubServer.send(exchange, 404, "text/plain; charset=utf-8", "file not found".getBytes(StandardCharsets.UTF_8));
            } else {
                StubServer.send(exchange, 200, "application/octet-stream", file.bytes);
            }
        });
        // the editor page of a file of the token's user (userId, when given, must be that user)
        server.createContext("/wps/editor", exchange -> {
            Map<String, String> params = StubServer.params(exchange.getRequestURI().getRawQuery());
            StubServer.User user = StubServer.users().find(params.get("token"));
            WpsFile file = user == null ? null : find(user, params);
            String userId = params.get("userId");
            String refused = user == null ? "token invalid" : file == null ? "file not found"
                    : userId != null && !userId.equals(String.valueOf(user.id)) ? "user id does not match the token" : null;
            String html;
            int status = 200;
            if (refused != null) {
                status = 403;
                html = "<p>" + refused + "</p>";
            } else {
                html = "<h3>" + escape(file.name) + "</h3><p>文件编号 " + file.id + "，" + file.bytes.length + " 字节</p>";
            }
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>编辑</title></head><body>"
                    + html + "</body></html>";
            StubServer.send(exchange, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** A JSON route that needs the "token" query parameter of a signed-in user. */
    private static void route(HttpServer server, String path, Route route) {
        server.createContext(path, exchange -> {
            Map<String, String> params = StubServer.params(exchange.getRequestURI().getRawQuery());
            StubServer.User user = StubServer.users().find(params.get("token"));
            StubServer.sendJson(exchange, 200, user == null ? error(40100, "token invalid")
                    : route.answer(user, params, exchange));
        });
    }

    private static WpsFile find(StubServer.User user, Map<String, String> params) {
        String id = params.get("fileId");
        WpsFile file = id != null && id.matches("\\d{1,18}") ? FILES.get(Long.parseLong(id)) : null;
        return file != null && file.owner == user.id ? file : null;
    }

    private static boolean nameTaken(StubServer.User user, String name) {
        for (WpsFile file : FILES.values()) {
            if (file.owner == user.id && file.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static WpsFile store(StubServer.User user, String name, byte[] bytes) {
        WpsFile file = new WpsFile();
        file.id = NEXT_ID.incrementAndGet();
        file.owner = user.id;
        file.name = name;
        file.bytes = bytes;
        file.createTime = System.currentTimeMillis();
        FILES.put(file.id, file);
        return file;
    }

    private static Map<String, Object> model(WpsFile file) throws IOException {
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("fileId", file.id);
        model.put("name", file.name);
        model.put("downloadUrl", HOST + "wps/download/" + file.id + "/"
                + URLEncoder.encode(file.name, "UTF-8").replace("+", "%20"));
        model.put("createTime", file.createTime);
        return model;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> result = error(10000, "ok");
        result.put("data", data);
        return result;
    }

    private static Map<String, Object> error(int status, String msg) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", status);
        result.put("msg", msg);
        return result;
    }

    private static byte[] readBytes(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
