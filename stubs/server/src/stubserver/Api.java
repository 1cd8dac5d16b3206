// Stands in for the app's backend: answers each service code (srv) that the app's ArtApi sends,
// reading and changing the Store, in the envelope {"rs_code", "rs_msg", "data"}.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Answers one request to the app's backend. The constructor finds the caller's session from the
 * first uid and token parameters, and handle() picks a service method by the srv code. Each
 * service reads and changes the shared Store and returns an envelope map built by ok or fail.
 * Services listed in NEEDS_LOGIN are turned away before dispatch when no session matched, so their
 * methods use me without a null check. Responses are assembled from ordered maps by the shape
 * helpers, which turn stored paths into absolute URLs under base. List services pass their full
 * list through page for since_id and page_size paging.
 */
class Api {
    /**
     * Values for rs_code: OK (1000) marks success, and each of the others goes out through fail
     * with its message.
     */
    static final int OK = 1000, NO_DATA = 1004, SENSITIVE = 1014, ARTWORK_GONE = 1015, ARTICLE_GONE = 1016;
    static final int NOT_LOGGED_IN = 1010, BAD_LOGIN = 1011, BAD_CODE = 1012, MOBILE_TAKEN = 1013,
            BAD_PARAM = 1017, NOT_ALLOWED = 1018;
    /**
     * These services dereference me. handle rejects them with NOT_LOGGED_IN when there is no
     * session. Services outside this set, such as report and messageStatus, check me for null
     * themselves.
     */
    private static final Set<Integer> NEEDS_LOGIN = Set.of(1005, 1007, 2004, 2005, 2007, 2008, 2009, 2011, 2012,
            2013, 2104, 2105, 2302, 2306, 2307);
    /**
     * Shared by all requests and used only to draw SMS codes.
     */
    private static final Random RANDOM = new Random();

    private final Store store;
    private final String base;
    private final Map<String, List<String>> params;
    /**
     * The logged-in user, or null when store.session matches no session for the uid and token
     * given.
     */
    private final Store.User me;

    Api(Store store, String base, Map<String, List<String>> params) {
        this.store = store;
        this.base = base;
        this.params = params;
        // Uses first, so a service parameter with the same name, which str reads as the last
        // value, cannot replace the session pair.
        me = store.session(first("uid"), first("token"));
    }

    Map<String, Object> handle() {
        // A missing or non-numeric srv parses as 0 and falls to the default branch.
        int srv = (int) num("srv");
        if (me == null && NEEDS_LOGIN.contains(srv)) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        switch (srv) {
            case 1001: return updateInfo();
            case 1003: return ok(obj("popup", store.popup));
            case 1005: return feedback();
            // Keeps the push client id on the current user.
            case 1007: me.client_id = str("client_id"); return ok(null);
            // Logout removes the token named by the last token value. A token that is not in
            // sessions gives NOT_LOGGED_IN.
            case 1008: return store.sessions.remove(str("token")) == null ? fail(NOT_LOGGED_IN, "请先登录") : ok(null);
            case 1009: return messageStatus();
            case 2002: return artworkDetail();
            case 2003: return comments(true);
            case 2103: return comments(false);
            case 2004: return postComment(true);
            case 2104: return postComment(false);
            case 2005: return likeComment(true);
            case 2105: return likeComment(false);
            case 2007: return collect();
            case 2008: return conversation();
            case 2009: return sendMessage();
            case 2011: return publish();
            case 2012: return removeArtwork();
            case 2013: return likeVideo();
            case 2101: return feed();
            case 2102: return articleDetail();
            case 2106: return report();
            case 2107: return recommend();
            case 2201: return carousels();
            case 2301: return thirdPartyLogin();
            case 2302: return updateUser();
            case 2303: return published();
            case 2304: return collected();
            case 2305: return userInfo();
            case 2306: return notices();
            case 2307: return privateMessages();
            case 2308: return register();
            case 2309: return sendSmsCode();
            case 2310: return resetPassword();
            case 2311: return login();
            default: return fail(BAD_PARAM, "未知的服务");
        }
    }

    // ---- app, config, feedback

