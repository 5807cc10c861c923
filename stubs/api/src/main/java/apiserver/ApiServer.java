// Stand-in for the app's video API server (not available here): serves paged categories and videos from api-data.json,
// and for each category image and video thumbnail that the data names a picture of one solid colour computed from the name.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

/** Small HTTP server answering the app's /api/ requests from bundled data. */
public class ApiServer {
    private final HttpServer server;
    private final JsonArray categories;
    private final JsonArray videos;

    private ApiServer(HttpServer server) throws IOException {
        this.server = server;
        try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("/api-data.json"), StandardCharsets.UTF_8)) {
            JsonObject data = new Gson().fromJson(r, JsonObject.class);
            categories = data.getAsJsonArray("categories");
            videos = data.getAsJsonArray("videos");
        }
    }

    /** Starts serving on 127.0.0.1:port (0 picks a free port). */
    public static ApiServer start(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final ApiServer api = new ApiServer(s);
        s.createContext("/", ex -> api.handle(ex));
        s.start();
        return api;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API at http://127.0.0.1:" + s.port() + "/api/");
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] picture = picture(ex.getRequestURI().getPath());
        if (picture != null) {
            send(ex, 200, "image/jpeg", picture);
            return;
        }
        int code = 200;
        String body;
        try {
            body = answer(ex.getRequestURI().getPath(), params(ex.getRequestURI().getRawQuery()));
            if (body == null) {
                code = 404;
                body = "{\"status\":0}";
            }
        } catch (IllegalArgumentException e) {
            code = 400;
            body = "{\"status\":0}";
        }
        send(ex, code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * For /api/images/<a category's image> and /vi/<a video's youtubeId>/mqdefault.jpg, a JPEG of
     * one solid colour (hue and brightness) computed from that name; null for any other path.
     */
    private byte[] picture(String path) throws IOException {
        String name = null;
        if (path.startsWith("/api/images/")) {
            name = named(categories, "image", path.substring("/api/images/".length()));
        } else if (path.startsWith("/vi/") && path.endsWith("/mqdefault.jpg")) {
            name = named(videos, "youtubeId", path.substring("/vi/".length(), path.length() - "/mqdefault.jpg".length()));
        }
        if (name == null) {
            return null;
        }
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        int hash = name.hashCode() * 0x9E3779B1;
        int rgb = Color.HSBtoRGB(Math.floorMod(hash, 360) / 360f, 0.7f, 0.95f - 0.25f * Math.floorMod(hash >>> 16, 3));
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** value if one of items holds it under key, else null. */
    private static String named(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return value;
            }
        }
        return null;
    }

    /** JSON answer, or null for an unknown path; bad params throw IllegalArgumentException. */
    private String answer(String path, Map<String, List<String>> q) {
        if (!path.matches("/api/(categories|videos/(category|popular|latest))")) {
            return null;
        }
        int page = intParam(q, "page");
        int size = intParam(q, "pageSize");
        if (page < 0 || size <= 0) {
            throw new IllegalArgumentException();
        }
        List<JsonObject> items = new ArrayList<>();
        Comparator<JsonObject> latest = Comparator.comparing((JsonObject o) -> o.get("publishedAt").getAsString()).reversed();
        if (path.equals("/api/categories")) {
            for (JsonElement e : categories) {
                items.add(e.getAsJsonObject());
            }
            return page(items, page, size);
        } else if (path.equals("/api/videos/category")) {
            int cat = intParam(q, "categoryId");
            filter(items, q, cat);
            items.sort(latest);
        } else if (path.equals("/api/videos/popular")) {
            filter(items, q, null);
            items.sort(Comparator.comparingDouble((JsonObject o) -> o.get("popularRate").getAsDouble()).reversed());
        } else {
            filter(items, q, null);
            items.sort(latest);
        }
        return page(items, page, size);
    }

    private void filter(List<JsonObject> out, Map<String, List<String>> q, Integer categoryId) {
        List<Integer> apps = new ArrayList<>();
        for (String a : q.getOrDefault("appId", Collections.<String>emptyList())) {
            apps.add(toInt(a));
        }
        String title = first(q, "title");
        title = title == null ? "" : title.trim().toLowerCase(Locale.ROOT);
        for (JsonElement e : videos) {
            JsonObject v = e.getAsJsonObject();
            if ((categoryId == null || v.get("categoryId").getAsInt() == categoryId)
                    && (apps.isEmpty() || apps.contains(v.get("appId").getAsInt()))
                    && v.get("title").getAsString().toLowerCase(Locale.ROOT).contains(title)) {
                out.add(v);
            }
        }
    }

    private static String page(List<JsonObject> items, int page, int size) {
        JsonArray data = new JsonArray();
        long from = (long) page * size;
        for (long i = from; i < items.size() && i < from + size; i++) {
            data.add(items.get((int) i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", page);
        pagination.addProperty("pageSize", size);
        pagination.addProperty("pageCount", (int) ((items.size() + (long) size - 1) / size));
        JsonObject res = new JsonObject();
        res.addProperty("status", 1);
        res.add("data", data);
        res.add("pagination", pagination);
        return res.toString();
    }

    private static Map<String, List<String>> params(String query) throws UnsupportedEncodingException {
        Map<String, List<String>> m = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
        return m;
    }

    private static String first(Map<String, List<String>> q, String name) {
        List<String> l = q.get(name);
        return l == null ? null : l.get(0);
    }

    private static int intParam(Map<String, List<String>> q, String name) {
        return toInt(first(q, name));
    }

    private static int toInt(String s) {
        if (s == null) {
            throw new IllegalArgumentException();
        }
        return Integer.parseInt(s.trim());
    }
}
