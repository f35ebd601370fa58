// Stands in for the app's backend (the real HTTP API behind base_url). Not shipped with the app.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Backend stand-in: POST /api/&lt;name&gt; runs the handler registered under that name; GET /files/&lt;name&gt;
 * serves uploaded and shipped files. State lives in memory, loaded once from the seed file.
 */
public class StubServer {

    /** A handler answers one endpoint; it returns the JSON body or throws {@link Fail}. */
    public interface Handler {
        JsonObject handle(Request r) throws Exception;
    }

    /** Thrown by a handler to answer {"status":0,"message":...} (plus "error" when given). */
    public static class Fail extends RuntimeException {
        final JsonObject error;

        public Fail(String message) {
            this(message, null);
        }

        public Fail(String message, JsonObject error) {
            super(message);
            this.error = error;
        }
    }

    public static final Gson GSON = new Gson();
    /** The whole in-memory state: the seed file's top-level sections, changed in place by handlers. */
    public static JsonObject db;
    static Path shippedFiles;
    static Path uploads;
    private static final Map<String, Handler> handlers = new HashMap<>();
    private static final Map<String, JsonObject> tokens = new HashMap<>();
    private static final Map<String, String> otps = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static int port;
    private static HttpServer server;
    private static int nextId = 1000;

    public static void main(String[] args) {
        start(Integer.getInteger("stub.port", 8585));
        System.out.println("Stand-in server: " + host() + "/api/");
    }

    /**
     * Starts the server, seeding its state on the first call. A JVM may hold one copy of this class per
     * Robolectric sandbox, each with its own state: the copy started last serves the port, so a test that
     * changes the state directly changes the state that answers.
     */
    public static synchronized void start(int port) {
        if (db == null) {
            StubServer.port = port;
            try {
                Path seed = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
                String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8).replace("${host}", host());
                db = JsonParser.parseString(text).getAsJsonObject();
                shippedFiles = seed.toAbsolutePath().getParent().resolve("files");
                uploads = Files.createTempDirectory("stub-uploads");
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            SettingsApi.register();
            ReportApi.register();
            DmtApi.register();
            ProfileApi.register();
            PayoutApi.register();
            AepsApi.register();
            BbpsApi.register();
            RechargeApi.register();
            LoginApi.register();
        }
        Object serving = System.getProperties().get("stub.server");
        if (server != null && serving == server) {
            return;
        }
        if (serving != null) {
            ((HttpServer) serving).stop(0);
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/api/", StubServer::api);
            server.createContext("/files/", StubServer::file);
            server.start();
            System.getProperties().put("stub.server", server);
        } catch (BindException e) {
            // Another process serves this port.
            System.out.println("Stand-in server: port " + port + " already in use, using the running one");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static String host() {
        return "http://127.0.0.1:" + port;
    }

    public static void on(String name, Handler handler) {
        handlers.put(name, handler);
    }

    public static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", message);
        return o;
    }

    /** The app's ErrorData shape: {"errorCode":code,"errors":{key:text}}. */
    public static JsonObject error(int code, String key, String text) {
        JsonObject errors = new JsonObject();
        errors.addProperty(key, text);
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.add("errors", errors);
        return o;
    }

    /** Signs the user in: returns a new bearer token for them. */
    public static String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    static JsonObject userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The first object in list whose key equals the value, or null. */
    public static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user whose field equals the value (users section of the seed), or null. */
    public static JsonObject findUser(String field, String value) {
        return find(db.getAsJsonArray("users"), field, value);
    }

    /** Issues a random 6-digit OTP for who (stands in for the SMS: printed on the console). */
    public static void issueOtp(String who) {
        String otp = String.format("%06d", random.nextInt(1000000));
        otps.put(who, otp);
        // A system property, so tests read it even from another class loader.
        System.setProperty("stub.lastOtp", otp);
        System.out.println("OTP for " + who + ": " + otp);
    }

    /** Issues an OTP for who and answers that it was sent ({"otp_active":true}). */
    public static JsonObject otpSent(String who) {
        issueOtp(who);
        JsonObject data = new JsonObject();
        data.addProperty("otp_active", true);
        return ok("OTP sent to your registered mobile", data);
    }

    /** True once when otp is the one issued last for who. */
    public static boolean checkOtp(String who, String otp) {
        if (otp != null && otp.equals(otps.get(who))) {
            otps.remove(who);
            return true;
        }
        return false;
    }

    public static String lastOtp() {
        return System.getProperty("stub.lastOtp");
    }

    /** Stores a transaction of the given kind for the user, adding "id", "kind", "user_id" and "date". */
    public static JsonObject record(String kind, JsonObject user, JsonObject txn) {
        txn.addProperty("id", String.valueOf(nextId++));
        txn.addProperty("kind", kind);
        txn.addProperty("user_id", user.get("user_id").getAsString());
        if (!txn.has("date")) {
            txn.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        if (!db.has("transactions")) {
            db.add("transactions", new JsonArray());
        }
        db.getAsJsonArray("transactions").add(txn);
        return txn;
    }

    /** The user's transactions of that kind, newest first. */
    public static List<JsonObject> records(String kind, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        if (db.has("transactions")) {
            for (JsonElement e : db.getAsJsonArray("transactions")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("kind").getAsString().equals(kind)
                        && t.get("user_id").getAsString().equals(user.get("user_id").getAsString())) {
                    list.add(0, t);
                }
            }
        }
        return list;
    }

    /** The user's transaction of that kind with that id, or null. */
    public static JsonObject findRecord(String kind, JsonObject user, String id) {
        for (JsonObject t : records(kind, user)) {
            if (t.get("id").getAsString().equals(id)) {
                return t;
            }
        }
        return null;
    }

    private static void api(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        Handler h = handlers.get(name);
        if (h == null || !ex.getRequestMethod().equals("POST")) {
            send(ex, 404, "text/plain", ("No endpoint " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject answer;
        try {
            answer = h.handle(new Request(ex));
        } catch (Fail f) {
            answer = fail(f.getMessage());
            if (f.error != null) {
                answer.add("error", f.error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void file(HttpExchange ex) throws IOException {
        String name = Paths.get(ex.getRequestURI().getPath()).getFileName().toString();
        Path p = Files.exists(uploads.resolve(name)) ? uploads.resolve(name) : shippedFiles.resolve(name);
        if (!Files.isRegularFile(p)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(p));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