    private Map<String, Object> updateInfo() {
        // The download URL is sent only when the app's version is below version_code. For example,
        // 5 against 7 gets the URL, and 7 gets "". A missing version parses as 0, so it always
        // counts as older.
        boolean newer = num("version") < store.update.version_code;
        return ok(obj("title", store.update.title, "desc", store.update.desc, "url", newer ? abs("download/app.apk") : ""));
    }

    private Map<String, Object> feedback() {
        if (empty(str("content"))) return fail(BAD_PARAM, "请输入反馈内容");
        String line = me.id + " (" + str("os_version") + "): " + str("content");
        store.feedbacks.add(line);
        System.out.println("[feedback] " + line);
        return ok(null);
    }

    private Map<String, Object> report() {
        if (empty(str("content"))) return fail(BAD_PARAM, "请选择举报原因");
        // A type of 0 means artwork and any other value means article. A report with no session is
        // recorded with user id 0.
        String line = (num("type") == 0 ? "artwork " : "article ") + num("id") + " by " + (me == null ? 0 : me.id) + ": " + str("content");
        store.reports.add(line);
        System.out.println("[report] " + line);
        return ok(null);
    }

    private Map<String, Object> messageStatus() {
        // These are flags, not counts. Each becomes 1 when at least one unread chat to me, or
        // unread notice for me, exists. Both stay 0 when nobody is logged in.
        int chat = 0, notice = 0;
        if (me != null) {
            for (Store.Chat c : store.chats) if (c.to == me.id && !c.read) chat = 1;
            for (Store.Notice n : store.notices) if (n.uid == me.id && !n.read) notice = 1;
        }
        return ok(obj("chat", chat, "notice", notice));
    }

    // ---- feed, details, recommendations, carousels

    private Map<String, Object> feed() {
        List<Map<String, Object>> all = new ArrayList<>();
        // Walks the feed in stored order. Type 1 is an artwork, 2 a video, and anything else an
        // article. Items whose target is missing or deleted are dropped before paging, so count
        // and since_id only ever see visible items.
        for (Store.Item i : store.feed) {
            Object o = null;
            if (i.type == 1) {
                Store.Artwork a = store.artwork(i.id);
                o = a == null || a.is_delete == 1 ? null : artwork(a, null);
            } else if (i.type == 2) {
                Store.Video v = store.video(i.id);
                o = v == null ? null : video(v);
            } else {
                Store.Article a = store.article(i.id);
                o = a == null || a.is_delete == 1 ? null : article(a);
            }
            if (o != null) all.add(item(i.type, o));
        }
        return ok(page(all));
    }

    private Map<String, Object> artworkDetail() {
        Store.Artwork a = store.artwork(num("artwork_id"));
        if (a == null || a.is_delete == 1) return fail(ARTWORK_GONE, "作品已删除或不存在");
        return ok(artwork(a, null));
    }

    private Map<String, Object> articleDetail() {
        Store.Article a = store.article(num("article_id"));
        if (a == null || a.is_delete == 1) return fail(ARTICLE_GONE, "文章已删除");
        return ok(article(a));
    }

    /**
     * Recommends the next three artworks and the next two articles after the current item in store
     * order, wrapping around the end.
     */
    private Map<String, Object> recommend() {
        long id = num("id");
        boolean isArtwork = num("type") == 0;
        List<Object> artworks = new ArrayList<>(), articles = new ArrayList<>();
        int n = store.artworks.size(), from = 0;
        // from stays 0 when the id is not found or the request is about the other kind, and the
        // scan then begins after index 0.
        for (int i = 0; i < n; i++) if (isArtwork && store.artworks.get(i).id == id) from = i;
        // Starts at from+1 and wraps modulo n, so each element is visited at most once. For
        // example, with n=5 and from=3 it visits 4, 0, 1, 2, 3, skipping the current id and
        // deleted works until three are taken. With n=0 the loop never runs, so no modulo by zero
        // happens.
        for (int k = 1; k <= n && artworks.size() < 3; k++) {
            Store.Artwork a = store.artworks.get((from + k) % n);
            if (a.id != id && a.is_delete == 0) artworks.add(artwork(a, null));
        }
        n = store.articles.size();
        from = 0;
        for (int i = 0; i < n; i++) if (!isArtwork && store.articles.get(i).id == id) from = i;
        // The same wrap-around scan over articles, stopping at two.
        for (int k = 1; k <= n && articles.size() < 2; k++) {
            Store.Article a = store.articles.get((from + k) % n);
            if (a.id != id && a.is_delete == 0) articles.add(article(a));
        }
        return ok(obj("count", articles.size(), "articles", articles, "artworks", artworks));
    }

