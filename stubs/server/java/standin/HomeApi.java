/*
 * Stand-in server written for this project: it answers the app's calls on 127.0.0.1 in tests and
 * at the start. Not part of the app.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The calls of the main screen's tabs that no other area answers: an activity page's view and
 * share counts, the member tab's unread messages and prize-ticket count, the platform's red
 * packet, the shake screen's prize, and the qr/ pages a scanned link points at. Sections of
 * data-home.json: messages, platformRedPackages, shake, shakeLog, qrcodes.
 */
final class HomeApi {

    private HomeApi() {
    }

    /** An activity page was opened (type 1: one more view) or shared (type 2: one more share). */
    @Route("api/unis/Find/addViewShare")
    static Reply addViewShare(Call c) {
        JsonObject a = c.world.find("activities", "id", c.num("id", 0));
        if (a == null) {
            throw Reply.fail(1, "活动不存在");
        }
        int type = c.num("type", 0);
        if (type != 1 && type != 2) {
            throw Reply.fail(1, "类型不正确");
        }
        String field = type == 1 ? "views" : "shares";
        a.addProperty(field, World.num(a, field) + 1);
        return Reply.ok();
    }

    static boolean visible(JsonObject message, World.User u) {
        return World.num(message, "uid") == 0 || World.num(message, "uid") == u.id;
    }

