package R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The image goes up, then the notification is scheduled with its media id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageUploaderTest {

    /** A TLS context with a fresh self-signed certificate for 127.0.0.1, made by the JDK's keytool. */
    private static SSLContext localTls() throws Exception {
        // createTempFile only reserves a unique name. Deleting the empty file lets keytool create
        // the PKCS12 store itself instead of trying to load an empty one.
        File store = File.createTempFile("graph", ".p12");
        store.delete();
        char[] password = "secret".toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "graph", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "secret", "-keypass", "secret").redirectErrorStream(true).start();
        // Read keytool's merged output before waitFor. If the pipe buffer fills, the process can
        // block and never exit.
        keytool.getInputStream().readAllBytes();
        // Exit code 0 means the store was written. Any other code stops the test here rather than
        // at the load below.
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        // The key and certificate are in memory now, so the file is no longer needed.
        store.delete();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same store serves as the trust store. The client side therefore trusts exactly this
        // one self-signed certificate.
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return tls;
    }

    @Test
    public void uploadsTheImageThenSchedulesTheNotification() throws Exception {
        SSLContext tls = localTls();
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort().
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        List<String> requests = Collections.synchronizedList(new ArrayList<>());
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            InputStream body = exchange.getRequestBody();
            // Bodies sent gzip-compressed are inflated so the assertions can match on plain text.
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = new GZIPInputStream(body);
            }
            // ISO-8859-1 maps every byte to one char, so binary image bytes in the upload body
            // never fail to decode.
            String text = new String(body.readAllBytes(), StandardCharsets.ISO_8859_1);
            // Every request is expected to carry a Content-Type. Form bodies are URL-decoded so
            // checks like "title=Title" match.
            boolean form = exchange.getRequestHeaders().getFirst("Content-Type").startsWith("application/x-www-form");
            requests.add(path + " " + (form ? URLDecoder.decode(text, "UTF-8") : text));
            // The photo upload answers with the media id that the schedule request must then
            // carry. Any other path gets a plain success.
            byte[] reply = (path.endsWith("/me/photos") ? "{\"id\":\"media-9\"}" : "{\"success\":true}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // HttpsURLConnection's default factory is static and outlives the test. It is kept here
        // and restored in finally.
        SSLSocketFactory systemFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        try {
            FacebookSdk.setApplicationId("1234");
            FacebookSdk.setClientToken("client-token");
            FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
            // The Graph host is "graph." + domain: the part before the @ becomes the URL's user info.
            FacebookSdk.setFacebookDomain("graph@127.0.0.1:" + server.getAddress().getPort());

            List<GraphResponse> results = new ArrayList<>();
            ImageUploader.uploadImage("Title", "Body", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888),
                    3600, "level=4", results::add);
            // At most 500 rounds of 20 ms, about 10 s. Each round runs the main looper's posted
            // work and gives the background requests time to finish.
            for (int i = 0; i < 500 && results.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, results.size());
            assertNull(results.get(0).getError());
            // Exactly two requests, in order: the upload first, then the schedule that uses its
            // id.
            assertEquals(2, requests.size());
            assertTrue(requests.get(0), requests.get(0).contains("/me/photos ") && requests.get(0).contains("A2U Image"));
            String schedule = requests.get(1);
            assertTrue(schedule, schedule.contains("/me/schedule_gaming_app_to_user_update ")
                    && schedule.contains("title=Title") && schedule.contains("body=Body")
                    && schedule.contains("time_interval=3600") && schedule.contains("payload=level=4")
                    && schedule.contains("media_id=media-9"));
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(systemFactory);
            server.stop(0);
        }
    }
}
