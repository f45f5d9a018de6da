package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's servers (user, online office, pay, templates, videos): one local HTTP
 * server on 127.0.0.1, routed by path. start() points the app at it through the system property
 * "app.server" (see RetrofitUtils), so no run or test reaches the hosts the app names.
 */
public class StubServer {

    public static final Gson GSON = new Gson();

    private static StubServer instance;
    private static final Users USERS = new Users();

    private String url;

    /** Starts the server once per JVM; answers its base URL, e.g. http://127.0.0.1:41234. */
    public static synchronized String start() {
        if (instance == null) {
            StubServer stub = new StubServer();
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.setExecutor(Executors.newCachedThreadPool());
                UserRoutes.register(server);
                WpsRoutes.register(server);
                PayRoutes.register(server);
                TemplateRoutes.register(server);
                VideoRoutes.register(server);
                server.start();
                stub.url = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            instance = stub;
        }
        System.setProperty("app.server", instance.url);
        return instance.url;
    }

    public static Users users() {
        return USERS;
    }

    /** Sends body as JSON with the given HTTP status. */
    public static void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Parameters of a query string or form body ("a=1&b=2"), decoded. */
    public static Map<String, String> params(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    /** The users known to the server: one is created at each sign-in, with a new token. */
    public static class Users {
        private final AtomicInteger nextId = new AtomicInteger(1000);
        private final Map<String, User> byToken = new ConcurrentHashMap<>();

        public User create() {
            User user = new User();
            user.id = nextId.incrementAndGet();
            user.token = UUID.randomUUID().toString().replace("-", "");
            user.nickname = "用户" + user.id;
            byToken.put(user.token, user);
            return user;
        }

        /** null for an unknown token. */
        public User find(String token) {
            return token == null ? null : byToken.get(token);
        }

        /** Only tests call this: nobody becomes VIP otherwise (the pay stand-in answers unpaid). */
        public void setVip(String token, boolean vip) {
            find(token).vip = vip ? 1 : 0;
        }
    }

    public static class User {
        public int id;
        public String token;
        public String nickname;
        public volatile int vip;
    }
}
