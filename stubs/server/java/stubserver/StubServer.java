/*
 * Stand-in for the app's servers, which can't be had: one small HTTP server on this machine's
 * ports 80 (http) and 443 (https, with the build's self-signed key for app-host.example and
 * app-backend.example), doing their work from the data beside it (stubs/server/data.json and
 * stubs/server/images). The hosts line in /etc/hosts points the app's host names here. Tests
 * that need it and the start launcher call start().
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    /** The API path that file_location.php hands out, between the host and a script's name. */
    public static final String API_PATH = "/api/";
    public static final String IMAGE_PATH = "/apanel/org/common/images/avatar/job/";
    public static final File HOME = new File("stubs/server");
    /** Where the enquiries that sendenquery.php takes are kept, one line each. */
    public static final File ENQUIRIES = new File("target/stub-enquiries.txt");

    /** Starts the server once for the whole JVM, whichever class loader asks. */
    public static synchronized void start() throws Exception {
        if (System.getProperty("stub.server.running") != null) {
            return;
        }
        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(HOME, "data.json").toPath()), StandardCharsets.UTF_8));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", exchange -> handle(exchange, data));
            server.start();
        }
        System.setProperty("stub.server.running", "true");
    }

    static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("stub.password").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    static void handle(HttpExchange exchange, JSONObject data) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String imageName = path.startsWith(IMAGE_PATH) ? path.substring(IMAGE_PATH.length()) : "";
            File image = new File(HOME, "images/" + imageName);
            if (path.equals("/file_location.php")) {
                reply(exchange, 200, "application/json", answer("1", Base64.getEncoder().encodeToString(API_PATH.getBytes(StandardCharsets.UTF_8))));
            } else if (path.equals(API_PATH + "sendenquery.php")) {
                // Enquiries carry personal data, so they are only taken over https.
                reply(exchange, 200, "application/json", exchange instanceof HttpsExchange ? enquiry(form) : answer("0", "Use https."));
            } else if (path.equals(API_PATH + "fetchTests.php")) {
                reply(exchange, 200, "application/json", tests(data, form));
            } else if (path.equals(API_PATH + "fetchQuestions.php")) {
                JSONArray questions = data.getJSONObject("questions").optJSONArray(String.valueOf(form.get("testID")));
                reply(exchange, 200, "application/json", new JSONObject().put("success", questions == null ? "0" : "1")
                        .put("data", questions == null ? new JSONArray() : questions).toString().getBytes(StandardCharsets.UTF_8));
            } else if (!imageName.isEmpty() && !imageName.contains("/") && image.isFile()) {
                reply(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            } else {
                reply(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Keeps a complete enquiry; name, number and message are required, email is not. */
    static byte[] enquiry(Map<String, String> form) throws Exception {
        for (String field : new String[] {"name", "number", "message"}) {
            if (form.getOrDefault(field, "").trim().isEmpty()) {
                return answer("0", "The " + field + " is missing.");
            }
        }
        String line = form.get("name") + "\t" + form.getOrDefault("email", "") + "\t" + form.get("number") + "\t"
                + form.get("message").replace('\n', ' ') + "\n";
        ENQUIRIES.getParentFile().mkdirs();
        Files.write(ENQUIRIES.toPath(), line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return answer("1", "Thank you, your enquiry has been received.");
    }

    /**
     * The tests of one language: practice tests as test_id rows without a type, knowledge ("0")
     * or road ("1") tests as test_id2 rows.
     */
    static byte[] tests(JSONObject data, Map<String, String> form) throws Exception {
        String type = form.getOrDefault("type", "practice");
        JSONArray rows = new JSONArray();
        JSONArray tests = data.getJSONArray("tests");
        for (int i = 0; i < tests.length(); i++) {
            JSONObject test = tests.getJSONObject(i);
            if (test.getString("language").equals(form.get("userTestType")) && test.getString("type").equals(type)) {
                rows.put(new JSONObject().put(type.equals("practice") ? "test_id" : "test_id2", test.getString("id"))
                        .put("test_name", test.getString("name")));
            }
        }
        return new JSONObject().put("success", "1").put("data", rows).toString().getBytes(StandardCharsets.UTF_8);
    }

    static byte[] answer(String success, String message) throws Exception {
        return new JSONObject().put("success", success).put("message", message).toString().getBytes(StandardCharsets.UTF_8);
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
