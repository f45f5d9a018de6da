package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the user server (https://user.app.example/). Answers are wrapped as
 * {"code": 200, "msg": "ok", "data": {"token": "...", "userInfo": {"id": 1001, "nickname": "...", "vip": 0}}};
 * an unknown token gets {"code": 401, "msg": "token invalid"}.
 */
public class UserRoutes {

    static void register(HttpServer server) {
        // sign-in: a new user with a new token
        server.createContext("/user/login", exchange ->
                StubServer.sendJson(exchange, 200, result(StubServer.users().create())));
        // the user of the "token" header
        server.createContext("/user/info", exchange -> {
            StubServer.User user = StubServer.users().find(exchange.getRequestHeaders().getFirst("token"));
            StubServer.sendJson(exchange, 200, result(user));
        });
    }

    private static Map<String, Object> result(StubServer.User user) {
        Map<String, Object> result = new LinkedHashMap<>();
        if (user == null) {
            result.put("code", 401);
            result.put("msg", "token invalid");
            return result;
        }
        Map<String, Object> userInfo = new LinkedHashMap<>();
        userInfo.put("id", user.id);
        userInfo.put("nickname", user.nickname);
        userInfo.put("vip", user.vip);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", user.token);
        data.put("userInfo", userInfo);
        result.put("code", 200);
        result.put("msg", "ok");
        result.put("data", data);
        return result;
    }
}
