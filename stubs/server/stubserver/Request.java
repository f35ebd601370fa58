// Part of the backend stand-in server (see StubServer).
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One API call: its form fields (url-encoded or multipart), uploaded files and the caller's bearer token.
 */
public class Request {

    /** A multipart file part. */
    public static class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }

        /** Stores the file and returns the URL the server serves it at. */
        public String save() throws IOException {
            String name = System.nanoTime() + "_" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(StubServer.uploads.resolve(name), bytes);
            return StubServer.host() + "/files/" + name;
        }
    }

    private final Map<String, String> fields = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    private final String token;

    Request(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        // ISO-8859-1 maps bytes 1:1, so file bytes survive; text fields are decoded as UTF-8 below.
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
    }

    private void parseMultipart(String body, String boundary) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String field = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (field == null) {
                continue;
            }
            if (filename != null) {
                files.put(field, new Upload(filename, content.getBytes(StandardCharsets.ISO_8859_1)));
            } else {
                fields.put(field, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** The field's value, or "" when the app did not send it (Retrofit leaves out null fields). */
    public String field(String key) {
        return fields.getOrDefault(key, "");
    }

    /** The uploaded file of that part name, or null. */
    public Upload file(String key) {
        return files.get(key);
    }

    /** The signed-in user (the bearer token's); answers status 0 "Unauthorised" when there is none. */
    public JsonObject user() {
        JsonObject user = StubServer.userOf(token);
        if (user == null) {
            throw new StubServer.Fail("Unauthorised");
        }
        return user;
    }
}
