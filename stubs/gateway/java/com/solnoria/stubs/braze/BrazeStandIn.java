/*
 * Stand-in for the Braze SDK's API host (POST {endpoint}/api/v3/..., what the served Braze Android SDK asks): a plain
 * HTTPS server on this machine, not the real service. It answers the data requests with the app's settings (content cards
 * on), the content-card sync with the cards added since the last sync (the SDK keeps the cards it has), in the form the
 * SDK reads (id, type, created, title, description), and anything else with an empty JSON object. It uses the gateway stand-in's certificate (stubs/gateway/gateway.p12).
 */
package com.solnoria.stubs.braze;

import com.solnoria.stubs.gateway.GatewayStandIn;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BrazeStandIn implements AutoCloseable {
    private final HttpsServer server;
    private final List<JSONObject> newCards = new ArrayList<>();

    private BrazeStandIn(HttpsServer server) {
        this.server = server;
    }

    public static BrazeStandIn start(int port) throws Exception {
        HttpsServer server = GatewayStandIn.httpsServer(port);
        BrazeStandIn braze = new BrazeStandIn(server);
        server.createContext("/api/v3/", braze::answer);
        server.start();
        return braze;
    }

    /** A text-announcement card for the next content-card sync. */
    public synchronized void addCard(String id, String title, String description) throws JSONException {
        newCards.add(new JSONObject().put("id", id).put("tp", "text_announcement").put("ca", System.currentTimeMillis() / 1000)
                .put("v", false).put("tt", title).put("ds", description).put("e", new JSONObject()));
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        String body = "{}";
        if (path.endsWith("/data")) {
            // The server's settings for the app: content cards are on
            body = "{\"config\":{\"time\":" + System.currentTimeMillis() / 1000 + ",\"content_cards\":{\"enabled\":true}}}";
        } else if (path.endsWith("/content_cards/sync")) {
            synchronized (this) {
                body = "{\"cards\":" + new JSONArray(newCards) + ",\"last_card_updated_at\":" + System.currentTimeMillis() / 1000 + "}";
                newCards.clear();
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
