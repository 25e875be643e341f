// Stand-in for the school's server: one loopback HTTP server that plays both the directory host
// (/directory/) and each school host (/school/<CODE>/), answering from the records in stubs/server/data.
package schoolserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Endpoints live in one file per area: a class schoolserver.&lt;Area&gt;Endpoints with a
 * {@code public static void register()} that calls {@link #directory} / {@link #school} for each
 * endpoint. Every such class next to this one is found and registered when the class loads.
 */
public final class SchoolServer {

    /** Computes the reply of one endpoint from the request and the records. */
    public interface Endpoint {
        Object reply(Req req, Records db) throws Exception;
    }

    /** A reply sent as it is (a file, plain text) instead of as JSON. */
    public static final class Raw {
        public final String type;
        public final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    // Endpoint names are the path after the host prefix, e.g. "StudentAppLogin.php", "apis/X.php".
    static final Map<String, Endpoint> DIRECTORY = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    static final Map<String, Endpoint> SCHOOL = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public static void directory(String name, Endpoint e) {
        DIRECTORY.put(name, e);
    }

    public static void school(String name, Endpoint e) {
        SCHOOL.put(name, e);
    }

    static {
        try {
            URL here = SchoolServer.class.getResource("SchoolServer.class");
            File[] areas = new File(here.toURI()).getParentFile().listFiles((d, n) -> n.matches("[A-Za-z]+Endpoints\\.class"));
            for (File f : areas) {
                Class.forName("schoolserver." + f.getName().replace(".class", "")).getMethod("register").invoke(null);
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot register the endpoint areas", e);
        }
    }

    private final HttpServer http;
    public final Records db;

    private SchoolServer(HttpServer http, Records db) {
        this.http = http;
        this.db = db;
    }

    /** Starts on 127.0.0.1:port (0 = any free port); records come from stubs/server/data. */
    public static SchoolServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        SchoolServer server = new SchoolServer(http, new Records(Records.home(), base));
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public String directoryUrl() {
        return db.directoryUrl();
    }

    public String schoolUrl(String code) {
        return db.schoolUrl(code);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object reply;
        try {
            String[] p = ex.getRequestURI().getPath().split("/", 4);   // "", directory|school, ...
            Req req;
            Endpoint endpoint;
            if (p.length == 3 && p[1].equals("directory")) {
                req = Req.read(ex, null, p[2]);
                endpoint = DIRECTORY.get(p[2]);
            } else if (p.length == 4 && p[1].equals("school")) {
                req = Req.read(ex, p[2], p[3]);
                endpoint = p[3].startsWith("files/") ? (r, d) -> d.file(r.name) : SCHOOL.get(p[3]);
            } else {
                req = null;
                endpoint = null;
            }
            synchronized (db) {
                reply = endpoint == null ? null : endpoint.reply(req, db);
            }
            if (reply == null) {
                code = 404;
                reply = Records.obj("status", "404", "message", "Not found: " + ex.getRequestURI().getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            reply = Records.obj("status", "500", "message", String.valueOf(e));
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw("application/json; charset=utf-8", new GsonBuilder().disableHtmlEscaping().create().toJson(reply).getBytes(StandardCharsets.UTF_8));
        if (code != 200) {
            System.err.println("schoolserver: " + code + " " + ex.getRequestMethod() + " " + ex.getRequestURI());
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(code, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    public static void main(String[] args) throws IOException {
        SchoolServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("directory: " + server.directoryUrl());
        for (JsonObject school : Records.each(server.db.list("directory", "schools"))) {
            String code = Records.str(school, "School_Code");
            System.out.println("school " + code + ": " + server.schoolUrl(code));
        }
    }
}
