/*
 * The local API server's state (part of the stand-in for the app's remote backend): books and chapters
 * seeded from stubs/data/localapi/seed.json, and what requests add to it: users with tokens, shelves,
 * reading logs, unlocked chapters, coin balances, comments, scores, reports, feedback, check-ins, tasks,
 * e-mail codes issued, linked accounts.
 */
package localapi;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import javax.imageio.ImageIO;

import localapi.LocalApiServer.ApiError;

public final class Store {
    static final int BAD_REQUEST = 400, TOKEN_EXPIRED = 401, NOT_FOUND = 404;
    // a locked chapter and a short balance: codes the reader leaves to its unlock flow (ReaderFragmentNewEnsureSubscribe6)
    static final int CHAPTER_LOCKED = 9006, BALANCE_LACK = 9008, ALREADY_DONE = 3003, ACCOUNT_CONFLICT = 3004;
    static final int WRONG_EMAIL_CODE = 9055;

    /** One user: a guest made by user.auto_register, who may bind an e-mail and link accounts. */
    public static final class User {
        public final int id;
        public String device, token, nick, email = "", password = "", lang = "", pushId = "";
        public int emailVerify, coin, premium, points, cash;
        public final long regTime = now();
        public final Map<Integer, Long> shelf = new LinkedHashMap<>();
        public final Map<Integer, Map<String, Object>> readLogs = new LinkedHashMap<>();
        public final Set<String> unlocked = new HashSet<>();
        public final Map<Integer, Map<String, Object>> scores = new HashMap<>();
        public final List<String> signDates = new ArrayList<>();
        public final Set<String> tasksDone = new HashSet<>(), tasksClaimed = new HashSet<>();
        public final Map<String, String> accounts = new LinkedHashMap<>();
        public final Set<Integer> messagesRead = new HashSet<>();
        public final Map<String, Integer> adShows = new HashMap<>(), readingSeconds = new HashMap<>();

        User(int id) {
            this.id = id;
        }
    }

    String baseUrl = "";
    public Map<String, Object> config;
    public final Map<Integer, Map<String, Object>> books = new LinkedHashMap<>();
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final List<Map<String, Object>> comments = new ArrayList<>();
    final Map<Integer, Set<Integer>> commentVotes = new HashMap<>();
    final List<Map<String, Object>> proofreads = new ArrayList<>();
    public final List<Map<String, Object>> reports = new ArrayList<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    public final List<Map<String, Object>> messages = new ArrayList<>();
    public final Map<String, Integer> searches = new HashMap<>();
    /** How many requests each path has had (a test reads whether a screen stops asking). */
    public final Map<String, Integer> asked = new HashMap<>();
    /** The last e-mail code issued for each address (the server sends no mail; a test reads it here). */
    public final Map<String, String> emailCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;

    Store() {
        reset();
    }

