package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the template server (https://cdn.example/): the catalogues /moban/<name>.json
 * (lists of {name, classes, img, url}) and the template files /moban/files/<file>, both read from
 * stubs/data/moban. Anything else under /moban/ is 404.
 */
public class TemplateRoutes {

    static void register(HttpServer server) {
        server.createContext("/moban/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.contains("..") ? null : read(path);
            if (body == null) {
                StubServer.send(exchange, 404, "text/plain", new byte[0]);
            } else if (path.endsWith(".json")) {
                StubServer.send(exchange, 200, "application/json; charset=utf-8", body);
            } else {
                StubServer.send(exchange, 200, "application/octet-stream", body);
            }
        });
    }

    private static byte[] read(String resource) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(resource)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
