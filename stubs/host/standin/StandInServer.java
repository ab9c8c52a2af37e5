/*
 * Stand-in for the servers that the code names (the game's verification server, the publishing
 * server and its SY_SERVER host), which these machines cannot reach: one HTTPS server on this
 * machine's port 443 that serves every path the app calls. It checks each request's sign with the
 * game secret of the manifest and answers from the request: the user from the authorize code, the
 * order from the order's fields. The access version that it answers comes from the setting
 * standin.accessVersion (2 = the new flow, else the old one). The settings in pom.xml point the
 * host names at it (jdk.net.hosts.file) and make the app trust its key.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class StandInServer {
    private static HttpsServer server;
    private static Map<String, String> metaData;

    private StandInServer() {
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        metaData = readMetaData(System.getProperty("standin.manifest"));
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keyStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static Map<String, String> readMetaData(String manifest) throws Exception {
        Map<String, String> values = new HashMap<>();
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest)
                .getElementsByTagName("meta-data");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element node = (Element) nodes.item(i);
            values.put(node.getAttribute("android:name"), node.getAttribute("android:value"));
        }
        return values;
    }

    private static void handle(HttpExchange exchange) {
        try (exchange) {
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, Object> answer = answer(path, form);
            byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Map<String, Object> answer(String path, Map<String, String> f) {
        String secret = metaData.get("WX_FX_GAME_SECRET");
        if (!metaData.get("WX_FX_GAME_ID").equals(f.get("xx_game_id"))) {
            return resp(0, "xx_game_id 错误", null);
        }
        Map<String, Object> content = new LinkedHashMap<>();
        switch (path) {
            case "/api/v1/user/login/oauth/c": {
                if (!signed(f, secret, false, "authorize_code", "channel_id", "device_id", "ip", "timestamp", "xx_game_id")) {
                    return resp(0, "签名错误", null);
                }
                String code = f.get("authorize_code");
                String userId = "mz" + md5(code).substring(0, 10);
                content.put("access_token", md5(code + secret));
                content.put("fx_user_id", f.get("channel_id") + "_" + userId);
                content.put("unique_flag", md5(f.get("channel_id") + userId));
                content.put("user_id", userId);
                content.put("user_name", "玩家" + userId.substring(2, 6));
                return resp(1, "ok", content);
            }
            case "/api/v1/game/access/v/c":
                if (!signed(f, "&" + secret, false, "ip", "timestamp", "xx_game_id")) {
                    return resp(0, "签名错误", null);
                }
                content.put("game_id", f.get("xx_game_id"));
                content.put("ver", Integer.getInteger("standin.accessVersion", 2));
                return resp(1, "ok", content);
            case "/api/v1/user/login/oauth/after/c":
                if (!signed(f, "&" + secret, false, "channel_id", "device_id", "ip", "timestamp", "unique_flag", "user_id", "xx_game_id")) {
                    return resp(0, "签名错误", null);
                }
                return resp(1, "ok", "login " + f.get("user_id"));
            case "/oauth/user":
                if (!signed(f, "&xx_game_secret=" + secret, true, "channel", "device_id", "imei", "oaid", "user_id", "xx_game_id")) {
                    return resp(0, "签名错误", null);
                }
                return resp(1, "ok", "user " + f.get("user_id"));
            case "/api/v1/create/order/c": {
                if (!signed(f, secret, false, "app_order_id", "app_role_id", "channel_id", "product_id", "server_id", "timestamp", "total_fee", "user_id", "xx_game_id")) {
                    return resp(0, "签名错误", null);
                }
                if (!f.getOrDefault("total_fee", "").matches("[1-9]\\d*")) {
                    return resp(0, "total_fee 错误", null);
                }
                for (String key : new String[]{"notify_url", "app_order_id", "product_id", "tp", "user_id", "server_id", "app_role_id", "app_role_name", "total_fee"}) {
                    if (!f.getOrDefault(key, "").isEmpty()) {
                        content.put(key, f.get(key));
                    }
                }
                return resp(1, "ok", content);
            }
            case "/pay/pay": {
                if (f.getOrDefault("user_id", "").isEmpty() || !f.getOrDefault("total_fee", "").matches("[1-9]\\d*")) {
                    return resp(0, "user_id 或 total_fee 错误", null);
                }
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("product_id", f.get("product_id"));
                order.put("tp", f.get("tp"));
                String nonce = UUID.randomUUID().toString().replace("-", "");
                content.put("order_info", order);
                content.put("notify_url", f.get("notify_url"));
                content.put("nonce_str", nonce);
                content.put("sign", md5("app_order_id=" + f.get("app_order_id") + "&nonce_str=" + nonce + "&" + secret));
                content.put("ext_info", f.get("app_order_id"));
                return resp(1, "ok", content);
            }
            default:
                return null;
        }
    }

    /**
     * Whether the request's sign is the MD5 of its fields key=value, in the order given and
     * joined by '&', followed by the tail. A missing field counts as "null", as the app writes
     * it; with skipEmpty a missing or empty field is left out.
     */
    private static boolean signed(Map<String, String> f, String tail, boolean skipEmpty, String... keys) {
        StringBuilder source = new StringBuilder();
        for (String key : keys) {
            String value = f.get(key);
            if (skipEmpty && (value == null || value.isEmpty())) {
                continue;
            }
            source.append(source.length() == 0 ? "" : "&").append(key).append('=').append(value);
        }
        return md5(source + tail).equals(f.get("sign"));
    }

    private static Map<String, Object> resp(int ret, String msg, Object content) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("ret", ret);
        resp.put("msg", msg);
        resp.put("content", content);
        return resp;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