    private Map<String, Object> carousels() {
        List<Object> items = new ArrayList<>();
        for (Store.Carousel c : store.carousels) {
            // The copy lets info be rewritten as an absolute URL without changing the stored
            // carousel.
            JsonObject action = c.action.deepCopy();
            int type = action.get("type").getAsInt();
            // Only action types 2 and 4 carry a path in info, and it is made absolute. Other types
            // pass through unchanged. Every action must have a type, and types 2 and 4 must also
            // have info.
            if (type == 2 || type == 4) action.addProperty("info", abs(action.get("info").getAsString()));
            items.add(obj("id", c.id, "img", image(c.img), "title", c.title, "action", action));
        }
        return ok(obj("count", items.size(), "items", items));
    }

    // ---- comments, collecting, videos

    private Map<String, Object> comments(boolean isArtwork) {
        // A missing id parses as 0.
        return ok(page(commentList(isArtwork, num(isArtwork ? "artwork_id" : "article_id"))));
    }

    /** The comments of an artwork or an article, newest first. */
    List<Map<String, Object>> commentList(boolean isArtwork, long id) {
        List<Map<String, Object>> all = new ArrayList<>();
        // Comments are appended as they are created, so walking backwards gives newest first.
        for (int i = store.comments.size() - 1; i >= 0; i--) {
            Store.Comment c = store.comments.get(i);
            if ((isArtwork ? c.artwork_id : c.article_id) == id) all.add(comment(c));
        }
        return all;
    }

    private Map<String, Object> postComment(boolean isArtwork) {
        // Both lookups use the same id, but only the one matching isArtwork is checked and used
        // afterwards.
        int id = (int) num(isArtwork ? "artwork_id" : "article_id");
        String content = str("content");
        Store.Artwork artwork = store.artwork(id);
        Store.Article article = store.article(id);
        if (isArtwork && (artwork == null || artwork.is_delete == 1)) return fail(ARTWORK_GONE, "作品已删除或不存在");
        if (!isArtwork && (article == null || article.is_delete == 1)) return fail(ARTICLE_GONE, "文章已删除");
        if (empty(content)) return fail(BAD_PARAM, "请输入评论内容");
        // Each sensitive word is a plain substring test. Any hit rejects the whole comment before
        // anything is stored.
        for (String word : store.sensitive_words) {
            if (content.contains(word)) return fail(SENSITIVE, "评论含有敏感词");
        }
        Store.Comment c = new Store.Comment();
        c.id = store.newId();
        if (isArtwork) c.artwork_id = id; else c.article_id = id;
        c.author = me.id;
        c.content = content;
        // Milliseconds here, whereas notices and chats take now(), which is in seconds.
        c.create_time = System.currentTimeMillis();
        store.comments.add(c);
        // Only artwork comments notify the publisher, with notice type 0. notice skips this when
        // the commenter is the publisher.
        if (isArtwork) notice(artwork.publisher, 0, artwork.id, content);
        return ok(comment(c));
    }

    private Map<String, Object> likeComment(boolean isArtwork) {
        Store.Comment c = store.comment(num("comment_id"));
        if (c == null) return fail(NO_DATA, "评论不存在");
        // Type 1 adds the like once, and only that first like sends a type 1 notice for artwork
        // comments. Any other type removes the like.
        if (num("type") == 1) {
            if (!c.likes.contains(me.id)) {
                c.likes.add(me.id);
                if (isArtwork) notice(c.author, 1, c.artwork_id, c.content);
            }
        } else {
            // Boxing makes List.remove drop the matching element rather than the element at an
            // index.
            c.likes.remove(Long.valueOf(me.id));
        }
        return ok(null);
    }

