// Stand-in for the school's server: the school's records (stubs/server/data/<area>.json, loaded at
// start and changed in memory by what the app posts), uploaded files, tokens and JSON helpers.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Records {

    /** Records per area file name, e.g. "core" for data/core.json. */
    public final Map<String, JsonObject> areas = new LinkedHashMap<>();
    /** Files the app uploaded, by their path under the school host ("files/uploads/..."). */
    public final Map<String, Req.Upload> uploads = new LinkedHashMap<>();
    private final File home;
    private final String base;
    private final byte[] secret = new byte[32];

    Records(File home, String base) throws IOException {
        this.home = home;
        this.base = base;
        new SecureRandom().nextBytes(secret);
        File[] data = new File(home, "data").listFiles((d, n) -> n.endsWith(".json"));
        if (data == null) {
            throw new IOException("no records in " + new File(home, "data").getAbsolutePath());
        }
        for (File f : data) {
            areas.put(f.getName().replace(".json", ""),
                    JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject());
        }
    }

    /** stubs/server (relative to the project root) unless the property schoolserver.home says otherwise. */
    static File home() {
        return new File(System.getProperty("schoolserver.home", "stubs/server"));
    }

    public String directoryUrl() {
        return base + "directory/";
    }

    public String schoolUrl(String code) {
        return base + "school/" + code + "/";
    }

    /** A path relative to the request's school host as a full URL; "" and full URLs stay as they are. */
    public String url(Req req, String path) {
        return path == null || path.isEmpty() || path.contains("://") ? path : schoolUrl(req.school) + path;
    }

    public JsonObject area(String name) {
        return areas.computeIfAbsent(name, k -> new JsonObject());
    }

    /** A list in an area's records, created empty when missing so posted items can be added. */
    public JsonArray list(String area, String key) {
        JsonObject a = area(area);
        if (!a.has(key)) {
            a.add(key, new JsonArray());
        }
        return a.getAsJsonArray(key);
    }

    /** Keeps an uploaded file and returns its path under the school host (serve it with url()). */
    public String store(Req.Upload upload, String folder) {
        String path = "files/uploads/" + folder + "/" + System.currentTimeMillis() + "_"
                + upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(path, upload);
        return path;
    }

    /** An uploaded file or a placeholder from stubs/server/files; null when there is none. */
    SchoolServer.Raw file(String path) throws IOException {
        Req.Upload u = uploads.get(path);
        if (u != null) {
            return new SchoolServer.Raw(u.contentType, u.data);
        }
        File f = new File(home, path);
        if (path.contains("..") || !f.isFile()) {
            return null;
        }
        String n = f.getName().toLowerCase();
        String type = n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".png") ? "image/png"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        return new SchoolServer.Raw(type, Files.readAllBytes(f.toPath()));
    }

    // ---- tokens: HS256 JSON web tokens signed with this server's own key ----

    public String token(String loginId) {
        String head = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64(obj("Login_Id", loginId, "iat", System.currentTimeMillis() / 1000).toString()
                .getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + sign(head + "." + body);
    }

    /** The Login_Id a token of this server was issued to, or null when the token is not one. */
    public String tokenOwner(String token) {
        String[] p = token == null ? new String[0] : token.split("\\.");
        if (p.length != 3 || !sign(p[0] + "." + p[1]).equals(p[2])) {
            return null;
        }
        return str(JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8))
                .getAsJsonObject(), "Login_Id");
    }

    private String sign(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return b64(mac.doFinal(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    // ---- JSON helpers ----

    /** A JSON object from key, value pairs (values: strings, numbers, booleans, JSON, lists, maps). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : new Gson().toJsonTree(v));
        }
        return o;
    }

    /** A member as a string; "" when missing or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static List<JsonObject> each(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    public static JsonArray filter(JsonArray a, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        each(a).stream().filter(keep).forEach(out::add);
        return out;
    }

    /** The first object whose key equals value (ignoring case), or null. */
    public static JsonObject find(JsonArray a, String key, String value) {
        for (JsonObject o : each(a)) {
            if (str(o, key).equalsIgnoreCase(value)) {
                return o;
            }
        }
        return null;
    }

    /** A copy of o with only the given keys (missing ones as ""). */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            out.add(k, o.has(k) ? o.get(k).deepCopy() : new com.google.gson.JsonPrimitive(""));
        }
        return out;
    }
}
