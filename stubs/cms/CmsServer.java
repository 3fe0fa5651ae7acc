// Stand-in for the CMS server that Constant's cms.service.example URLs name, reached through the JVM's
// proxy settings. GET /api/app?app_id=N answers stubs/cms/app_N.json; POST /api/app_proc/app_alarm keeps
// fcm_YN (Y or N) per device_id. Alone: java stubs/cms/CmsServer.java PORT, from the project's root.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CmsServer {

    static final Map<String, String> fcmYnByDevice = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        System.out.println("CMS stand-in on port " + start(Integer.parseInt(args[0])).getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/app", CmsServer::app);
        server.createContext("/api/app_proc/app_alarm", CmsServer::appAlarm);
        server.start();
        return server;
    }

    static Map<String, String> form(String query) {
        Map<String, String> form = new HashMap<>();
        if (query == null) {
            return form;
        }
        for (String pair : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    static void app(HttpExchange exchange) throws IOException {
        String appId = form(exchange.getRequestURI().getRawQuery()).getOrDefault("app_id", "");
        Path settings = Path.of("stubs/cms/app_" + appId + ".json");
        if (!appId.matches("\\d+") || !Files.exists(settings)) {
            answer(exchange, "{\"result\":\"NO\",\"message\":\"unknown app\"}");
        } else {
            answer(exchange, "{\"result\":\"OK\",\"data\":" + Files.readString(settings) + "}");
        }
    }

    static void appAlarm(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String device = form.getOrDefault("device_id", "");
        String fcmYn = form.getOrDefault("fcm_YN", "");
        if (!"POST".equals(exchange.getRequestMethod()) || device.isEmpty() || !fcmYn.matches("[YN]")) {
            answer(exchange, "{\"result\":\"NO\"}");
        } else {
            fcmYnByDevice.put(device, fcmYn);
            answer(exchange, "{\"result\":\"OK\"}");
        }
    }

    static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream outputStream = exchange.getResponseBody()) {
            outputStream.write(body);
        }
    }
}
