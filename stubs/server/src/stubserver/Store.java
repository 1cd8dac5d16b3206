// Stands in for the app's backend: the server's state (users, works, comments, messages...),
// loaded from seed.json and kept in memory until the next reset.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class Store {
    static class User {
        long id;
        String mobile, password, nickname, icon, status, province, city, auth_name, openid, client_id;
        int gender, is_auth;
        List<Integer> collected = new ArrayList<>();
    }

    static class Artist {
        int id;
        String name, icon, content;
    }

    static class Artwork {
        int id, artist, is_sale, is_handpick, is_delete;
        long publisher, publish_time;
        String workname, summary, material, size, cover;
        List<String> images = new ArrayList<>();
    }

    static class Article {
        int id, is_handpick, is_delete;
        long publisher, publish_time;
        String title, author, cover, summary, content;
    }

    static class Video {
        int id, publish_time;
        long publisher;
        String name, video, cover;
        List<Long> likes = new ArrayList<>(), dislikes = new ArrayList<>();
    }

    static class Item {
        int type, id;

        Item(int type, int id) {
            this.type = type;
            this.id = id;
        }
    }

    static class Carousel {
        int id;
        String img, title;
        JsonObject action;
    }

    static class Comment {
        int id, artwork_id, article_id, reply_id;
        long author, create_time;
        String content;
        List<Long> likes = new ArrayList<>();
    }

    static class Notice {
        int id, msg_type, artwork_id, create_time;
        long uid, sender;
        String content;
        boolean read;
    }

    static class Chat {
        int id, artwork_id, time;
        long from, to;
        String content;
        boolean read;
    }

    static class Update {
        int version_code;
        String title, desc;
    }

    List<User> users;
    List<Artist> artists;
    List<Artwork> artworks;
    List<Article> articles;
    List<Video> videos;
    List<Item> feed;
    List<Carousel> carousels;
    List<Comment> comments;
    List<Notice> notices;
    List<Chat> chats;
    List<String> sensitive_words;
    JsonObject popup;
    Update update;

    transient Path dir;
    transient int lastId;
    transient Map<String, int[]> sizes = new HashMap<>();
    transient Map<String, Long> sessions = new HashMap<>();
    transient Map<String, String> smsCodes = new HashMap<>();
    transient Map<String, Long> smsTimes = new HashMap<>();
    transient Map<String, byte[]> uploads = new HashMap<>();
    transient List<String> reports = new ArrayList<>();
    transient List<String> feedbacks = new ArrayList<>();

    static Store load(Path dir) {
        try (Reader in = Files.newBufferedReader(dir.resolve("seed.json"), StandardCharsets.UTF_8)) {
            Store s = new Gson().fromJson(in, Store.class);
            s.dir = dir;
            for (User u : s.users) s.lastId = (int) Math.max(s.lastId, u.id);
            for (Artist a : s.artists) s.lastId = Math.max(s.lastId, a.id);
            for (Artwork a : s.artworks) s.lastId = Math.max(s.lastId, a.id);
            for (Article a : s.articles) s.lastId = Math.max(s.lastId, a.id);
            for (Video v : s.videos) s.lastId = Math.max(s.lastId, v.id);
            for (Carousel c : s.carousels) s.lastId = Math.max(s.lastId, c.id);
            for (Comment c : s.comments) s.lastId = Math.max(s.lastId, c.id);
            for (Notice n : s.notices) s.lastId = Math.max(s.lastId, n.id);
            for (Chat c : s.chats) s.lastId = Math.max(s.lastId, c.id);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dir.resolve("seed.json"), e);
        }
    }

    int newId() {
        return ++lastId;
    }

    User session(String uid, String token) {
        Long id = token == null ? null : sessions.get(token);
        return id != null && id.toString().equals(uid) ? user(id) : null;
    }

    /** The bytes of "img/<name>" (an upload, else a file in images/) or "video/<name>"; null when missing. */
    byte[] file(String path) {
        String[] p = path.split("/");
        if (p.length != 2 || !p[1].matches("[\\w-][\\w.-]*")) return null;
        if (p[0].equals("img") && uploads.containsKey(p[1])) return uploads.get(p[1]);
        Path f = dir.resolve(p[0].equals("img") ? "images" : p[0]).resolve(p[1]);
        try {
            return Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Width and height of the image at "img/<name>", or null when there is none. */
    int[] imageSize(String path) {
        if (path == null || !path.startsWith("img/")) return null;
        if (!sizes.containsKey(path)) {
            byte[] bytes = file(path);
            try {
                BufferedImage img = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
                if (img != null) sizes.put(path, new int[] {img.getWidth(), img.getHeight()});
            } catch (IOException e) {
                // not an image
            }
        }
        return sizes.get(path);
    }

    User user(long id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users) if (u.mobile != null && u.mobile.equals(mobile)) return u;
        return null;
    }

    Artist artist(int id) {
        for (Artist a : artists) if (a.id == id) return a;
        return null;
    }

    Artwork artwork(long id) {
        for (Artwork a : artworks) if (a.id == id) return a;
        return null;
    }

    Article article(long id) {
        for (Article a : articles) if (a.id == id) return a;
        return null;
    }

    Video video(long id) {
        for (Video v : videos) if (v.id == id) return v;
        return null;
    }

    Comment comment(long id) {
        for (Comment c : comments) if (c.id == id) return c;
        return null;
    }

    int commentCount(boolean artwork, int id) {
        int n = 0;
        for (Comment c : comments) if ((artwork ? c.artwork_id : c.article_id) == id) n++;
        return n;
    }

    int collectionCount(int artworkId) {
        int n = 0;
        for (User u : users) if (u.collected.contains(artworkId)) n++;
        return n;
    }
}
