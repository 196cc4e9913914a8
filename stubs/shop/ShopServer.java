/*
 * Stand-in for the shop server behind Api.GET_ORDER, which can't be had here: it serves the one API
 * the app calls, on loopback. Run: java stubs/shop/ShopServer.java <port>
 */
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class ShopServer {
    /** Order numbers count on from the start time, so each is new across restarts too. */
    private static final AtomicLong lastOrder = new AtomicLong(System.currentTimeMillis() * 1000);

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api.php", ShopServer::handle);
        server.start();
        System.out.println("Shop stand-in on http://127.0.0.1:" + port + "/api.php");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        String money = form.getOrDefault("money", "");
        String answer;
        if (!"AndroidApi".equals(form.get("module")) || !"recharge_Wallet".equals(form.get("action"))) {
            answer = "{\"code\":404,\"msg\":\"未知的接口\"}";
        } else if (form.getOrDefault("user_id", "").isEmpty()) {
            answer = "{\"code\":400,\"msg\":\"用户id不能为空\"}";
        } else if (!money.matches("\\d+(\\.\\d+)?") || new BigDecimal(money).signum() <= 0) {
            answer = "{\"code\":400,\"msg\":\"金额必须是大于0的数字\"}";
        } else {
            long order = lastOrder.incrementAndGet();
            System.out.println("Order " + order + ": user " + form.get("user_id") + ", money " + money);
            answer = "{\"code\":200,\"data\":\"" + order + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
