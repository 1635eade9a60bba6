/*
 * Stand-in for the Mapbox Directions API host (GET /directions/v5/{user}/{profile}/{coordinates}, what
 * the served mapbox-sdk-services MapboxDirections client asks): a plain HTTPS server on this machine, not
 * the real service. It answers one route per request: the straight line from the first coordinate to the
 * last, driven at 50 km/h as the gateway stand-in's directions are, as a depart step and an arrive step,
 * geometry encoded as polyline6, with a request id as the real answers carry. It uses the gateway stand-in's certificate (stubs/gateway/gateway.p12).
 */
package com.solnoria.stubs.directions;

import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;
import com.mapbox.turf.TurfMeasurement;
import com.solnoria.stubs.gateway.GatewayStandIn;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class DirectionsStandIn implements AutoCloseable {
    private static final double METRES_PER_SECOND = 50 / 3.6;
    private final HttpsServer server;
    /** The coordinates of each request, as asked. */
    public final List<List<Point>> requests = new ArrayList<>();

    private DirectionsStandIn(HttpsServer server) {
        this.server = server;
    }

    public static DirectionsStandIn start(int port) throws Exception {
        HttpsServer server = GatewayStandIn.httpsServer(port);
        DirectionsStandIn directions = new DirectionsStandIn(server);
        server.createContext("/directions/v5/", directions::directions);
        server.start();
        return directions;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void directions(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        List<Point> points = new ArrayList<>();
        for (String pair : path.substring(path.lastIndexOf('/') + 1).split(";")) {
            String[] lngLat = pair.split(",");
            points.add(Point.fromLngLat(Double.parseDouble(lngLat[0]), Double.parseDouble(lngLat[1])));
        }
        synchronized (requests) {
            requests.add(points);
        }
        if (points.size() < 2) {
            send(exchange, 422, "{\"code\":\"InvalidInput\",\"message\":\"Two coordinates are needed.\"}");
            return;
        }
        Point from = points.get(0);
        Point to = points.get(points.size() - 1);
        double distance = TurfMeasurement.length(LineString.fromLngLats(List.of(from, to)), "meters");
        double duration = distance / METRES_PER_SECOND;
        String geometry = PolylineUtils.encode(List.of(from, to), 6);
        String steps = step(from, to, distance, duration, "depart", geometry) + ","
                + step(to, to, 0, 0, "arrive", PolylineUtils.encode(List.of(to, to), 6));
        send(exchange, 200, String.format(Locale.ROOT,
                "{\"code\":\"Ok\",\"routes\":[{\"distance\":%s,\"duration\":%s,\"weight\":%s,\"weight_name\":\"routability\","
                        + "\"geometry\":\"%s\",\"legs\":[{\"distance\":%s,\"duration\":%s,\"summary\":\"\",\"steps\":[%s]}]}],"
                        + "\"waypoints\":[%s,%s],\"uuid\":\"%s\"}",
                distance, duration, duration, json(geometry), distance, duration, steps, waypoint(from), waypoint(to), UUID.randomUUID()));
    }

    private static String step(Point at, Point to, double distance, double duration, String type, String geometry) {
        return String.format(Locale.ROOT,
                "{\"distance\":%s,\"duration\":%s,\"weight\":%s,\"mode\":\"driving\",\"name\":\"\",\"driving_side\":\"right\","
                        + "\"geometry\":\"%s\",\"maneuver\":{\"location\":[%s,%s],\"type\":\"%s\",\"instruction\":\"%s\","
                        + "\"bearing_before\":0,\"bearing_after\":%s}}",
                distance, duration, duration, json(geometry), at.longitude(), at.latitude(), type,
                "depart".equals(type) ? "Drive to the destination" : "You have arrived",
                Math.round((TurfMeasurement.bearing(at, to) + 360) % 360));
    }

    private static String waypoint(Point point) {
        return String.format(Locale.ROOT, "{\"name\":\"\",\"location\":[%s,%s]}", point.longitude(), point.latitude());
    }

    /** A polyline may hold a backslash, which JSON escapes. */
    private static String json(String text) {
        return text.replace("\\", "\\\\");
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
