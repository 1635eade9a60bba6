/*
 * Stand-in for the backend gateway (gRPC services of proto package solnoria.protobuf), not the real
 * server: a small grpc-java server over TLS on this machine that keeps its state in memory. It holds
 * the POIs and ways of stubs/gateway/seed.txt, serves them on the trip stream and as tiles, stores
 * reports, app installations, device activations, settings and subscriptions, and answers from that
 * state. A purchase is never paid here: subscriptions it creates stay pending.
 * The certificate is stubs/gateway/gateway.p12 (self-signed for localhost and 127.0.0.1);
 * stubs/gateway/trust.p12 holds it for clients (the tests install it as javax.net.ssl.trustStore).
 */
package com.solnoria.stubs.gateway;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Grpc;
import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.TlsServerCredentials;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Starts the gateway stand-in: {@code start(port)} from tests, {@code main} from the command line. */
public final class GatewayStandIn implements AutoCloseable {
    static final Context.Key<String> USER = Context.key("user");
    private static final Metadata.Key<String> AUTHORIZATION =
            Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER);
    static final String PASSWORD = "stand-in";

    public final GatewayState state;
    private final Server server;

    private GatewayStandIn(Server server, GatewayState state) {
        this.server = server;
        this.state = state;
    }

    /** The folder holding seed.txt and the key stores (stubs/gateway under the project). */
    public static File folder() {
        File here = new File(System.getProperty("gateway.dir", "stubs/gateway"));
        return here.isAbsolute() ? here : new File(System.getProperty("user.dir"), here.getPath());
    }

    /** The stand-ins' server key (gateway.p12, for localhost and 127.0.0.1). */
    public static KeyManagerFactory keys() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(folder(), "gateway.p12"))) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        return keys;
    }

    /** An HTTPS server on this machine's [port] with the stand-ins' key, for the stand-ins that speak HTTP. */
    public static HttpsServer httpsServer(int port) throws Exception {
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys().getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        return server;
    }

    public static GatewayStandIn start(int port) throws Exception {
        GatewayState state = GatewayState.load(new File(folder(), "seed.txt"));
        KeyManagerFactory keys = keys();
        ServerInterceptor user = new ServerInterceptor() {
            @Override
            public <Q, R> ServerCall.Listener<Q> interceptCall(
                    ServerCall<Q, R> call, Metadata headers, ServerCallHandler<Q, R> next) {
                String token = headers.get(AUTHORIZATION);
                Context context = Context.current().withValue(USER, token == null ? "anonymous" : token);
                return Contexts.interceptCall(context, call, headers, next);
            }
        };
        Server server = Grpc.newServerBuilderForPort(port,
                        TlsServerCredentials.newBuilder().keyManager(keys.getKeyManagers()).build())
                .addService(ServerInterceptors.intercept(new TripServiceStandIn(state), user))
                .addService(ServerInterceptors.intercept(new AppServicesStandIn.App(state), user))
                .addService(ServerInterceptors.intercept(new AppServicesStandIn.Device(state), user))
                .addService(ServerInterceptors.intercept(new AppServicesStandIn.Log(state), user))
                .addService(ServerInterceptors.intercept(new AppServicesStandIn.Notification(state), user))
                .addService(ServerInterceptors.intercept(new AppServicesStandIn.Settings(state), user))
                .addService(ServerInterceptors.intercept(new AppServicesStandIn.User(state), user))
                .addService(ServerInterceptors.intercept(new AppServicesStandIn.Map(state), user))
                .addService(ServerInterceptors.intercept(new AppServicesStandIn.CarDiagnostic(state), user))
                .addService(ServerInterceptors.intercept(new SubscriptionServiceStandIn(state), user))
                .addService(ServerInterceptors.intercept(new FeatureServiceStandIn(state), user))
                .build()
                .start();
        return new GatewayStandIn(server, state);
    }

    public int port() {
        return server.getPort();
    }

    @Override
    public void close() {
        server.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        GatewayStandIn gateway = start(args.length > 0 ? Integer.parseInt(args[0]) : 50051);
        System.out.println("gateway stand-in on port " + gateway.port());
        gateway.server.awaitTermination();
    }
}
