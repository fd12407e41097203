package org.cocos2dx.javascript;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import org.conscrypt.Conscrypt;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * The game's server for the tests: a MockWebServer for the game's hosts over TLS, with a certificate
 * that the JVM's trust store holds, reached through the JVM's proxy properties before the app starts,
 * that answers each path with the body a test puts in answers (404 for none).
 */
public abstract class GameServer {

    protected static final Map<String, String> answers = new ConcurrentHashMap<>();
    protected static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private static MockWebServer server;

    @BeforeClass
    public static void startServer() throws IOException, GeneralSecurityException {
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("api.example").addSubjectAlternativeName("api-test.example").build();
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("game-server", certificate.certificate());
        File trustStore = File.createTempFile("game-server", ".p12");
        trustStore.deleteOnExit();
        try (OutputStream out = new FileOutputStream(trustStore)) {
            trusted.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        server = new MockWebServer();
        HandshakeCertificates served = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        // Conscrypt, as on the app's side: the JDK's own TLS fails once Robolectric puts Conscrypt first.
        SSLContext tls = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        tls.init(new KeyManager[] {served.keyManager()}, null, null);
        server.useHttps(tls.getSocketFactory(), true);
        server.setDispatcher(new Dispatcher() {
            /** Each connection opens with the client's CONNECT through the proxy, answered by moving to TLS. */
            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }

            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    return peek();
                }
                requests.add(request);
                String body = answers.get(path(request));
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty("https.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
    }

    @AfterClass
    public static void stopServer() throws IOException {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        server.shutdown();
    }

    /** The path that a request asked for: "login/auto_submit" for https://api.example//login/auto_submit. */
    protected static String path(RecordedRequest request) {
        return request.getPath().replaceFirst("^/+", "");
    }

    protected static List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (RecordedRequest request : requests) {
            paths.add(path(request));
        }
        return paths;
    }
}
