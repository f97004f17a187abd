/*
 * Stand-in server written for this project: it answers the app's calls on 127.0.0.1 in tests and
 * at the start. Not part of the app.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Point tasks and the daily sign-in, the message centre's list, detail and delete, VR machines,
 * games and orders, and the game centre's apps. Sections of data-points.json: pointTasks,
 * vrMachines, vrGames, vrOrders; the messages are data-home.json's (see HomeApi).
 */
final class PointsApi {

    private PointsApi() {
    }

    // ---- point tasks ----

    static JsonObject task(Call c, String name) {
        for (JsonObject t : c.world.list("pointTasks")) {
            if (name.equals(World.str(t, "name"))) {
                return t;
            }
        }
        throw new IllegalStateException("no point task " + name);
    }

    static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(seconds * 1000L));
    }

    /** Whether the user's points log holds an entry of the task (by its comment), today only if asked. */
    static boolean done(Call c, World.User u, String task, boolean today) {
        String msg = World.str(task(c, task), "comment");
        for (JsonObject e : u.log) {
            if (msg.equals(World.str(e, "msg")) && (!today || day(World.num(e, "add_time")).equals(day(World.now())))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The tasks with the user's state (1 = done): logged in, signed in today, profile complete
     * (nickname, own avatar and a password), shared an activity. Without a user nothing is done.
     */
    @Route("api/unis/Myself/tasklist")
    static Reply taskList(Call c) {
        World.User u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : c.world.list("pointTasks")) {
            JsonObject o = t.deepCopy();
            o.addProperty("firstlogin", u != null ? 1 : 0);
            o.addProperty("issignin", u != null && done(c, u, "sign_in_score", true) ? 1 : 0);
            o.addProperty("isfull", u != null && u.nickname != null && !u.nickname.isEmpty() && u.avatar != null
                    && !u.avatar.contains("default") && u.password != null ? 1 : 0);
            o.addProperty("isshare", u != null && done(c, u, "share_activity_score", false) ? 1 : 0);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** The daily sign-in: the task's points, once a day. */
    @Route("api/unis/Myself/getIntegral")
    static Reply signIn(Call c) {
        World.User u = c.needUser();
        if (done(c, u, "sign_in_score", true)) {
            throw Reply.fail(1, "今天已经签到过了，明天再来吧");
        }
        JsonObject t = task(c, "sign_in_score");
        int points = Integer.parseInt(World.str(t, "value"));
        c.world.addScore(u, points, World.str(t, "comment"));
        return Reply.ok().msg("签到成功，积分+" + points);
    }

    // ---- messages (data-home.json's messages) ----

    /** The message if the user may see it and has not deleted it; else "消息不存在". */
    static JsonObject message(Call c, World.User u) {
        JsonObject m = c.world.find("messages", "messageId", c.num("messageId", 0));
        if (m == null || !HomeApi.visible(m, u) || HomeApi.contains(m, "deletedBy", u.id)) {
            throw Reply.fail(1, "消息不存在");
        }
        return m;
    }

    /** The user's messages, newest first, with isRead 1 for those the user has read. */
    @Route("api/unis/Myself/messageList")
    static Reply messageList(Call c) {
        World.User u = c.needUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : c.world.list("messages")) {
            if (HomeApi.visible(m, u) && !HomeApi.contains(m, "deletedBy", u.id)) {
                JsonObject o = new JsonObject();
                o.addProperty("messageId", World.num(m, "messageId"));
                o.addProperty("title", World.str(m, "title"));
                o.addProperty("sendtime", World.seconds(World.str(m, "sendtime")));
                o.addProperty("isRead", HomeApi.contains(m, "readBy", u.id) ? 1 : 0);
                out.add(o);
            }
        }
        out.sort((a, b) -> Long.compare(b.get("sendtime").getAsLong(), a.get("sendtime").getAsLong()));
        return Reply.ok(c.page(out));
    }

    /** One message; handing it out marks it read. */
    @Route("api/unis/Myself/messageInfo")
    static Reply messageInfo(Call c) {
        World.User u = c.needUser();
        JsonObject m = message(c, u);
        if (!HomeApi.contains(m, "readBy", u.id)) {
            HomeApi.add(m, "readBy", u.id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("messageId", World.num(m, "messageId"));
        o.addProperty("title", World.str(m, "title"));
        o.addProperty("content", World.str(m, "content"));
        o.addProperty("sendtime", World.seconds(World.str(m, "sendtime")));
        return Reply.ok(o);
    }

    /** Deletes the message for this user; a deleted message no longer counts as unread. */
    @Route("api/unis/Myself/delMessage")
    static Reply deleteMessage(Call c) {
        World.User u = c.needUser();
        JsonObject m = message(c, u);
        HomeApi.add(m, "deletedBy", u.id);
        if (!HomeApi.contains(m, "readBy", u.id)) {
            HomeApi.add(m, "readBy", u.id);
        }
        return Reply.ok().msg("删除成功");
    }

    // ---- VR machines, games and orders ----

    static JsonObject vrGame(Call c, int storeId, int gameId) {
        JsonObject g = c.world.find("vrGames", "id", gameId);
        JsonObject m = g == null ? null : c.world.find("vrMachines", "machineId", World.num(g, "machineId"));
        if (m == null || (storeId > 0 && World.num(m, "storeId") != storeId)) {
            throw Reply.fail(1, "游戏不存在");
        }
        return g;
    }

    /** The store and games of a VR machine (the app reads the machine's name from the first game). */
    @Route("api/unis/vr/gameList")
    static Reply gameList(Call c) {
        JsonObject m = c.world.find("vrMachines", "machineId", c.num("machineId", 0));
        if (m == null || (c.num("storeId", 0) > 0 && World.num(m, "storeId") != c.num("storeId", 0))) {
            throw Reply.fail(1, "设备不存在");
        }
        JsonObject s = c.world.find("stores", "store_id", World.num(m, "storeId"));
        JsonObject store = new JsonObject();
        store.addProperty("logo", c.url(World.str(s, "store_logo")));
        store.addProperty("name", World.str(s, "store_name"));
        store.addProperty("brandName", World.str(s, "brand_name"));
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject g : c.world.list("vrGames")) {
            if (World.num(g, "machineId") == World.num(m, "machineId")) {
                JsonObject o = c.row(g, "thumb");
                o.addProperty("machine_name", World.str(m, "name"));
                games.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.add("storeInfo", store);
        out.add("items", toArray(c.page(games)));
        return Reply.ok(out);
    }

    static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        return a;
    }

    @Route("api/unis/vr/gameDetail")
    static Reply gameDetail(Call c) {
        JsonObject g = vrGame(c, c.num("storeId", 0), c.num("gameId", 0));
        JsonObject o = new JsonObject();
        o.addProperty("gameId", World.num(g, "id"));
        o.addProperty("gameLogo", c.url(World.str(g, "thumb")));
        o.addProperty("gameName", World.str(g, "name"));
        o.addProperty("amount", g.get("price").getAsDouble());
        return Reply.ok(o);
    }

    /** An unpaid order of one game at its price; orderId and amount stand next to retCode. */
    @Route("api/unis/vr/createOrder")
    static Reply createOrder(Call c) {
        World.User u = c.needUser();
        JsonObject g = vrGame(c, c.num("storeId", 0), c.num("gameId", 0));
        int id = 1;
        for (JsonObject o : c.world.list("vrOrders")) {
            id = Math.max(id, World.num(o, "id") + 1);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("uid", u.id);
        o.addProperty("gameId", World.num(g, "id"));
        o.addProperty("orderType", 0);
        o.addProperty("payType", 0);
        o.addProperty("createDate", World.now());
        c.world.rows("vrOrders").add(o);
        System.out.println("[standin] VR order " + id + " of user " + u.id + ": " + World.str(g, "name") + " (unpaid)");
        return Reply.ok().top("orderId", id).top("amount", g.get("price").getAsDouble()).msg("下单成功");
    }

    static JsonObject myVrOrder(Call c, World.User u) {
        JsonObject o = c.world.find("vrOrders", "id", c.num("orderId", 0));
        if (o == null || World.num(o, "uid") != u.id) {
            throw Reply.fail(1, "订单不存在");
        }
        return o;
    }

    /** A date of an order: epoch seconds, or a "yyyy-MM-dd HH:mm" of the data file; 0 when unset. */
    static long date(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        return e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : World.seconds(e.getAsString());
    }

    /** An order as the app reads it (VROrderItemEntity). */
    static JsonObject vrOrder(Call c, JsonObject o) {
        JsonObject g = c.world.find("vrGames", "id", World.num(o, "gameId"));
        JsonObject m = c.world.find("vrMachines", "machineId", World.num(g, "machineId"));
        JsonObject out = new JsonObject();
        out.addProperty("id", World.num(o, "id"));
        out.addProperty("no", String.format(Locale.US, "VR%08d", World.num(o, "id")));
        out.addProperty("gameName", World.str(g, "name"));
        out.addProperty("gameLogo", c.url(World.str(g, "thumb")));
        out.addProperty("machineName", World.str(m, "name"));
        out.addProperty("amount", g.get("price").getAsDouble());
        out.addProperty("orderType", World.num(o, "orderType"));
        out.addProperty("payType", World.num(o, "payType"));
        for (String key : new String[]{"createDate", "payDate", "useDate", "abolishDate", "refundDate"}) {
            out.addProperty(key, date(o, key));
        }
        return out;
    }

    /** The user's orders of one state (type = orderType), newest first. */
    @Route("api/unis/vr/orderList")
    static Reply orderList(Call c) {
        World.User u = c.needUser();
        int type = c.num("type", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : c.world.list("vrOrders")) {
            if (World.num(o, "uid") == u.id && World.num(o, "orderType") == type) {
                out.add(0, vrOrder(c, o));
            }
        }
        return Reply.ok(c.page(out));
    }

    @Route("api/unis/vr/orderInfo")
    static Reply orderInfo(Call c) {
        return Reply.ok(vrOrder(c, myVrOrder(c, c.needUser())));
    }

    /** The signed parameters of an unpaid order for Alipay (payType 1) or WeChat Pay (2). */
    @Route("api/unis/vr/payOrder")
    static Reply payOrder(Call c) {
        JsonObject o = myVrOrder(c, c.needUser());
        if (World.num(o, "orderType") != 0) {
            throw Reply.fail(2, World.num(o, "orderType") == 3 ? "订单已取消" : "订单已支付");
        }
        JsonObject order = vrOrder(c, o);
        JsonObject settings = c.world.section("order_settings");
        String amount = String.format(Locale.US, "%.2f", order.get("amount").getAsDouble());
        int payType = c.num("payType", 0);
        if (payType == 1) {
            o.addProperty("payType", 1);
            String content = "app_id=" + World.str(settings, "alipay_app_id")
                    + "&biz_content={\"out_trade_no\":\"" + World.str(order, "no") + "\",\"total_amount\":\"" + amount
                    + "\",\"subject\":\"" + World.str(order, "gameName") + "\"}&charset=utf-8&method=alipay.trade.app.pay";
            JsonObject a = new JsonObject();
            a.addProperty("orderid", World.str(order, "no"));
            a.addProperty("signStr", content + "&sign=" + World.md5(content));
            return Reply.ok(a);
        }
        if (payType == 2) {
            o.addProperty("payType", 2);
            JsonObject s = new JsonObject();
            s.addProperty("appid", World.str(settings, "wechat_app_id"));
            s.addProperty("partnerid", World.str(settings, "wechat_partner_id"));
            s.addProperty("prepayid", "wx" + World.md5(World.str(order, "no") + amount).substring(0, 24));
            s.addProperty("packageValue", "Sign=WXPay");
            s.addProperty("noncestr", World.md5(World.str(order, "no")).substring(0, 16));
            s.addProperty("timestamp", String.valueOf(World.now()));
            s.addProperty("sign", World.md5(s.toString()).toUpperCase(Locale.US));
            JsonObject w = new JsonObject();
            w.add("sign", s);
            return Reply.ok(w);
        }
        throw Reply.fail(3, "不支持的支付方式");
    }

    /** Moves an order of state from to state to, stamping dateKey; otherwise fails with refusal. */
    static Reply move(Call c, int from, int to, String dateKey, String refusal, String done) {
        JsonObject o = myVrOrder(c, c.needUser());
        if (World.num(o, "orderType") != from) {
            throw Reply.fail(2, refusal);
        }
        o.addProperty("orderType", to);
        o.addProperty(dateKey, World.now());
        return Reply.ok().msg(done);
    }

    @Route("api/unis/vr/abolishOrder")
    static Reply cancelOrder(Call c) {
        return move(c, 0, 3, "abolishDate", "只有待付款的订单可以取消", "订单已取消");
    }

    /** Starting the game uses the paid order. */
    @Route("api/unis/vr/gameStart")
    static Reply startGame(Call c) {
        return move(c, 1, 2, "useDate", "只有已付款未使用的订单可以启动游戏", "游戏已启动");
    }

    @Route("api/unis/vr/refundOrder")
    static Reply refundOrder(Call c) {
        return move(c, 1, 4, "refundDate", "只有已付款未使用的订单可以退款", "退款申请已提交");
    }

    // ---- game centre ----

    /** The game apps (data.json's games) with their download links; platform 2 is Android. */
    @Route("api/unis/appGame/appGameList")
    static Reply gameApps(Call c) {
        if (c.num("platform", 2) != 2) {
            throw Reply.fail(1, "暂不支持该平台");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : c.world.list("games")) {
            JsonObject o = new JsonObject();
            o.addProperty("name", World.str(g, "name"));
            o.addProperty("icon", c.url(World.str(g, "icon")));
            o.addProperty("androidPkg", World.str(g, "androidPkg"));
            o.addProperty("resource", c.url(World.str(g, "downloadUrl")));
            out.add(o);
        }
        return Reply.ok(c.page(out));
    }
}