    static boolean contains(JsonObject row, String field, int id) {
        if (row.has(field)) {
            for (JsonElement e : row.getAsJsonArray(field)) {
                if (e.getAsInt() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    static void add(JsonObject row, String field, int id) {
        if (!row.has(field)) {
            row.add(field, new JsonArray());
        }
        row.getAsJsonArray(field).add(id);
    }

    /** How many of the user's messages the user has not read. */
    @Route("api/unis/Myself/checkIsRead")
    static Reply unreadMessages(Call c) {
        World.User u = c.needUser();
        int unread = 0;
        for (JsonObject m : c.world.list("messages")) {
            if (visible(m, u) && !contains(m, "readBy", u.id)) {
                unread++;
            }
        }
        return Reply.ok(unread);
    }

    /** The user's prize tickets: what the game records gave, less what was exchanged. */
    @Route("RuanJieApi/Gamelog/get?method=MGL_Ticket_Count")
    static Reply ticketCount(Call c) {
        World.User u = c.needUser();
        int count = 0;
        for (JsonObject m : GamesApi.ticketMoves(c, u)) {
            count += World.num(m, "status") == 1 ? World.num(m, "ticket_num") : -World.num(m, "ticket_num");
        }
        JsonObject out = new JsonObject();
        out.addProperty("MGL_Num_Count", count);
        return Reply.ok(out);
    }

    /** The platform's red packet that runs today, or null. */
    static JsonObject runningRedPackage(Call c) {
        for (JsonObject p : c.world.list("platformRedPackages")) {
            if (World.seconds(World.str(p, "startDate")) <= World.now()
                    && World.now() < World.seconds(World.str(p, "endDate")) + World.DAY) {
                return p;
            }
        }
        return null;
    }

    /**
     * Whether the platform has a red packet now (redPackageStatus 1) and whether the user took or
     * declined it (userStatus 1 taken, 2 declined, 0 neither).
     */
    @Route("api/unis/Recommended/platformCheckRedPackage")
    static Reply checkRedPackage(Call c) {
        World.User u = c.needUser();
        JsonObject p = runningRedPackage(c);
        JsonObject out = new JsonObject();
        out.addProperty("redPackageStatus", p == null ? 0 : 1);
        out.addProperty("userStatus", p == null ? 0 : contains(p, "takenBy", u.id) ? 1 : contains(p, "droppedBy", u.id) ? 2 : 0);
        if (p != null) {
            JsonObject d = new JsonObject();
            d.addProperty("redPackageId", World.num(p, "redPackageId"));
            out.add("redPackageData", d);
        }
        return Reply.ok(out);
    }

    /** Opens the platform's red packet: its points, coins or coupon go to the user, once. */
    @Route("api/unis/Recommended/platformGetRedPackage")
    static Reply getRedPackage(Call c) {
        World.User u = c.needUser();
        JsonObject p = runningRedPackage(c);
        if (p == null || World.num(p, "redPackageId") != c.num("redPackageId", 0)) {
            throw Reply.fail(1, "红包活动已结束");
        }
        if (contains(p, "takenBy", u.id)) {
            throw Reply.fail(1, "你已经领过这个红包了");
        }
        JsonObject out = new JsonObject();
        int type = World.num(p, "type");
        out.addProperty("type", type);
        if (type == 1) {
            c.world.addScore(u, World.num(p, "score"), "平台红包");
            out.addProperty("score", World.num(p, "score"));
        } else if (type == 2) {
            c.world.addCoin(u, World.num(p, "coin"), "平台红包");
            out.addProperty("coin", World.num(p, "coin"));
        } else {
            JsonObject coupon = c.world.find("coupons", "id", World.num(p, "coupon_id"));
            c.world.giveCoupon(u, coupon);
            out.add("ticket", StartChainApi.coupon(c, coupon, u));
        }
        add(p, "takenBy", u.id);
        return Reply.ok(out);
    }

    /** The user closed the red packet without opening it: it is not offered again. */
    @Route("api/unis/Recommended/platformDropRedPackage")
    static Reply dropRedPackage(Call c) {
        World.User u = c.needUser();
        JsonObject p = runningRedPackage(c);
        if (p != null && !contains(p, "droppedBy", u.id)) {
            add(p, "droppedBy", u.id);
        }
        return Reply.ok();
    }

    /**
     * A shake: the prize for the user's next shake of today (coins, points or a coupon), at most
     * shake.limit a day.
     */
    @Route("api/unis/prize/prize")
    static Reply shake(Call c) {
        World.User u = c.needUser();
        JsonObject shake = c.world.section("shake");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int count = 0;
        for (JsonObject s : c.world.list("shakeLog")) {
            if (World.num(s, "uid") == u.id && today.equals(World.str(s, "date"))) {
                count++;
            }
        }
        if (count >= World.num(shake, "limit")) {
            throw Reply.fail(1, "今天的摇一摇次数已用完，明天再来吧");
        }
        JsonArray prizes = shake.getAsJsonArray("prizes");
        JsonObject prize = prizes.get(count % prizes.size()).getAsJsonObject();
        JsonObject out = new JsonObject();
        String type = World.str(prize, "type");
        if ("coin".equals(type)) {
            c.world.addCoin(u, World.num(prize, "coin"), "摇一摇");
            JsonObject coins = new JsonObject();
            coins.addProperty("coin", World.num(prize, "coin"));
            out.add("coins", coins);
        } else if ("score".equals(type)) {
            c.world.addScore(u, World.num(prize, "score"), "摇一摇");
            JsonObject scores = new JsonObject();
            scores.addProperty("score", World.num(prize, "score"));
            out.add("scores", scores);
        } else {
            JsonObject coupon = c.world.find("coupons", "id", World.num(prize, "coupon_id"));
            c.world.giveCoupon(u, coupon);
            out.add("ticket", StartChainApi.coupon(c, coupon, u));
        }
        JsonObject log = new JsonObject();
        log.addProperty("uid", u.id);
        log.addProperty("date", today);
        c.world.rows("shakeLog").add(log);
        return Reply.ok(out);
    }

    /** What the page qr/<id> answers: the code's route or the absolute link; null for an unknown code. */
    static String qrTarget(World world, String path, String base) {
        String id = path.substring("qr/".length());
        for (JsonObject q : world.list("qrcodes")) {
            if (id.equals(World.str(q, "id"))) {
                String target = World.str(q, "target");
                return target.contains("://") ? target : base + target;
            }
        }
        return null;
    }
}
