/*
 * Stand-in for the sign-in services (the identity server's OpenID Connect discovery, authorize and
 * token endpoints, its native e-mail code log-in REST calls, and the token exchange for Google/Apple
 * ID tokens): a plain HTTPS server on this machine, not the real service. It issues six-digit codes
 * and checks them, issues its own authorization codes, opaque access and refresh tokens, and ID
 * tokens signed with a key made at start (HS256), carrying the names given at sign-up (or in the provider's
 * ID token, whose e-mail is the user it signs in). It uses the
 * gateway stand-in's certificate (stubs/gateway/gateway.p12), so the same trust store serves both.
 * Given the gateway stand-in's state, its ID tokens list (ext_idp) the providers whose ID tokens the
 * gateway linked to one of the subject's access tokens, as the two share their users.
 */
package com.solnoria.stubs.signin;

import com.solnoria.stubs.gateway.GatewayStandIn;
import com.solnoria.stubs.gateway.GatewayState;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SignInStandIn implements AutoCloseable {
    private final HttpsServer server;
    private final SecureRandom random = new SecureRandom();
    private final byte[] signingKey = new byte[32];
    /** E-mail to the verification code it was sent. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Authorization code or refresh token to the subject it was issued for. */
    private final Map<String, String> grants = new ConcurrentHashMap<>();
    /** Authorization code to the nonce its authorize request carried. */
    private final Map<String, String> nonces = new ConcurrentHashMap<>();
    /** E-mail to the first and last name given when signing up with it. */
    private final Map<String, String[]> names = new ConcurrentHashMap<>();
    /** Access token to subject. */
    public final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    /** The gateway stand-in's state, whose identity-provider links the ID tokens list; none when null. */
    public volatile GatewayState gateway;

    private SignInStandIn(HttpsServer server) {
        this.server = server;
        random.nextBytes(signingKey);
    }

    public static SignInStandIn start(int port) throws Exception {
        HttpsServer server = GatewayStandIn.httpsServer(port);
        SignInStandIn signIn = new SignInStandIn(server);
        server.createContext("/.well-known/openid-configuration", signIn::discovery);
        server.createContext("/connect/authorize", signIn::authorize);
        server.createContext("/connect/token", signIn::token);
        server.createContext("/api/NativeAccount/RequestVerificationCode", signIn::requestVerificationCode);
        server.start();
        return signIn;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The code last sent to an e-mail address (what the user would read in the mail). */
    public String codeSentTo(String email) {
        return codes.get(email.toLowerCase());
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private String issuer() {
        return "https://127.0.0.1:" + port();
    }

    private void discovery(HttpExchange exchange) throws IOException {
        String issuer = issuer();
        send(exchange, 200, "{\"issuer\":\"" + issuer + "\",\"authorization_endpoint\":\"" + issuer
                + "/connect/authorize\",\"token_endpoint\":\"" + issuer + "/connect/token\",\"jwks_uri\":\"" + issuer
                + "/.well-known/jwks\",\"response_types_supported\":[\"code\"],\"subject_types_supported\":[\"public\"],"
                + "\"id_token_signing_alg_values_supported\":[\"HS256\"]}");
    }

    /** Signs the user in at once and redirects back with an authorization code. */
    private void authorize(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String redirect = query.get("redirect_uri");
        if (redirect == null) {
            send(exchange, 400, "{\"error\":\"invalid_request\"}");
            return;
        }
        String code = token();
        grants.put(code, query.getOrDefault("login_hint", "user-" + code.substring(0, 8)));
        if (query.containsKey("nonce")) nonces.put(code, query.get("nonce"));
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + (query.containsKey("state") ? "&state=" + query.get("state") : "");
        exchange.getResponseHeaders().add("Location", location);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private void requestVerificationCode(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String email = form.get("Email");
        if (email == null || !email.contains("@")) {
            send(exchange, 400, "{\"error\":\"InvalidEmail\"}");
            return;
        }
        codes.put(email.toLowerCase(), String.format("%06d", random.nextInt(1_000_000)));
        if (form.containsKey("FirstName")) names.put(email.toLowerCase(), new String[] {form.get("FirstName"), form.get("LastName")});
        send(exchange, 200, "");
    }

    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String grant = form.getOrDefault("grant_type", "");
        String subject = null;
        String nonce = null;
        switch (grant) {
            case "password": {
                String email = form.getOrDefault("UserName", "").toLowerCase();
                String code = codes.get(email);
                if (code != null && code.equals(form.get("Password"))) {
                    codes.remove(email);
                    subject = email;
                }
                break;
            }
            case "authorization_code":
                subject = grants.remove(form.getOrDefault("code", ""));
                nonce = nonces.remove(form.getOrDefault("code", ""));
                break;
            case "refresh_token":
                subject = grants.remove(form.getOrDefault("refresh_token", ""));
                break;
            case "urn:ietf:params:oauth:grant-type:token-exchange": {
                String[] parts = form.getOrDefault("subject_token", "").split("\\.");
                if (parts.length != 3) break;
                // The provider's account is the user of its e-mail, named as the provider names them unless signed up already.
                String payload;
                try {
                    payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    payload = "";
                }
                String email = claim(payload, "email");
                subject = email != null ? email.toLowerCase() : "provider-" + Integer.toHexString(parts[1].hashCode());
                if (email != null && claim(payload, "given_name") != null) names.putIfAbsent(subject, new String[] {claim(payload, "given_name"), claim(payload, "family_name")});
                break;
            }
            default:
                break;
        }
        if (subject == null) {
            send(exchange, 400, "{\"error\":\"invalid_grant\"}");
            return;
        }
        String access = token();
        String refresh = token();
        accessTokens.put(access, subject);
        grants.put(refresh, subject);
        send(exchange, 200, "{\"id_token\":\"" + idToken(subject, nonce) + "\",\"access_token\":\"" + access
                + "\",\"refresh_token\":\"" + refresh + "\",\"expires_in\":3600,\"token_type\":\"Bearer\",\"scope\":\""
                + form.getOrDefault("scope", "openid") + "\"}");
    }

    private String idToken(String subject, String nonce) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        long now = System.currentTimeMillis() / 1000;
        String[] name = names.get(subject);
        String providers = providers(subject);
        String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(("{\"iss\":\"" + issuer() + "\",\"sub\":\"" + subject + "\",\"aud\":\"android\",\"iat\":"
                + now + ",\"exp\":" + (now + 3600) + (subject.contains("@") ? ",\"email\":\"" + subject + "\"" : "")
                + (name != null ? ",\"given_name\":\"" + name[0] + "\",\"family_name\":\"" + name[1] + "\"" : "")
                + (nonce != null ? ",\"nonce\":\"" + nonce + "\"" : "")
                + (providers.isEmpty() ? "" : ",\"ext_idp\":\"" + providers + "\"") + "}")
                .getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            byte[] signature = mac.doFinal((header + "." + body).getBytes(StandardCharsets.US_ASCII));
            return header + "." + body + "." + b64.encodeToString(signature);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A string claim of a JWT's payload, or null. */
    private static String claim(String payload, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(payload);
        return m.find() ? m.group(1) : null;
    }

    /** The providers (by issuer) of the ID tokens the gateway linked to the subject's access tokens, comma-separated. */
    private String providers(String subject) {
        Set<String> providers = new TreeSet<>();
        if (gateway != null) gateway.linkedIdTokens.forEach((user, tokens) -> {
            if (!subject.equals(accessTokens.get(user.replaceFirst("^Bearer ", "")))) return;
            for (String token : tokens) {
                String payload = new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8);
                if (String.valueOf(claim(payload, "iss")).endsWith("accounts.google.com")) providers.add("Google");
            }
        });
        return String.join(",", providers);
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        SignInStandIn signIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 50052);
        System.out.println("sign-in stand-in on port " + signIn.port());
    }
}
