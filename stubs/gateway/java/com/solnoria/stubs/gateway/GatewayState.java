/*
 * Stand-in for the backend gateway's data (part of the gateway stand-in, see GatewayStandIn): the
 * POIs, ways, tiles, reports, app installations, devices, settings and subscriptions it holds in
 * memory, seeded from stubs/gateway/seed.txt.
 */
package com.solnoria.stubs.gateway;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

public final class GatewayState {
    /** Geohash length of a tile id. */
    static final int TILE_PRECISION = 5;
    /** POIs within this distance of the car are sent on the trip stream. */
    static final double POI_RANGE_METERS = 1500;

    public static final class Poi {
        final String id;
        final String type;
        final double latitude;
        final double longitude;
        final float heading;
        final Double speedLimitKmh;
        /** Set for an emergency vehicle: its speed, sent with it on the trip stream. */
        Double vehicleSpeedMs;
        int version = 1;
        boolean deleted;

        Poi(String id, String type, double latitude, double longitude, float heading, Double speedLimitKmh) {
            this.id = id;
            this.type = type;
            this.latitude = latitude;
            this.longitude = longitude;
            this.heading = heading;
            this.speedLimitKmh = speedLimitKmh;
        }

        /** Changes whenever the POI does; the trip stream's checksum is built from these. */
        int hash() {
            CRC32 crc = new CRC32();
            crc.update((id + "|" + version + "|" + type + "|" + latitude + "|" + longitude + "|" + deleted)
                    .getBytes(StandardCharsets.UTF_8));
            return (int) crc.getValue();
        }
    }

    public static final class Way {
        final String id;
        final String type;
        final String name;
        final boolean oneWay;
        final List<double[]> points;
        double speedLimitKmh;

        Way(String id, String type, double speedLimitKmh, boolean oneWay, String name, List<double[]> points) {
            this.id = id;
            this.type = type;
            this.speedLimitKmh = speedLimitKmh;
            this.oneWay = oneWay;
            this.name = name;
            this.points = points;
        }
    }