    /** Back to the seed's state: no users, the seed's books, comments and messages (a test may call it before each case). */
    @SuppressWarnings("unchecked")
    public synchronized void reset() {
        Map<String, Object> seed;
        try (InputStream in = Store.class.getResourceAsStream("/localapi/seed.json")) {
            if (in == null) throw new IllegalStateException("localapi/seed.json is not on the class path");
            seed = (Map<String, Object>) whole(LocalApiServer.JSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (java.util.Collection<?> c : List.of(users.values(), comments, proofreads, reports, feedback, messages, books.values())) c.clear();
        for (Map<?, ?> m : List.of(commentVotes, searches, emailCodes, files)) m.clear();
        nextId = 1;
        config = (Map<String, Object>) seed.get("config");
        long now = now();
        for (Map<String, Object> b : maps(seed.get("books"))) {
            b.put("book_create_time", now - 86400L * num(b.remove("age_days")));
            b.put("book_update", now - 86400L * num(b.remove("updated_days_ago")));
            books.put(num(b.get("book_id")), b);
        }
        for (Map<String, Object> m : maps(seed.get("messages"))) {
            m.put("id", nextId++);
            m.put("add_time", now);
            messages.add(m);
        }
        for (Map<String, Object> c : maps(seed.get("comments"))) {
            postComment(null, num(c.get("comment_target")), 1, 0, 0, String.valueOf(c.get("comment_content")), String.valueOf(c.get("user_nick")));
        }
    }

    // ---- users

    /** Guest sign-in: the device's user (made on its first sign-in) gets a new token. */
    public User register(String device) {
        User user = null;
        for (User u : users.values()) if (u.device.equals(device) && !device.isEmpty()) user = u;
        if (user == null) {
            user = new User(1000 + users.size() + 1);
            user.device = device;
            user.nick = "Guest" + user.id;
            user.premium = num(config.get("new_user_premium"));
            users.put(user.id, user);
        }
        user.token = newToken();
        return user;
    }

    String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    User byEmail(String email) {
        for (User u : users.values()) if (!email.isEmpty() && email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    /** Issues a fresh six-digit code for the address and keeps it for the check. */
    public String issueEmailCode(String email) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        emailCodes.put(email.toLowerCase(), code);
        return code;
    }

    void checkEmailCode(String email, String code) {
        if (code.isEmpty() || !code.equals(emailCodes.get(email.toLowerCase()))) {
            throw new ApiError(400, WRONG_EMAIL_CODE, "The verification code is wrong");
        }
    }

    Map<String, Object> userJson(User u) {
        return map("user_id", u.id, "user_nick", u.nick, "user_avatar", "", "user_mobile", "", "user_email", u.email,
                "user_email_verify", u.emailVerify, "user_reg_time", u.regTime, "user_vip_level", 0, "user_vip_time", 0,
                "user_vip_expiry", 0, "user_coin", u.coin, "user_premium", u.premium, "user_premium_new", u.coin + u.premium,
                "user_points", u.points, "dedicated_premium", 0, "sign_in", signedToday(u), "vip_state", false, "lang", u.lang);
    }

    Map<String, Object> balanceJson(User u) {
        return map("coin", u.coin, "premium", u.premium, "dedicated_premium", 0, "gold_total", u.points, "gold_remain", u.points,
                "cash_total", u.cash, "cash_remain", u.cash, "premium_new", u.coin + u.premium, "user_points", u.points);
    }

    boolean signedToday(User u) {
        return u.signDates.contains(today());
    }

    /** Takes the price from the bonus (premium) first, then from the coins; refused when both together fall short. */
    void pay(User u, int price) {
        if (u.coin + u.premium < price) throw new ApiError(400, BALANCE_LACK, "Not enough coins");
        int fromPremium = Math.min(price, u.premium);
        u.premium -= fromPremium;
        u.coin -= price - fromPremium;
    }

    // ---- books and chapters

    Map<String, Object> book(int id) {
        Map<String, Object> b = books.get(id);
        if (b == null) throw new ApiError(404, NOT_FOUND, "Book " + id + " not found");
        return b;
    }

    List<Map<String, Object>> chapters(Map<String, Object> book) {
        return maps(book.get("chapters"));
    }

    Map<String, Object> chapter(Map<String, Object> book, int chapterId) {
        for (Map<String, Object> c : chapters(book)) if (num(c.get("id")) == chapterId) return c;
        throw new ApiError(404, NOT_FOUND, "Chapter " + chapterId + " not found");
    }

    /** The chapter's price for this book, less the book's discount (percent). */
    int price(Map<String, Object> book, Map<String, Object> chapter) {
        return num(chapter.get("price")) * (100 - num(book.get("discount"))) / 100;
    }

    boolean unlocked(User u, int bookId, Map<String, Object> chapter) {
        return num(chapter.get("price")) == 0 || (u != null && u.unlocked.contains(bookId + ":" + num(chapter.get("id"))));
    }

    /** BookModel (a superset of the search, rank, shelf and end-page book models): the seed's fields and those computed from the chapters. */
    Map<String, Object> bookJson(Map<String, Object> b) {
        Map<String, Object> m = new LinkedHashMap<>(b);
        m.keySet().removeAll(List.of("chapters", "cover_color", "discount", "class_id"));
        List<Map<String, Object>> chapters = chapters(b);
        Map<String, Object> last = chapters.get(chapters.size() - 1);
        int words = 0;
        for (Map<String, Object> c : chapters) words += String.valueOf(c.get("text")).split("\\s+").length;
        m.put("book_chapters", chapters.size());
        m.put("last_chapter_id", num(last.get("id")));
        m.put("last_chapter_title", last.get("title"));
        m.put("book_words", words);
        m.put("book_score", score(b));
        m.put("book_cover", map("vert", coverUrl(b)));
        return m;
    }

    List<Map<String, Object>> booksJson(List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : list) out.add(bookJson(b));
        return out;
    }

    /** The seed's score averaged with the users' scores (each the mean of its two marks, on a ten-point scale). */
    double score(Map<String, Object> b) {
        double sum = ((Number) b.getOrDefault("book_score", 0.0)).doubleValue();
        int n = 1;
        for (User u : users.values()) {
            Map<String, Object> s = u.scores.get(num(b.get("book_id")));
            if (s != null) {
                int quality = num(s.get("translation_quality")), story = num(s.get("story_development"));
                sum += quality == 0 ? story : (quality + story) / 2.0; // 0: the translation was not rated
                n++;
            }
        }
        return Math.round(sum / n * 10) / 10.0;
    }

    String coverUrl(Map<String, Object> b) {
        return b.containsKey("cover_color") ? baseUrl + "files/cover-" + num(b.get("book_id")) + ".png" : "";
    }

    /** A stored upload, or a book's cover drawn as one solid block of its colour. */
    byte[] file(String name) {
        byte[] bytes = files.get(name);
        if (bytes == null && name.matches("cover-\\d+\\.png")) {
            Map<String, Object> b = book(Integer.parseInt(name.replaceAll("\\D", "")));
            BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(Color.decode(String.valueOf(b.get("cover_color"))));
            g.fillRect(0, 0, 60, 80);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            files.put(name, bytes = out.toByteArray());
        }
        if (bytes == null) throw new ApiError(404, NOT_FOUND, "No file " + name);
        return bytes;
    }

    /** Keeps an uploaded image and returns its URL on this server. */
    String saveFile(byte[] bytes) {
        String name = "upload-" + (nextId++) + ".png";
        files.put(name, bytes);
        return baseUrl + "files/" + name;
    }

    // ---- comments

    Map<String, Object> postComment(User u, int bookId, int type, int chapterId, int paragraph, String content, String nick) {
        Map<String, Object> c = map("comment_id", nextId++, "comment_type", type, "comment_target", bookId,
                "user_id", u == null ? 0 : u.id, "user_nick", u == null ? nick : u.nick, "comment_content", content,
                "comment_timeseconds", now(), "chapter_id", chapterId, "what_paragraph", paragraph);
        comments.add(c);
        return c;
    }

    /** A staff answer in a user's feedback thread (there is no staff here: a test or the start command calls this). */
    public synchronized void staffReply(int feedId, String text) {
        Map<String, Object> root = null;
        for (Map<String, Object> f : feedback) if (num(f.get("feed_id")) == feedId) root = f;
        if (root == null) throw new ApiError(404, NOT_FOUND, "No feedback " + feedId);
        root.put("has_new_reply", true);
        feedback.add(map("feed_id", nextId++, "parent_id", feedId, "adm_name", "Support", "adm_content", text,
                "adm_ctime", today(), "adm_timeseconds", now(), "reply_feed_images", List.of()));
    }

    int nextId() {
        return nextId++;
    }

    // ---- helpers

    /** The seed with its whole numbers as Long (JSON numbers parse as Double), so that they are written back without ".0". */
    @SuppressWarnings("unchecked")
    static Object whole(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return ((Double) o).longValue();
        if (o instanceof Map) ((Map<String, Object>) o).replaceAll((k, v) -> whole(v));
        if (o instanceof List) ((List<Object>) o).replaceAll(Store::whole);
        return o;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        if (o instanceof Boolean) return (Boolean) o ? 1 : 0;
        return o == null || o.toString().isEmpty() ? 0 : (int) Double.parseDouble(o.toString());
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object list) {
        return list == null ? new ArrayList<>() : (List<Map<String, Object>>) list;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static <T> List<T> page(List<T> all, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, all.size()));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(limit, 0))));
    }

    /** PaginationModel: a page of data, the total, and the next offset (null when this page is the last). */
    static Map<String, Object> pagination(List<?> all, int offset, int limit) {
        List<?> data = page(all, offset, limit);
        Integer next = offset + data.size() < all.size() ? offset + data.size() : null;
        return map("data", data, "total", all.size(), "next_offset", next,
                "next_id", next == null ? null : String.valueOf(next));
    }
}