    private Map<String, Object> collect() {
        Store.Artwork a = store.artwork(num("artwork_id"));
        if (a == null || a.is_delete == 1) return fail(ARTWORK_GONE, "作品已删除或不存在");
        if (num("type") == 1) {
            if (!me.collected.contains(a.id)) {
                // Inserted at the front, so a user's collected list runs newest first. Only the
                // first collect notifies the publisher, with type 2.
                me.collected.add(0, a.id);
                notice(a.publisher, 2, a.id, "");
            }
        } else {
            // Boxed, so the work's id is removed by value, not used as an index.
            me.collected.remove(Integer.valueOf(a.id));
        }
        return ok(null);
    }

    private Map<String, Object> likeVideo() {
        Store.Video v = store.video(num("video_id"));
        if (v == null) return fail(NO_DATA, "视频不存在");
        // A like and a dislike exclude each other. The user is taken off the opposite list, then
        // added to the chosen one if not already there. Type 1 means like and any other value
        // means dislike.
        boolean like = num("type") == 1;
        (like ? v.dislikes : v.likes).remove(Long.valueOf(me.id));
        if (!(like ? v.likes : v.dislikes).contains(me.id)) (like ? v.likes : v.dislikes).add(me.id);
        return ok(null);
    }

    // ---- publishing

    private Map<String, Object> publish() {
        List<String> images = new ArrayList<>();
        try {
            // images must be a JSON array of strings. Each one is resolved by imagePath, and
            // unknown images are dropped silently.
            for (JsonElement e : JsonParser.parseString(str("images")).getAsJsonArray()) {
                String path = imagePath(e.getAsString());
                if (path != null) images.add(path);
            }
        } catch (RuntimeException e) {
            // not a JSON array: no images
        }
        // Needs a non-blank name and at least one resolvable image. The first image becomes the
        // cover.
        if (empty(str("workname")) || images.isEmpty()) return fail(BAD_PARAM, "请填写作品名称并上传图片");
        // Artists are matched by exact trimmed name, and the last match wins. A blank name never
        // matches, so each publish without an artist creates a new nameless artist.
        String name = str("artist") == null ? "" : str("artist").trim();
        Store.Artist artist = null;
        for (Store.Artist x : store.artists) if (!name.isEmpty() && name.equals(x.name)) artist = x;
        if (artist == null) {
            artist = new Store.Artist();
            artist.id = store.newId();
            artist.name = name;
            artist.content = "";
            store.artists.add(artist);
        }
        Store.Artwork a = new Store.Artwork();
        a.id = store.newId();
        a.workname = str("workname").trim();
        a.summary = str("summary");
        a.material = "";
        a.size = "";
        a.artist = artist.id;
        // Any is_sale other than 1 is stored as 0.
        a.is_sale = num("is_sale") == 1 ? 1 : 0;
        a.publisher = me.id;
        a.publish_time = System.currentTimeMillis();
        a.cover = images.get(0);
        a.images = images;
        // Placed at the front of both artworks and feed, so the new work shows first.
        store.artworks.add(0, a);
        store.feed.add(0, new Store.Item(1, a.id));
        return ok(artwork(a, null));
    }

    private Map<String, Object> removeArtwork() {
        Store.Artwork a = store.artwork(num("artwork_id"));
        if (a == null || a.is_delete == 1) return fail(ARTWORK_GONE, "作品已删除或不存在");
        // Only the publisher may delete. Deletion just sets the flag, so later lookups answer
        // ARTWORK_GONE and lists skip the work.
        if (a.publisher != me.id) return fail(NOT_ALLOWED, "只能删除自己发布的作品");
        a.is_delete = 1;
        return ok(null);
    }

    // ---- users: profile, published and collected works

    private Map<String, Object> userInfo() {
        Store.User u = store.user(num("user_id"));
        return u == null ? fail(NO_DATA, "用户不存在") : ok(user(u, null));
    }

