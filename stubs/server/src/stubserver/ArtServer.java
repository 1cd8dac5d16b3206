// Stands in for the app's backend: a small HTTP server on the loopback address that answers the
// service codes the app sends (/api), image uploads (/upload), images and videos (/img, /video),
// the H5 pages of artworks, articles, users and artists (/page, /share) and the update package
// (/download/app.apk). Its data comes from seed.json in the folder named by the system property
// stubserver.dir (default stubs/server); SMS codes are printed here instead of being sent.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ArtServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * This fixed line of text is served as /download/app.apk with the Android package content
     * type, but unlike the real update download it is not an installable package.
     */
    private static final byte[] APK = "stand-in update package\n".getBytes(StandardCharsets.UTF_8);

    private final HttpServer server;
    private final Path dir;
    private Store store;

    private ArtServer(HttpServer server, Path dir) {
        this.server = server;
        this.dir = dir;
        store = Store.load(dir);
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port, see port()). */
    public static ArtServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ArtServer s = new ArtServer(http, Paths.get(System.getProperty("stubserver.dir", "stubs/server")));
            http.createContext("/", s::handle);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Drops every change, session, upload and SMS code, and reloads the seed. */
    public synchronized void reset() {
        store = Store.load(dir);
    }

    /** The last SMS code issued for the mobile (also printed on the console), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return store.smsCodes.get(mobile);
    }

    /** The push client id bound to the user (srv 1007), or null. */
    public synchronized String clientId(long uid) {
        Store.User u = store.user(uid);
        return u == null ? null : u.client_id;
    }

    /** Whether the token is a session not yet logged out. */
    public synchronized boolean hasSession(String token) {
        return store.sessions.containsKey(token);
    }

    /** The feedback received, one "uid (os version): content" line each. */
    public synchronized List<String> feedbacks() {
        return new ArrayList<>(store.feedbacks);
    }

    /** The reports received (srv 2106), oldest first, as printed on the console. */
    public synchronized List<String> reports() {
        return new ArrayList<>(store.reports);
    }

    public static void main(String[] args) {
        ArtServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Backend stand-in on http://" + s.server.getAddress().getHostString() + ":" + s.port()
                + "/api (data: " + s.dir.toAbsolutePath().normalize() + "); Ctrl-C stops it");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : server.getAddress().getHostString() + ":" + port());
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, List<String>> params = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            if (path.equals("/api")) {
                parse(new String(body, StandardCharsets.UTF_8), params); // the form body of a POST
            }
            synchronized (this) {
                if (path.equals("/api")) {
                    json(ex, new Api(store, base, params).handle());
                } else if (path.equals("/upload") && ex.getRequestMethod().equals("POST")) {
                    json(ex, upload(base, params, body));
                } else if (path.startsWith("/img/") || path.startsWith("/video/")) {
                    byte[] file = store.file(path.substring(1));
                    send(ex, file == null ? 404 : 200, file == null ? "text/plain" : contentType(path), file == null ? new byte[0] : file);
                } else if (path.startsWith("/page/") || path.startsWith("/share/")) {
                    String html = page(base, path.split("/"));
                    send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                            (html == null ? html("内容不存在", null, "该内容已删除或不存在。") : html).getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/download/app.apk")) {
                    send(ex, 200, "application/vnd.android.package-archive", APK);
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Adds the name=value pairs of a query or form body; a name may repeat (values kept in order). */
    private static void parse(String query, Map<String, List<String>> params) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s; // a raw '%' that starts no escape
        }
    }

    /** Stores the raw image of the request body for the logged-in user; answers its id, URL and size. */
    private Map<String, Object> upload(String base, Map<String, List<String>> params, byte[] body) throws IOException {
        List<String> uid = params.get("uid"), token = params.get("token");
        if (store.session(uid == null ? null : uid.get(0), token == null ? null : token.get(0)) == null) {
            return Api.fail(Api.NOT_LOGGED_IN, "请先登录");
        }
        BufferedImage img = body.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(body));
        if (img == null) return Api.fail(Api.BAD_PARAM, "不是可识别的图片");
        String id = "u" + store.newId();
        String name = id + (body[0] == (byte) 0x89 ? ".png" : body[0] == 'G' ? ".gif" : ".jpg");
        store.uploads.put(name, body);
        store.sizes.put("img/" + name, new int[] {img.getWidth(), img.getHeight()});
        return Api.ok(Api.obj("id", id, "url", base + "/img/" + name, "width", img.getWidth(), "height", img.getHeight()));
    }

    /** The HTML of /page/<kind>/<id> or /share/<kind>/<id>, or null when it names nothing. */
    private String page(String base, String[] parts) {
        long id;
        try {
            id = parts.length == 4 ? Long.parseLong(parts[3]) : -1;
        } catch (NumberFormatException e) {
            return null;
        }
        switch (parts.length == 4 ? parts[2] : "") {
            case "artwork": {
                Store.Artwork a = store.artwork(id);
                if (a == null || a.is_delete == 1) return null;
                Store.Artist artist = store.artist(a.artist);
                StringBuilder text = new StringBuilder(a.summary == null ? "" : a.summary);
                if (artist != null) text.append("\n作者：").append(artist.name);
                if (a.material != null && !a.material.isEmpty()) text.append("\n").append(a.material).append(" / ").append(a.size).append("cm");
                return html(a.workname, base + "/" + a.cover, text.toString());
            }
            case "article": {
                Store.Article a = store.article(id);
                if (a == null || a.is_delete == 1) return null;
                String html = html(a.title, base + "/" + a.cover, "作者：" + a.author + "\n" + a.content);
                return parts[1].equals("page") ? html.replace("</body>", comments(base, id) + "</body>") : html;
            }
            case "user": {
                Store.User u = store.user(id);
                if (u == null) return null;
                return html(u.nickname, base + "/" + u.icon, (u.status == null ? "" : u.status)
                        + "\n" + (u.province == null ? "" : u.province) + " " + (u.city == null ? "" : u.city));
            }
            case "artist": {
                Store.Artist a = store.artist((int) id);
                return a == null ? null : html(a.name, a.icon == null ? null : base + "/" + a.icon, a.content);
            }
            default:
                return null;
        }
    }

    /**
     * The article's comments, newest first, for the app's page: the author link and the like
     * control call the app's bridge (4 with the user id, 3 with the comment id and 1 to like or 0
     * to unlike), and javascriptEventFeedback takes the app's answers: '2' with a posted comment's
     * JSON, '3' with a comment id and 1 when it is now liked, 0 when not.
     */
    private String comments(String base, long articleId) {
        List<Map<String, Object>> list = new Api(store, base, new HashMap<>()).commentList(false, articleId);
        return "<h2>评论</h2>\n<div id=\"comments\"></div>\n<script>\n"
                + "var list = document.getElementById('comments'), liked = {};\n"
                + "function act(type, tag, extra) { if (window.bridge) window.bridge.javascriptEventAction(type, '', String(tag), extra); }\n"
                + "function link(text, onclick) { var a = document.createElement('a'); a.href = '#'; a.textContent = text;"
                + " a.onclick = function () { onclick(); return false; }; return a; }\n"
                + "function row(c) { var p = document.createElement('p'), n = document.createElement('b'); p.id = 'c' + c.id;"
                + " n.textContent = c.like_num; p.appendChild(link(c.author.nickname, function () { act(4, c.author.id, ''); }));"
                + " p.appendChild(document.createTextNode('：' + c.content + ' '));"
                + " p.appendChild(link('赞 ', function () { act(3, c.id, liked[c.id] ? '0' : '1'); })).appendChild(n); return p; }\n"
                + "function javascriptEventFeedback(type, a, b) {\n"
                + "  if (type == '2') list.insertBefore(row(JSON.parse(a)), list.firstChild);\n"
                + "  var n = type == '3' && document.querySelector('#c' + a + ' b');\n"
                + "  if (n && !!liked[a] != (b == '1')) { liked[a] = b == '1'; n.textContent = +n.textContent + (liked[a] ? 1 : -1); }\n"
                + "}\n"
                + new Gson().toJson(list) + ".forEach(function (c) { list.appendChild(row(c)); });\n</script>\n";
    }

    private static String html(String title, String img, String text) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>").append(escape(title))
                .append("</title></head>\n<body><h1>").append(escape(title)).append("</h1>\n");
        if (img != null) b.append("<img src=\"").append(escape(img)).append("\" style=\"max-width:100%\">\n");
        for (String line : (text == null ? "" : text).split("\n")) b.append("<p>").append(escape(line)).append("</p>\n");
        return b.append("</body></html>\n").toString();
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String contentType(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif"
                : path.endsWith(".mp4") ? "video/mp4" : "image/jpeg";
    }

    private static void json(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
