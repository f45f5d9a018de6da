package stubserver;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.viterbibi.module_user.utils.AESUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the pay server (https://payv2.app.example): the product list, order creation and
 * the pay status. It stands in for billing too and answers unpaid: no order is ever confirmed,
 * so nobody becomes VIP through it (only a test's own StubServer.users().setVip call does).
 * Answers are {"code": 200, "msg": "ok", "data": ...}; an unknown token gets {"code": 401}.
 * The "param" query is the AES-encrypted JSON of AESUtils, decrypted here with its key.
 */
public class PayRoutes {

    /** pay_type of the create-order request: 1 WeChat Pay, else Alipay. */
    private static final int PAY_TYPE_WX = 1;

    static void register(HttpServer server) {
        // the products of stubs/data/pay/products.json, for the appid asked
        server.createContext("/v3/productList", exchange -> {
            Map<String, Object> param = param(exchange);
            List<Map<String, Object>> products;
            try (InputStreamReader in = new InputStreamReader(
                    StubServer.class.getResourceAsStream("/pay/products.json"), StandardCharsets.UTF_8)) {
                products = StubServer.GSON.fromJson(in, new TypeToken<List<Map<String, Object>>>() {
                }.getType());
            }
            for (Map<String, Object> product : products) {
                product.put("appid", param.get("appid"));
            }
            StubServer.sendJson(exchange, 200, result(200, products));
        });
        // an order for the user of the "token" header: Alipay's order string or WeChat's pre-pay fields
        server.createContext("/v3/pay/create_orderid", exchange -> {
            StubServer.User user = StubServer.users().find(exchange.getRequestHeaders().getFirst("token"));
            if (user == null) {
                StubServer.sendJson(exchange, 200, result(401, null));
                return;
            }
            Map<String, Object> param = param(exchange);
            String orderId = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> data = new LinkedHashMap<>();
            if (((Number) param.get("pay_type")).intValue() == PAY_TYPE_WX) {
                data.put("appid", "wx0000000000stub");
                data.put("partnerid", "1900000000");
                data.put("prepayid", "wx" + orderId);
                data.put("packagevalue", "Sign=WXPay");
                data.put("noncestr", orderId.substring(0, 16));
                data.put("timestamp", System.currentTimeMillis() / 1000);
                data.put("sign", "stub");
            } else {
                data.put("payUrl", "app_id=stub&out_trade_no=" + orderId + "&product_id="
                        + ((Number) param.get("productId")).intValue() + "&user_id=" + user.id + "&sign=stub");
            }
            StubServer.sendJson(exchange, 200, result(200, data));
        });
        // never paid
        server.createContext("/api/ali-pay/app/v3/payResult", exchange -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderId", StubServer.params(exchange.getRequestURI().getRawQuery()).get("orderId"));
            data.put("paid", false);
            StubServer.sendJson(exchange, 200, result(200, data));
        });
    }

    private static Map<String, Object> param(HttpExchange exchange) throws IOException {
        String param = StubServer.params(exchange.getRequestURI().getRawQuery()).get("param");
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AESUtils.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            String json = new String(cipher.doFinal(Base64.getDecoder().decode(param)), StandardCharsets.UTF_8);
            return StubServer.GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static Map<String, Object> result(int code, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", code == 200 ? "ok" : "token invalid");
        if (data != null) {
            result.put("data", data);
        }
        return result;
    }
}
