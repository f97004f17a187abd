/*
 * Stand-in server written for this project: it answers the app's calls on 127.0.0.1 in tests and
 * at the start. Not part of the app.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's data (read from standin/data.json on the class path) and its state in memory:
 * users and their balances, session tokens, SMS codes, orders, claimed coupons. The server calls
 * handlers one at a time, so nothing here needs locking.
 */
public final class World {

    public static final int UNPAID = 0, PAID = 1, USED = 2, CANCELLED = 3, REFUNDED = 4;
    /** Seconds in a day. */
    public static final long DAY = 86400L;

    /** The rows of the data file by section name: stores, cities, machines, games, ... */
    private final JsonObject data;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextOrder = 1;

    /** Each area of the app keeps its sections in standin/data-<area>.json, when it has any. */
    private static final String[] AREAS = {"home", "account", "stores", "machines", "games", "cards", "orders", "points", "old", "old2", "old3"};

    public World() {
        this("standin/data.json");
        for (String area : AREAS) {
            if (World.class.getClassLoader().getResource("standin/data-" + area + ".json") != null) {
                for (Map.Entry<String, JsonElement> section : read("standin/data-" + area + ".json").entrySet()) {
                    data.add(section.getKey(), section.getValue());
                }
            }
        }
    }

    public World(String resource) {
        data = read(resource);
        for (JsonElement e : rows("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User(u.get("id").getAsInt(), u.get("mobile").getAsString());
            user.nickname = str(u, "nickname");
            user.avatar = str(u, "avatar");
            user.password = u.has("password") ? md5(u.get("password").getAsString()) : null;
            user.score = u.has("score") ? u.get("score").getAsInt() : 0;
            user.coin = u.has("coin") ? u.get("coin").getAsInt() : 0;
            users.put(user.id, user);
        }
    }

    // ---- data file ----

    private static JsonObject read(String resource) {
        try (Reader r = new InputStreamReader(World.class.getClassLoader().getResourceAsStream(resource),
                StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    /** A section of the data file as an array (empty when the file has none). */
    public JsonArray rows(String section) {
        JsonElement e = data.get(section);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A section of the data file as an object. */
    public JsonObject section(String section) {
        JsonElement e = data.get(section);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The rows of a section as a list of objects. */
    public List<JsonObject> list(String section) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows(section)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The row of a section whose field key has the value id, or null. */
    public JsonObject find(String section, String key, int id) {
        for (JsonElement e : rows(section)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    public static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    /** A "yyyy-MM-dd" (or "yyyy-MM-dd HH:mm") date of the data file as epoch seconds. */
    public static long seconds(String date) {
        try {
            String pattern = date.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
            return new SimpleDateFormat(pattern).parse(date).getTime() / 1000L;
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date " + date, e);
        }
    }

    public static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    /** Distance in metres between two points (0 when either point is unknown, i.e. 0/0). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        if ((lat1 == 0 && lng1 == 0) || (lat2 == 0 && lng2 == 0)) {
            return 0;
        }
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 10) / 10.0;
    }

    /** Lowercase hex MD5, the form in which the app sends passwords. */
    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- users, tokens, SMS codes ----

    public static final class User {
        public final int id;
        public String mobile;
        public String nickname;
        public String avatar;
        /** MD5 of the password, null when none has been set. */
        public String password;
        public int score;
        public int coin;
        /** The points and coin log, newest first: {msg, score, coin, add_time}. */
        public final List<JsonObject> log = new ArrayList<>();
        /** Coupons the user has claimed, newest first: {ticketNo, id (coupon), addtime, validity, use_status, convertTime}. */
        public final List<JsonObject> coupons = new ArrayList<>();

        User(int id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }
    }

    public User userById(int id) {
        return users.get(id);
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        return tokens.get(token);
    }

    /** The user of this mobile number, made when there is none yet (an SMS login registers). */
    public User userOrNew(String mobile) {
        User u = userByMobile(mobile);
        if (u == null) {
            int id = 1;
            for (int known : users.keySet()) {
                id = Math.max(id, known + 1);
            }
            u = new User(id, mobile);
            u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            u.avatar = "img/avatar/default.png";
            users.put(id, u);
            System.out.println("[standin] new user " + id + " for " + mobile);
        }
        return u;
    }

    /** A new session token for the user. Older tokens of the user stay valid. */
    public String login(User u) {
        String token = hex(16);
        tokens.put(token, u);
        return token;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    /** A new 6-digit code for the mobile number. No SMS is sent: the code is logged. */
    public String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[standin] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** The last code sent to the number (for tests), or null. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Whether code is the last code sent to the number. A code stays valid until the next one. */
    public boolean checkSms(String mobile, String code) {
        return code != null && code.equals(smsCodes.get(mobile));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    // ---- balances ----

    private void log(User u, String msg, int score, int coin) {
        JsonObject e = new JsonObject();
        e.addProperty("msg", msg);
        e.addProperty("score", score);
        e.addProperty("coin", coin);
        e.addProperty("add_time", now());
        u.log.add(0, e);
    }

    /** Adds (or, negative, takes) points; fails with "积分不足" when the balance would go below 0. */
    public void addScore(User u, int delta, String msg) {
        if (u.score + delta < 0) {
            throw Reply.fail(1, "积分不足");
        }
        u.score += delta;
        log(u, msg, delta, 0);
    }

    /** Adds (or, negative, takes) online coins; fails with code 10002 when there are too few. */
    public void addCoin(User u, int delta, String msg) {
        if (u.coin + delta < 0) {
            throw Reply.fail(10002, "游币不足，请先充值");
        }
        u.coin += delta;
        log(u, msg, 0, delta);
    }

    // ---- orders ----

    public static final class Order {
        public final String orderId;
        public final int userId;
        public int storeId;
        /** 1 coin recharge, 2 store package, 3 member-card package (others as later screens need). */
        public int goodsType;
        public int goodsId;
        public String name;
        public String image;
        public int qty;
        public double price;
        public int status = UNPAID;
        public int payType;
        public final long orderTime = now();
        public long payDate, useDate, cancelDate, refundDate;
        /** Whatever else a screen's orders need to remember. */
        public final JsonObject extra = new JsonObject();

        Order(String orderId, int userId) {
            this.orderId = orderId;
            this.userId = userId;
        }
    }

    /**
     * A new unpaid order. An order whose price is 0 or less is marked paid at once; any other stays
     * unpaid, as the billing stand-in never pays.
     */
    public Order newOrder(User u, int storeId, int goodsType, int goodsId, String name, String image, int qty, double price) {
        Order o = new Order(String.format("SO%08d", nextOrder++), u.id);
        o.storeId = storeId;
        o.goodsType = goodsType;
        o.goodsId = goodsId;
        o.name = name;
        o.image = image;
        o.qty = qty;
        o.price = Math.max(0, Math.round(price * 100) / 100.0);
        if (o.price <= 0) {
            o.status = PAID;
            o.payDate = now();
        }
        orders.put(o.orderId, o);
        System.out.println("[standin] order " + o.orderId + " of user " + u.id + ": " + name + " x" + qty
                + " ¥" + o.price + (o.status == PAID ? " (paid: nothing to pay)" : " (unpaid)"));
        return o;
    }

    public Order order(String orderId) {
        return orders.get(orderId);
    }

    // ---- coupons the users hold, redemption codes ----

    private int nextTicket = 1001;
    /** Redemption codes by code: {code, exchangeCode, kind ("ticket" or "order"), ref (ticket number or order id), user, used}. */
    private final Map<String, JsonObject> codes = new LinkedHashMap<>();

    /**
     * Gives the user one coupon of the data file: a ticket {ticketNo, id, addtime, validity,
     * use_status, convertTime}, valid for the coupon's validity_days from now.
     */
    public JsonObject giveCoupon(User u, JsonObject coupon) {
        JsonObject t = new JsonObject();
        t.addProperty("ticketNo", nextTicket++);
        t.addProperty("id", num(coupon, "id"));
        t.addProperty("addtime", now());
        t.addProperty("validity", now() + num(coupon, "validity_days") * DAY);
        t.addProperty("use_status", 0);
        t.addProperty("convertTime", 0);
        u.coupons.add(0, t);
        return t;
    }

    /** The user's ticket of this number, or null. */
    public JsonObject ticket(User u, int ticketNo) {
        for (JsonObject t : u.coupons) {
            if (num(t, "ticketNo") == ticketNo) {
                return t;
            }
        }
        return null;
    }

    /**
     * The redemption code of a ticket of the user (kind "ticket", ref its number) or of a paid
     * order (kind "order", ref the order id): a new one the first time, the same one while unused.
     */
    public synchronized JsonObject redemptionCode(User u, String kind, String ref) {
        for (JsonObject c : codes.values()) {
            if (str(c, "kind").equals(kind) && str(c, "ref").equals(ref) && !c.get("used").getAsBoolean()) {
                return c;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("code", hex(8));
        c.addProperty("exchangeCode", String.format("%012d", (random.nextLong() & Long.MAX_VALUE) % 1000000000000L));
        c.addProperty("kind", kind);
        c.addProperty("ref", ref);
        c.addProperty("user", u.id);
        c.addProperty("used", false);
        codes.put(str(c, "code"), c);
        System.out.println("[standin] redemption code " + str(c, "code") + " (" + str(c, "exchangeCode") + ") for " + kind + " " + ref);
        return c;
    }

    /** The redemption code, or null. */
    public JsonObject code(String code) {
        return code == null ? null : codes.get(code);
    }

    /**
     * What a store's till does when it takes a redemption code: the ticket or the order becomes
     * used. False for an unknown or already used code. (Tests call it; the app has no call for it.)
     */
    public synchronized boolean redeem(String code) {
        JsonObject c = code(code);
        if (c == null || c.get("used").getAsBoolean()) {
            return false;
        }
        c.addProperty("used", true);
        if ("ticket".equals(str(c, "kind"))) {
            JsonObject t = ticket(userById(num(c, "user")), Integer.parseInt(str(c, "ref")));
            if (t != null) {
                t.addProperty("use_status", 1);
                t.addProperty("convertTime", now());
            }
        } else if (order(str(c, "ref")) != null) {
            Order o = order(str(c, "ref"));
            o.status = USED;
            o.useDate = now();
        }
        System.out.println("[standin] redeemed " + code);
        return true;
    }

    /** The user's orders, newest first. */
    public List<Order> ordersOf(User u) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId == u.id) {
                out.add(0, o);
            }
        }
        return out;
    }
}