    private Map<String, Object> updateUser() {
        // Users may only change their own profile. A missing user_id parses as 0.
        if (num("user_id") != me.id) return fail(NOT_ALLOWED, "只能修改自己的资料");
        if (!empty(str("icon"))) {
            // The icon may be an upload id or an image URL from this server. Anything else is kept
            // as the raw string.
            String path = imagePath(str("icon"));
            me.icon = path != null ? path : str("icon");
        }
        if (!empty(str("nickname"))) me.nickname = str("nickname").trim();
        // A non-numeric gender becomes 0 through num.
        if (!empty(str("gender"))) me.gender = (int) num("gender");
        if (!empty(str("province"))) me.province = str("province");
        if (!empty(str("city"))) me.city = str("city");
        // Passing the session token makes the answer include the mobile number and echo the token.
        return ok(user(me, first("token")));
    }

    private Map<String, Object> published() {
        long uid = num("publisher_id");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Artwork a : store.artworks) {
            if (a.publisher == uid && a.is_delete == 0) all.add(item(1, artwork(a, null)));
        }
        return ok(page(all));
    }

    private Map<String, Object> collected() {
        Store.User u = store.user(num("collector_id"));
        if (u == null) return fail(NO_DATA, "用户不存在");
        List<Map<String, Object>> all = new ArrayList<>();
        // Keeps the collector's order, newest first. Passing u as collector sets handpick_reason
        // to 1.
        for (int id : u.collected) {
            Store.Artwork a = store.artwork(id);
            if (a != null && a.is_delete == 0) all.add(item(1, artwork(a, u)));
        }
        return ok(page(all));
    }

    // ---- messages: notices, private messages, conversations

    private void notice(long uid, int type, int artworkId, String content) {
        // Nobody is notified about their own action.
        if (uid == me.id) return;
        Store.Notice n = new Store.Notice();
        n.id = store.newId();
        n.uid = uid;
        n.msg_type = type;
        n.artwork_id = artworkId;
        n.sender = me.id;
        n.content = content;
        n.create_time = now();
        store.notices.add(n);
    }

    private Map<String, Object> notices() {
        List<Map<String, Object>> all = new ArrayList<>();
        // Newest first. Every notice of the user is marked read here, including those the page
        // leaves out.
        for (int i = store.notices.size() - 1; i >= 0; i--) {
            Store.Notice n = store.notices.get(i);
            if (n.uid != me.id) continue;
            all.add(message(n.id, n.msg_type, n.artwork_id, n.sender, n.content, n.create_time));
            n.read = true;
        }
        return ok(page(all));
    }

    private Map<String, Object> privateMessages() {
        List<Map<String, Object>> all = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        // One entry per artwork and other-user pair. Scanning newest first, the first chat seen
        // for a pair is its latest, and older ones are skipped. sender holds the other party, who
        // may be the one who received the chat.
        for (int i = store.chats.size() - 1; i >= 0; i--) {
            Store.Chat c = store.chats.get(i);
            if (c.from != me.id && c.to != me.id) continue;
            long other = c.from == me.id ? c.to : c.from;
            if (seen.contains(c.artwork_id + ":" + other)) continue;
            seen.add(c.artwork_id + ":" + other);
            all.add(message(c.id, 3, c.artwork_id, other, c.content, c.time));
        }
        return ok(page(all));
    }

    private Map<String, Object> conversation() {
        Store.Artwork a = store.artwork(num("artwork_id"));
        // When send_id is the caller's own id, the other party falls back to the artwork's
        // publisher, or 0 for an unknown artwork. For example, user 7 opening artwork 40 of
        // publisher 3 with send_id 7 talks to 3.
        long other = num("send_id") != me.id ? num("send_id") : a != null ? a.publisher : 0;
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Chat c : store.chats) {
            if (c.artwork_id != num("artwork_id")) continue;
            // Keeps chats in both directions between the caller and the other party, in stored
            // order (oldest first).
            if (!(c.from == me.id && c.to == other) && !(c.from == other && c.to == me.id)) continue;
            // Type 0 means the caller sent it and 1 means the caller received it.
            all.add(obj("id", c.id, "type", c.from == me.id ? 0 : 1, "author", user(store.user(c.from), null),
                    "content", c.content, "publish_time", c.time));
            // Only chats addressed to the caller are marked read.
            if (c.to == me.id) c.read = true;
        }
        Map<String, Object> data = page(all);
        data.put("artwork", a == null ? null : artwork(a, null));
        return ok(data);
    }

    private Map<String, Object> sendMessage() {
        Store.Artwork a = store.artwork(num("artwork_id"));
        Store.User to = store.user(num("receive_id"));
        // Checked first, so a forged sender fails even when the other checks would pass.
        if (num("send_id") != me.id) return fail(NOT_ALLOWED, "发送者不是当前用户");
        if (a == null || a.is_delete == 1) return fail(ARTWORK_GONE, "作品已删除或不存在");
        // The receiver must exist and must not be the sender.
        if (to == null || to.id == me.id) return fail(BAD_PARAM, "接收者不存在");
        if (empty(str("content"))) return fail(BAD_PARAM, "请输入内容");
        Store.Chat c = new Store.Chat();
        c.id = store.newId();
        c.artwork_id = a.id;
        c.from = me.id;
        c.to = to.id;
        c.content = str("content");
        c.time = now();
        store.chats.add(c);
        return ok(obj("content", c.content));
    }

    // ---- login, registration, SMS codes

    private Map<String, Object> login() {
        Store.User u = store.userByMobile(str("mobile"));
        // Passwords are compared as stored. Users created by third-party login have no password
        // and cannot log in this way.
        if (u == null || u.password == null || !u.password.equals(str("password"))) {
            return fail(BAD_LOGIN, "手机号或密码错误");
        }
        return session(u);
    }

    private Map<String, Object> thirdPartyLogin() {
        if (empty(str("openid"))) return fail(BAD_PARAM, "授权信息不完整");
        // The platform type is prefixed, so the same openid on two platforms gives two users.
        String openid = num("pf_type") + ":" + str("openid");
        // Returns the existing user when one matches. Otherwise a new user is created with a
        // nickname built from its id.
        for (Store.User u : store.users) if (openid.equals(u.openid)) return session(u);
        Store.User u = new Store.User();
        u.id = store.newId();
        u.openid = openid;
        u.nickname = "用户" + u.id;
        u.icon = "img/avatar0.png";
        store.users.add(u);
        return session(u);
    }

    private Map<String, Object> sendSmsCode() {
        String mobile = str("mobile");
        // Accepts exactly eleven digits beginning with 1.
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail(BAD_PARAM, "手机号格式不正确");
        // Zero-padded to six digits, so 4821 becomes "004821". A new request overwrites any
        // earlier code for that number and restarts its clock.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.smsCodes.put(mobile, code);
        store.smsTimes.put(mobile, System.currentTimeMillis());
        System.out.println("[sms] " + mobile + " 验证码 " + code);
        return ok(null);
    }

    private Map<String, Object> register() {
        String mobile = str("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail(BAD_PARAM, "手机号格式不正确");
        if (empty(str("password"))) return fail(BAD_PARAM, "请输入密码");
        // Checked before useCode, so a taken number does not use up the code.
        if (store.userByMobile(mobile) != null) return fail(MOBILE_TAKEN, "该手机号已注册");
        if (!useCode(mobile)) return fail(BAD_CODE, "验证码错误或已过期");
        Store.User u = new Store.User();
        u.id = store.newId();
        u.mobile = mobile;
        u.password = str("password");
        // The nickname uses the last four digits, since substring(7) of eleven characters leaves
        // four. For example, 13800005678 gives 用户5678.
        u.nickname = "用户" + mobile.substring(7);
        u.icon = "img/avatar0.png";
        store.users.add(u);
        return session(u);
    }

    private Map<String, Object> resetPassword() {
        Store.User u = store.userByMobile(str("mobile"));
        if (u == null) return fail(BAD_LOGIN, "该手机号未注册");
        if (empty(str("password"))) return fail(BAD_PARAM, "请输入密码");
        if (!useCode(u.mobile)) return fail(BAD_CODE, "验证码错误或已过期");
        u.password = str("password");
        return session(u);
    }

    private boolean useCode(String mobile) {
        String code = store.smsCodes.get(mobile);
        Long time = store.smsTimes.get(mobile);
        // The code must match validate_code and be no more than ten minutes (600000 ms) old. A
        // failed try leaves the code stored.
        if (code == null || !code.equals(str("validate_code")) || System.currentTimeMillis() - time > 10 * 60 * 1000) {
            return false;
        }
        // A code works once, because success removes it.
        store.smsCodes.remove(mobile);
        store.smsTimes.remove(mobile);
        return true;
    }

    private Map<String, Object> session(Store.User u) {
        // Each login adds a new token. Earlier tokens of the same user stay in sessions.
        String token = UUID.randomUUID().toString().replace("-", "");
        store.sessions.put(token, u.id);
        return ok(user(u, token));
    }

    // ---- JSON shapes (keys as the app's beans name them)

    private Map<String, Object> user(Store.User u, String token) {
        if (u == null) return null;
        // The mobile number is shown only to the user themselves: when a token is being issued, or
        // when the viewer is this user.
        boolean self = token != null || me != null && me.id == u.id;
        return obj("id", u.id, "nickname", u.nickname, "icon", abs(u.icon), "is_auth", u.is_auth, "auth_name", u.auth_name,
                "detail", obj("gender", u.gender, "status", u.status, "mobile", self ? u.mobile : null,
                        "province", u.province, "city", u.city),
                "share_url", abs("share/user/" + u.id), "token", token);
    }

    private Map<String, Object> artwork(Store.Artwork a, Store.User collector) {
        Store.Artist artist = store.artist(a.artist);
        List<Object> images = new ArrayList<>();
        for (String path : a.images) images.add(image(path));
        // collector is the one passed in, from a collected list, or else the viewer if they
        // collected the work. handpick_reason is 1 only when a collector was passed in.
        return obj("id", a.id, "title", a.workname, "cover", image(a.cover), "summary", a.summary,
                "publisher", user(store.user(a.publisher), null), "url", abs("page/artwork/" + a.id),
                "share_url", abs("share/artwork/" + a.id), "comment_num", store.commentCount(true, a.id),
                "publish_time", a.publish_time, "is_handpick", a.is_handpick,
                "workname", a.workname, "artist", artist == null ? null : obj("id", artist.id, "name", artist.name,
                        "content", artist.content, "icon", abs(artist.icon), "share_url", abs("share/artist/" + artist.id)),
                "is_sale", a.is_sale, "material", a.material, "size", a.size,
                "collection_num", store.collectionCount(a.id),
                "is_collection", me != null && me.collected.contains(a.id) ? 1 : 0,
                // a work the viewer collected names the viewer as its collector
                "collector", user(collector != null ? collector
                        : me != null && me.collected.contains(a.id) ? me : null, null),
                "handpick_reason", collector == null ? 0 : 1,
                "is_artist_detail", artist != null && !empty(artist.content) ? 1 : 0,
                "is_delete", a.is_delete, "detail_images", images);
    }

    private Map<String, Object> article(Store.Article a) {
        return obj("id", a.id, "title", a.title, "cover", image(a.cover), "summary", a.summary,
                "publisher", user(store.user(a.publisher), null), "url", abs("page/article/" + a.id),
                "share_url", abs("share/article/" + a.id), "comment_num", store.commentCount(false, a.id),
                "publish_time", a.publish_time, "is_handpick", a.is_handpick,
                "content", a.content, "author", a.author, "is_delete", a.is_delete);
    }

    private Map<String, Object> video(Store.Video v) {
        return obj("id", v.id, "name", v.name, "video_url", abs(v.video), "cover", image(v.cover),
                "publisher", user(store.user(v.publisher), null), "publish_time", v.publish_time);
    }

    private Map<String, Object> item(int type, Object o) {
        return obj("type", type, type == 1 ? "artwork" : type == 2 ? "video" : "article", o);
    }

    private Map<String, Object> comment(Store.Comment c) {
        // A reply_id of 0 means the comment is not a reply. A reply to a missing comment gets a
        // null reply_user.
        Store.Comment reply = c.reply_id == 0 ? null : store.comment(c.reply_id);
        return obj("id", c.id, "reply_id", c.reply_id, "reply_user", reply == null ? null : user(store.user(reply.author), null),
                "author", user(store.user(c.author), null), "content", c.content, "like_num", c.likes.size(),
                "is_like", me != null && c.likes.contains(me.id) ? 1 : 0, "create_time", c.create_time);
    }

    /**
     * time is in seconds, as stored by now().
     */
    private Map<String, Object> message(int id, int type, int artworkId, long sender, String content, int time) {
        Store.Artwork a = store.artwork(artworkId);
        return obj("id", id, "msg_type", type, "artwork_id", artworkId, "sender", user(store.user(sender), null),
                "cover", a == null ? null : image(a.cover), "content", content, "seller", a == null ? 0 : a.publisher,
                "create_time", time);
    }

    private Map<String, Object> image(String path) {
        int[] size = store.imageSize(path);
        // An image whose size store.imageSize does not know comes out as null.
        return size == null ? null : obj("url", abs(path), "width", size[0], "height", size[1]);
    }

    /** "img/x.png" (seed), an upload id ("u12") or an image URL from this server, as "img/<name>"; else null. */
    private String imagePath(String s) {
        // An upload id matches a stored name that begins with the id and a dot, so "u12" finds
        // "u12.jpg". Otherwise the text from the last "img/" is taken, so "<base>/img/a.png" gives
        // "img/a.png", kept only if the store knows its size.
        for (String name : store.uploads.keySet()) if (name.startsWith(s + ".")) return "img/" + name;
        int i = s.lastIndexOf("img/");
        String path = i < 0 ? null : s.substring(i);
        return path != null && store.imageSize(path) != null ? path : null;
    }

    /** One page of a list: the items after the one whose id is since_id (0 = from the start). */
    private Map<String, Object> page(List<Map<String, Object>> all) {
        // Paging example: for ids [9, 7, 5, 3] with since_id 7 and page_size 2, from is 2 and the
        // page is [5, 3]. A since_id that is not in the list gives an empty page. A missing or
        // non-positive page_size means 20, and count is always the full length.
        long since = num("since_id");
        int size = num("page_size") > 0 ? (int) num("page_size") : 20;
        int from = since == 0 ? 0 : all.size();
        for (int i = 0; since != 0 && i < all.size(); i++) if (idOf(all.get(i)) == since) from = i + 1;
        return obj("count", all.size(), "items", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    @SuppressWarnings("unchecked")
    private static long idOf(Map<String, Object> m) {
        Object id = m.get("id");
        // Feed items hold only type and a nested object, so the id is read from the first nested
        // map.
        if (id == null) for (Object v : m.values()) if (v instanceof Map) return idOf((Map<String, Object>) v);
        return id == null ? 0 : ((Number) id).longValue();
    }

    private String abs(String path) {
        // null, empty strings and strings beginning with "http" are returned unchanged.
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + "/" + path;
    }

    // ---- parameters and envelope

    private String first(String key) {
        List<String> v = params.get(key);
        // The first value, or null when the key is absent.
        return v == null ? null : v.get(0);
    }

    /** The last value: the service's own parameter when a common one (uid, token) has the same name. */
    private String str(String key) {
        List<String> v = params.get(key);
        return v == null ? null : v.get(v.size() - 1);
    }

    private long num(String key) {
        try {
            // Any failure, such as a missing key, text that is not a number or an overflow, gives
            // 0.
            return Long.parseLong(str(key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int now() {
        // Seconds since the epoch, cast to int.
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Keys and values alternate. LinkedHashMap keeps insertion order, so the JSON fields come
        // out in call order.
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        // data may be null. The key is still present.
        return obj("rs_code", OK, "rs_msg", "成功", "data", data);
    }

    static Map<String, Object> fail(int code, String msg) {
        // Failures carry no data key at all.
        return obj("rs_code", code, "rs_msg", msg);
    }
}
