/*
 * Stand-in for the company's monitoring and dispatch server, which can't be had here. A plain
 * HTTP server (com.sun.net.httpserver and gson) that answers each API path the app calls from
 * stubs/server/data.json, checks a log-in against its users and keeps what the app posts.
 * Started in-process by the tests and by the start, on localhost and the port of res/raw/api.properties.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class StandInServer {
    private static final String DATA = "stubs/server/data.json";
    private JsonObject data;
    private final Map<String, String> sms = new LinkedHashMap<>();

    /** Starts the stand-in on the port that BaseURL names; a running one (other class loader) is kept. */
    public static void start() throws IOException {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/res/raw/api.properties")) {
            p.load(in);
        }
        int port = new URL(p.getProperty("BaseURL")).getPort();
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
            StandInServer server = new StandInServer();
            server.reset();
            http.createContext("/", server::handle);
            http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r);
                t.setDaemon(true);
                return t;
            }));
            http.start();
        } catch (BindException running) {
            // already serving in this JVM
        }
        // every test and the start begin from the data file
        request(p.getProperty("BaseURL") + "stand-in/reset");
    }

    /** Reads a path of the stand-in, e.g. "stand-in/sms?mobile=..." (for tests). */
    public static String request(String url) throws IOException {
        try (java.io.InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** An area's paths whose answers change what later reads show; null for a path not its own. */
    interface Area {
        String answer(JsonObject data, String path, Map<String, String> q, String body) throws IOException;
    }

    /** The areas, each in a file of its own beside this one. */
    // Market before Dispatch: it answers the machine lists that carry no date range (market, map)
    private static final Area[] AREAS = {new Projects(), new Records(), new Maintenance(), new Market(), new Dispatch()};

    private synchronized void reset() throws IOException {
        data = read(new java.io.File(DATA));
        // each area's routes stand in a data file of their own beside it (data-*.json)
        java.io.File[] areas = new java.io.File(DATA).getParentFile().listFiles((d, n) -> n.startsWith("data-") && n.endsWith(".json"));
        java.util.Arrays.sort(areas);
        for (java.io.File f : areas) {
            JsonObject area = read(f);
            for (Map.Entry<String, JsonElement> e : area.getAsJsonObject("routes").entrySet()) {
                data.getAsJsonObject("routes").add(e.getKey(), e.getValue());
            }
            // an area's own users, if it needs some
            if (area.has("users")) {
                data.getAsJsonArray("users").addAll(area.getAsJsonArray("users"));
            }
        }
        sms.clear();
    }

    private static JsonObject read(java.io.File f) throws IOException {
        try (InputStreamReader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        // a multipart body (an upload) is read one char a byte, so that its files keep their size
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(ex.getRequestBody().readAllBytes(), type.startsWith("multipart/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        URI uri = ex.getRequestURI();
        String path = uri.getPath().substring(1).toLowerCase();
        Map<String, String> q = query(uri.getRawQuery());
        String answer;
        synchronized (this) {
            answer = answer(path, q, body);
        }
        byte[] out = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (path.startsWith("img/") && (answer != null || new java.io.File("stubs/server/" + path).isFile())) {
            // pictures: an uploaded one that an area keeps (one char a byte), else one named by the data files' records
            out = answer != null ? answer.getBytes(StandardCharsets.ISO_8859_1) : java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/" + path));
            answer = "";
            ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
        }
        ex.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String answer(String path, Map<String, String> q, String body) throws IOException {
        JsonObject post = body.isEmpty() || !body.startsWith("{") ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        switch (path) {
            case "stand-in/reset":
                reset();
                return "ok";
            case "stand-in/sms":
                return sms.get(q.get("mobile"));
            case "sms/send":
                sms.put(q.get("mobile"), q.get("content"));
                return "ok";
            case "apilogin/login": {
                JsonObject u = user(q.get("LoginName"));
                boolean ok = u != null && u.get("Password").getAsString().equals(q.get("Password"));
                return result(ok, ok ? withoutSecrets(u) : null);
            }
            case "apilogin/setq1":
            case "apilogin/modifyinitpwd": {
                JsonObject u = user(post.get("UserName").getAsString());
                if (u == null) {
                    return result(true, new com.google.gson.JsonPrimitive(3));
                }
                u.addProperty("Q1", post.get("Q1").getAsString());
                if (path.endsWith("modifyinitpwd")) {
                    u.addProperty("Password", post.get("Password").getAsString());
                }
                u.addProperty("Q1Check", 1);
                return result(true, new com.google.gson.JsonPrimitive(1));
            }
            case "apilogin/resetpwd": {
                JsonObject u = user(post.get("UserName").getAsString());
                int code = u == null ? 3 : !u.get("Q1").getAsString().equals(post.get("Q1").getAsString()) ? 2 : 1;
                if (code == 1) {
                    u.addProperty("Password", "111111");
                    u.addProperty("Q1Check", 2);
                }
                return result(true, new com.google.gson.JsonPrimitive(code));
            }
            case "apilogin/modifypwd": {
                JsonObject u = user(q.get("username"));
                boolean ok = u != null && u.get("Password").getAsString().equals(q.get("oldpwd"));
                if (ok) {
                    u.addProperty("Password", q.get("newpwd"));
                }
                JsonObject status = new JsonObject();
                status.addProperty("Status", ok ? 1 : 0);
                return result(true, status);
            }
            case "apilogin/register": {
                JsonObject u = user(q.get("LoginName"));
                if (u == null) {
                    return "fail";
                }
                u.addProperty("Mobile", q.get("Mobile"));
                u.addProperty("AppMac", q.get("AppMac"));
                u.addProperty("SmsCheck", 1);
                return "success";
            }
            default:
                for (Area a : AREAS) {
                    String own = a.answer(data, path, q, body);
                    if (own != null) {
                        return own;
                    }
                }
                return route(path, q);
        }
    }

    /**
     * A path answered from the data file: its list of records filtered by the query's ids, by
     * "$range" [from-param, to-param, time field] in epoch seconds, and paged by PageNumber with
     * PageSize or "$pageSize"; with "$one" the first record found is the data.
     */
    private String route(String path, Map<String, String> q) {
        JsonObject routes = data.getAsJsonObject("routes");
        for (String key : routes.keySet()) {
            if (!key.toLowerCase().equals(path)) {
                continue;
            }
            JsonObject r = routes.get(key).getAsJsonObject().deepCopy();
            JsonElement range = r.remove("$range");
            JsonElement size = r.remove("$pageSize");
            JsonElement one = r.remove("$one");
            if (r.has("data") && r.get("data").isJsonArray()) {
                JsonArray list = filter(r.getAsJsonArray("data"), q);
                if (range != null) {
                    list = between(list, range.getAsJsonArray(), q);
                }
                String page = q.get("PageNumber");
                if (page != null && (size != null || q.containsKey("PageSize"))) {
                    list = page(list, Integer.parseInt(page), size != null ? size.getAsInt() : Integer.parseInt(q.get("PageSize")));
                }
                r.add("data", one == null ? list : list.size() > 0 ? list.get(0) : null);
            }
            return new Gson().toJson(r);
        }
        return null;
    }

    /** The id after the highest that the records hold in the given field. */
    static int nextId(JsonArray records, String field) {
        int id = 0;
        for (JsonElement r : records) {
            id = Math.max(id, r.getAsJsonObject().get(field).getAsInt());
        }
        return id + 1;
    }

    /** Page number (from 1) of a list, size records a page. */
    static JsonArray page(JsonArray list, int number, int size) {
        JsonArray slice = new JsonArray();
        for (int i = (number - 1) * size; i >= 0 && i < list.size() && slice.size() < size; i++) {
            slice.add(list.get(i));
        }
        return slice;
    }

    static JsonArray filter(JsonArray records, Map<String, String> q) {
        JsonArray out = new JsonArray();
        for (JsonElement r : records) {
            boolean keep = true;
            for (Map.Entry<String, String> p : q.entrySet()) {
                JsonElement v = r.getAsJsonObject().get(p.getKey());
                if (v != null && v.isJsonPrimitive() && !v.getAsString().equals(p.getValue())) {
                    keep = false;
                }
            }
            if (keep) {
                out.add(r);
            }
        }
        return out;
    }

    static JsonArray between(JsonArray records, JsonArray range, Map<String, String> q) {
        JsonArray out = new JsonArray();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long from = Long.parseLong(q.get(range.get(0).getAsString()));
        long to = Long.parseLong(q.get(range.get(1).getAsString()));
        for (JsonElement r : records) {
            try {
                long t = f.parse(r.getAsJsonObject().get(range.get(2).getAsString()).getAsString()).getTime() / 1000;
                if (t >= from && t <= to) {
                    out.add(r);
                }
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private JsonObject user(String name) {
        return user(data, name);
    }

    static JsonObject user(JsonObject data, String name) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("LoginName").getAsString().equals(name)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject withoutSecrets(JsonObject u) {
        JsonObject copy = u.deepCopy();
        copy.remove("Password");
        copy.remove("Q1");
        return copy;
    }

    static String result(boolean status, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (data != null) {
            o.add("data", data);
        }
        return new Gson().toJson(o);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }
}
