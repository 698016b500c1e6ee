/*
 * Stand-in for the company's order service, which can't be had here: a small working replacement
 * on the JDK's HTTP server at 127.0.0.1, on the port it is given (0 takes a free one). It serves
 * the orders of a JSON file (firm id -> orders, in the service's keys) and records the dispatch
 * confirmations that the app sends; a confirmed order is no longer listed.
 */
package orderservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrderServiceStub {
    private final HttpServer server;
    private final JsonObject ordersByFirm;
    private final Set<String> confirmed = ConcurrentHashMap.newKeySet();

    /** Every request body received, in order. */
    public final List<JsonObject> requests = new CopyOnWriteArrayList<>();
    /** Every confirmation: the SiparisLog's ErpId, CksSaat and DeviceId with the body's logRef and logDate. */
    public final List<JsonObject> confirmations = new CopyOnWriteArrayList<>();

    public OrderServiceStub(Path ordersFile, int port) throws IOException {
        ordersByFirm = parse(Files.readString(ordersFile));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 400;
        String answer = "";
        try {
            JsonObject body = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            requests.add(body);
            String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            String istek = text(body, "istek");
            if (route.equals("POST /default")) {
                if ("paketsiparislist".equals(istek)) {
                    answer = pendingOrders(text(body, "firmaId")).toString();
                    status = 200;
                }
            } else if (route.equals("POST /logcreate")) {
                if ("paketsiparisonaylog".equals(istek)) {
                    confirm(body);
                    status = 200;
                }
            } else {
                status = 404;
            }
        } catch (RuntimeException badBody) {
            answer = String.valueOf(badBody.getMessage());
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonArray pendingOrders(String firmaId) {
        JsonArray pending = new JsonArray();
        JsonElement orders = firmaId == null ? null : ordersByFirm.get(firmaId);
        if (orders != null)
            for (JsonElement order : orders.getAsJsonArray())
                if (!confirmed.contains(firmaId + "/" + order.getAsJsonObject().get("ErpId").getAsInt()))
                    pending.add(order);
        return pending;
    }

    private void confirm(JsonObject body) {
        JsonObject log = parse(text(body, "content"));
        int erpId = log.get("ErpId").getAsInt();
        log.addProperty("logRef", text(body, "logRef"));
        log.addProperty("logDate", text(body, "logDate"));
        confirmations.add(log);
        confirmed.add(text(body, "firmaId") + "/" + erpId);
        System.out.println("order service: dispatch confirmed " + log);
    }

    private static JsonObject parse(String json) {
        JsonObject object = new Gson().fromJson(json, JsonObject.class);
        if (object == null)
            throw new IllegalArgumentException("no JSON object");
        return object;
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
