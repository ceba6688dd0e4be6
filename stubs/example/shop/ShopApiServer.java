/*
 * Stand-in for the shop's API server (it cannot be reached from here): serves the home sections
 * and the product list kept in shop.json over HTTP on loopback, the products in pages of
 * PAGE_SIZE (past the end a page is empty), and the images under img/. "{host}" in the data
 * becomes this server's address.
 */
package example.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ShopApiServer {
    public static final int PAGE_SIZE = 6;

    private final HttpServer server;
    private final JsonObject home;
    private final JsonArray products;

    public ShopApiServer(int port) throws IOException {
        String data = new String(read("shop.json"), StandardCharsets.UTF_8).replace("{host}", "http://localhost:" + port);
        JsonObject shop = new JsonParser().parse(data).getAsJsonObject();
        home = shop.getAsJsonObject("home");
        products = shop.getAsJsonArray("products");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/home", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, 200, "application/json", ok(home));
            }
        });
        server.createContext("/api/products", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, 200, "application/json", ok(page(exchange.getRequestURI().getQuery())));
            }
        });
        server.createContext("/img/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring("/img/".length());
                byte[] image = name.matches("[a-z0-9_]+\\.png") ? read("img/" + name) : null;
                reply(exchange, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** page=N (from 1) of the product list. */
    private JsonObject page(String query) {
        int page = 1;
        if (query != null && query.startsWith("page=")) {
            page = Math.max(1, Integer.parseInt(query.substring("page=".length())));
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(products.size(), page * PAGE_SIZE); i++) {
            list.add(products.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("good_list", list);
        return result;
    }

    private static byte[] ok(JsonObject result) {
        JsonObject response = new JsonObject();
        response.addProperty("errno", 0);
        response.addProperty("errmsg", "");
        response.add("result", result);
        return response.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = ShopApiServer.class.getResourceAsStream(name)) {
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