    public final Map<String, Poi> pois = new ConcurrentHashMap<>();
    public final Map<String, Way> ways = new ConcurrentHashMap<>();
    /** Tile id to version; a tile's version goes up when a POI or way in it changes. */
    public final Map<String, Integer> tileVersions = new ConcurrentHashMap<>();
    public final List<Object> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** App installation uuid to the application uuid it was registered for. */
    public final Map<String, String> installations = new ConcurrentHashMap<>();
    /** Serial numbers of activated devices. */
    public final Map<String, Boolean> activatedDevices = new ConcurrentHashMap<>();
    /** Activation codes not used yet; none until a test adds one. */
    public final Map<String, Boolean> activationCodes = new ConcurrentHashMap<>();
    /** News served by NotificationService; none until something adds them. */
    public final List<com.solnoria.communication.grpc_stubs.NotificationServiceOuterClass.NotificationDto> notifications =
            new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Users who claimed a device (the claim requests carry no device yet). */
    public final Map<String, String> claims = new ConcurrentHashMap<>();
    public final Map<String, Boolean> marketingEnabled = new ConcurrentHashMap<>();
    public final Map<String, List<String>> linkedIdTokens = new ConcurrentHashMap<>();
    public final List<Object> logChunks = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<Object> analyticsEvents = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<Object> carDiagnostics = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** User to the subscriptions they own (built by SubscriptionServiceStandIn). */
    public final Map<String, List<Object>> subscriptions = new ConcurrentHashMap<>();
    /** Voucher code to {redemptions left, free months}. */
    public final Map<String, int[]> vouchers = new ConcurrentHashMap<>();
    /** Plan sku to {tier, payment schedule, price, currency, feature keys, device types or null}, in seed order. */
    public final Map<String, String[]> plans = new java.util.LinkedHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    static GatewayState load(File seed) throws Exception {
        GatewayState state = new GatewayState();
        for (String line : Files.readAllLines(seed.toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            if (f[0].equals("poi")) {
                state.addPoi(new Poi(f[1], f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4]),
                        Float.parseFloat(f[5]), f.length > 6 ? Double.valueOf(f[6]) : null));
            } else if (f[0].equals("plan")) {
                state.plans.put(f[1], java.util.Arrays.copyOfRange(f, 2, 8));
            } else if (f[0].equals("voucher")) {
                state.vouchers.put(f[1], new int[] {Integer.parseInt(f[2]), Integer.parseInt(f[3])});
            } else if (f[0].equals("way")) {
                List<double[]> points = new ArrayList<>();
                for (int i = 6; i < f.length; i++) {
                    String[] p = f[i].split(",");
                    points.add(new double[] {Double.parseDouble(p[0]), Double.parseDouble(p[1])});
                }
                Way way = new Way(f[1], f[2], Double.parseDouble(f[3]), Boolean.parseBoolean(f[4]),
                        f[5].replace('_', ' '), points);
                state.ways.put(way.id, way);
                for (double[] p : points) state.touchTile(p[0], p[1]);
            }
        }
        return state;
    }

    String newId(String prefix) {
        return prefix + "-" + nextId.getAndIncrement() + "-" + Long.toHexString(System.nanoTime());
    }

    void addPoi(Poi poi) {
        pois.put(poi.id, poi);
        touchTile(poi.latitude, poi.longitude);
    }

    /**
     * An emergency vehicle at the point, driving at the heading and speed given; the trip stream sends it to trips in
     * range, as it does POIs (it is no part of a tile).
     */
    public void addEmergencyVehicle(String id, double latitude, double longitude, float heading, double speedKmh) {
        Poi vehicle = new Poi(id, "PoiTypeEmergencyVehicle", latitude, longitude, heading, null);
        vehicle.vehicleSpeedMs = speedKmh / 3.6;
        pois.put(id, vehicle);
    }

    /** Bumps the version of the tile holding the point. */
    void touchTile(double latitude, double longitude) {
        tileVersions.merge(tileId(latitude, longitude), 1, Integer::sum);
    }

    static String tileId(double latitude, double longitude) {
        return geohash(latitude, longitude, TILE_PRECISION);
    }

    /** Standard geohash: base-32 characters, bits interleaved longitude first. */
    static String geohash(double latitude, double longitude, int precision) {
        final String base32 = "0123456789bcdefghjkmnpqrstuvwxyz";
        double[] lat = {-90, 90};
        double[] lng = {-180, 180};
        StringBuilder hash = new StringBuilder();
        boolean even = true;
        int bit = 0;
        int ch = 0;
        while (hash.length() < precision) {
            double[] range = even ? lng : lat;
            double value = even ? longitude : latitude;
            double mid = (range[0] + range[1]) / 2;
            ch <<= 1;
            if (value >= mid) {
                ch |= 1;
                range[0] = mid;
            } else {
                range[1] = mid;
            }
            even = !even;
            if (++bit == 5) {
                hash.append(base32.charAt(ch));
                bit = 0;
                ch = 0;
            }
        }
        return hash.toString();
    }

    static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Google encoded polyline (precision 1e5, latitude first). */
    static String encodePolyline(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : (value << 1);
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    static double wayLengthMeters(Way way) {
        double length = 0;
        for (int i = 1; i < way.points.size(); i++) {
            double[] a = way.points.get(i - 1);
            double[] b = way.points.get(i);
            length += distanceMeters(a[0], a[1], b[0], b[1]);
        }
        return length;
    }

    /** The way nearest to the location, if one passes within maxMeters. */
    Way nearestWay(double latitude, double longitude, double maxMeters) {
        Way best = null;
        double bestDistance = maxMeters;
        double metersPerDegree = 111_320;
        double cos = Math.cos(Math.toRadians(latitude));
        for (Way way : ways.values()) {
            for (int i = 1; i < way.points.size(); i++) {
                // Segment in metres around the location (equirectangular, fine over a few km).
                double[] a = way.points.get(i - 1);
                double[] b = way.points.get(i);
                double ax = (a[1] - longitude) * metersPerDegree * cos;
                double ay = (a[0] - latitude) * metersPerDegree;
                double bx = (b[1] - longitude) * metersPerDegree * cos;
                double by = (b[0] - latitude) * metersPerDegree;
                double dx = bx - ax;
                double dy = by - ay;
                double t = Math.max(0, Math.min(1, -(ax * dx + ay * dy) / (dx * dx + dy * dy)));
                double d = Math.hypot(ax + t * dx, ay + t * dy);
                if (d <= bestDistance) {
                    bestDistance = d;
                    best = way;
                }
            }
        }
        return best;
    }
}
