/*
 * Stand-in server written for this project: it answers the app's calls on 127.0.0.1 in tests and
 * at the start. Not part of the app.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Coupons the user holds (claim, list, delete, redemption codes), store packages, orders (quote,
 * create, pay, cancel, refund), the gift after paying, and game coins. Coupon and package rows are
 * those of the data file; tickets, orders and balances are the World's. Prices are in yuan, times
 * in epoch seconds.
 */
final class OrdersApi {

    /** The data section of the member-card (VIP) packages sold with goodsType 3 (data-cards.json). */
    static final String VIP_PACKAGES = "cardPackages";

    private OrdersApi() {
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static JsonObject settings(Call c) {
        return c.world.section("order_settings");
    }

    // ---- coupons ----

    static JsonObject couponData(Call c, int id) {
        JsonObject k = c.world.find("coupons", "id", id);
        if (k == null) {
            throw Reply.fail(1, "卡券不存在");
        }
        return k;
    }

    static boolean couponEnded(JsonObject k) {
        return World.seconds(World.str(k, "get_end_date")) < World.now();
    }

    static boolean usable(JsonObject t) {
        return World.num(t, "use_status") == 0 && t.get("validity").getAsLong() >= World.now();
    }

    /** 1 usable, 2 used, 3 expired (unused and past its validity). */
    static int state(JsonObject t) {
        return World.num(t, "use_status") != 0 ? 2 : usable(t) ? 1 : 3;
    }

    /** A ticket of the user as the app reads it: the coupon's fields with the ticket's number, dates and state. */
    static JsonObject ticketRow(Call c, World.User u, JsonObject t) {
        JsonObject row = StartChainApi.coupon(c, couponData(c, World.num(t, "id")), u);
        row.addProperty("ticketNo", World.num(t, "ticketNo"));
        row.addProperty("addtime", t.get("addtime").getAsLong());
        row.addProperty("validity", t.get("validity").getAsLong());
        row.addProperty("use_status", World.num(t, "use_status"));
        row.addProperty("convertTime", t.get("convertTime").getAsLong());
        // the user holds it
        row.addProperty("status", 1);
        return row;
    }

    static JsonObject myTicket(Call c, World.User u, int ticketNo) {
        JsonObject t = c.world.ticket(u, ticketNo);
        if (t == null) {
            throw Reply.fail(1, "卡券不存在");
        }
        return t;
    }

    /** The user's coupons of one kind (type 1 cash, 2 discount, 3 experience) in one state (status). */
    @Route("api/unis/Myself/myTicketList")
    static Reply myTickets(Call c) {
        World.User u = c.needUser();
        int type = c.num("type", 0), status = c.num("status", 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : u.coupons) {
            JsonObject row = ticketRow(c, u, t);
            if (World.num(row, "type") == type && state(t) == status) {
                out.add(row);
            }
        }
        return Reply.ok(c.page(out));
    }

    @Route("api/unis/Myself/delTicket")
    static Reply deleteTicket(Call c) {
        World.User u = c.needUser();
        u.coupons.remove(myTicket(c, u, c.num("id", 0)));
        return Reply.ok().msg("删除成功");
    }

    /** A coupon of the data file, with how many of it the user has claimed as status; an ended one is retCode -3. */
    @Route("api/unis/stores/ticketInfo")
    static Reply couponDetail(Call c) {
        JsonObject k = couponData(c, c.num("id", 0));
        if (couponEnded(k)) {
            throw Reply.fail(-3, "该卡券已过期");
        }
        return Reply.ok(StartChainApi.coupon(c, k, c.user()));
    }

    @Route("api/unis/stores/myTicketinfo")
    static Reply myTicketDetail(Call c) {
        World.User u = c.needUser();
        return Reply.ok(ticketRow(c, u, myTicket(c, u, c.num("id", 0))));
    }

    /**
     * Claims a coupon for the user: free ones up to their limit, those with a credit price for
     * that many points. The answer is the coupon with the new claim count as status.
     */
    @Route("api/unis/stores/ticketList")
    static Reply claimCoupon(Call c) {
        World.User u = c.needUser();
        JsonObject k = couponData(c, c.num("id", 0));
        if (couponEnded(k)) {
            throw Reply.fail(-3, "该卡券已过期");
        }
        if (World.num(k, "circulation") <= 0) {
            throw Reply.fail(2, "该卡券已被领完");
        }
        int credit = World.num(k, "credit");
        int limit = World.num(k, "creditsExchangeLimit");
        if (limit > 0 && World.num(StartChainApi.coupon(c, k, u), "status") >= limit) {
            throw Reply.fail(3, credit > 0 ? "已达到兑换次数上限" : "您已领取过该卡券");
        }
        if (credit > 0) {
            c.world.addScore(u, -credit, "兑换" + World.str(k, "name"));
        }
        c.world.giveCoupon(u, k);
        k.addProperty("circulation", World.num(k, "circulation") - 1);
        return Reply.ok(StartChainApi.coupon(c, k, u)).msg(credit > 0 ? "兑换成功" : "领取成功");
    }

    static JsonObject cashCode(Call c, JsonObject code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", World.str(code, "code"));
        o.addProperty("exchangeCode", World.str(code, "exchangeCode"));
        // what the QR image holds: the code's page on this server
        o.addProperty("codeUrl", c.url("page/redeem/" + World.str(code, "code")));
        return o;
    }

    /** The redemption code of an unused, valid ticket of the user. */
    @Route("api/unis/Myself/myTicketExchange")
    static Reply ticketCode(Call c) {
        World.User u = c.needUser();
        JsonObject t = myTicket(c, u, c.num("id", 0));
        if (World.num(t, "use_status") != 0) {
            throw Reply.fail(2, "该卡券已使用");
        }
        if (!usable(t)) {
            throw Reply.fail(-3, "该卡券已过期");
        }
        return Reply.ok(cashCode(c, c.world.redemptionCode(u, "ticket", String.valueOf(World.num(t, "ticketNo")))));
    }

    /** Whether a store has taken the redemption code yet: status 1 once it has. */
    @Route("api/unis/Myself/CodeStatus")
    static Reply codeStatus(Call c) {
        JsonObject code = c.world.code(c.str("code"));
        if (code == null) {
            throw Reply.fail(1, "兑换码不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", code.get("used").getAsBoolean() ? 1 : 0);
        return Reply.ok(o);
    }

    /** Whether a coupon can be used on goods of this store: platform coupons everywhere, store coupons in their store. */
    static boolean appliesTo(JsonObject coupon, int storeId) {
        return World.num(coupon, "admin") == 1 || (storeId > 0 && World.num(coupon, "store_id") == storeId);
    }

    /** The user's usable coupons for an order: couponType 1 discount coupons, 2 cash coupons. */
    @Route("api/unis/order/getPayTicket")
    static Reply orderCoupons(Call c) {
        World.User u = c.needUser();
        int couponType = c.num("couponType", 0);
        int kind = couponType == 1 ? 2 : couponType == 2 ? 1 : -1;
        int storeId = storeOf(c, c.num("goodsType", 0), c.num("goodsId", 0), c.num("storeId", 0));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : u.coupons) {
            JsonObject row = ticketRow(c, u, t);
            if (usable(t) && World.num(row, "type") == kind && appliesTo(row, storeId)) {
                out.add(row);
            }
        }
        return Reply.ok(out);
    }

    // ---- packages ----

    static JsonObject packageData(Call c, int id) {
        JsonObject p = c.world.find("packages", "id", id);
        if (p == null) {
            throw Reply.fail(1, "套餐不存在");
        }
        return p;
    }

    /** The package's flash sale {start_date, end_date, sev_time, packages_price, stock, buy_limit}, or null. */
    static JsonObject flashSale(Call c, int packageId) {
        JsonObject s = c.world.find("flash_sales", "package_id", packageId);
        if (s == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("start_date", World.seconds(World.str(s, "start")));
        o.addProperty("end_date", World.seconds(World.str(s, "end")));
        o.addProperty("sev_time", World.now());
        o.addProperty("packages_price", s.get("packages_price").getAsDouble());
        o.addProperty("stock", World.num(s, "stock"));
        o.addProperty("buy_limit", World.num(s, "buy_limit"));
        return o;
    }

    static boolean running(JsonObject sale) {
        return sale != null && sale.get("start_date").getAsLong() < World.now() && World.now() < sale.get("end_date").getAsLong();
    }

    static String storeName(Call c, int storeId) {
        JsonObject s = c.world.find("stores", "store_id", storeId);
        return s == null ? "" : World.str(s, "store_name");
    }

    /** One package of a store, with its gallery, flash sale and the time its code is valid to if bought now. */
    @Route("api/unis/stores/comboList")
    static Reply packageDetail(Call c) {
        JsonObject p = packageData(c, c.num("id", 0));
        int storeId = World.num(p, "store_id");
        JsonObject o = new JsonObject();
        o.addProperty("storeId", storeId);
        o.addProperty("packageId", World.num(p, "id"));
        o.addProperty("packages_name", World.str(p, "packages_name"));
        JsonArray gallery = new JsonArray();
        JsonObject g = c.world.find("package_galleries", "package_id", World.num(p, "id"));
        if (g != null) {
            for (JsonElement e : g.getAsJsonArray("images")) {
                gallery.add(c.url(e.getAsString()));
            }
        } else {
            gallery.add(c.url(World.str(p, "image")));
        }
        o.add("packages_gallery", gallery);
        o.addProperty("packages_price", p.get("packages_price").getAsDouble());
        o.addProperty("type", World.num(p, "type"));
        o.addProperty("ticketName", World.str(p, "ticketName"));
        o.addProperty("packages_description", World.str(p, "packages_description"));
        o.addProperty("buy_limit", World.num(p, "buy_limit"));
        o.addProperty("validity", World.now() + World.num(p, "validity_days") * World.DAY);
        o.addProperty("stock", World.num(p, "stock"));
        o.addProperty("sales", World.num(p, "sales"));
        o.addProperty("coins", World.num(p, "coins"));
        o.addProperty("store_name", storeName(c, storeId));
        JsonObject sale = flashSale(c, World.num(p, "id"));
        o.addProperty("is_sekill", sale == null ? 0 : 1);
        o.add("secdata", sale);
        o.addProperty("shareUrl", c.url("page/package/" + World.num(p, "id")));
        return Reply.ok(o);
    }

    // ---- orders ----

    /** The store the goods belong to: a package's store, the sent store for others. */
    static int storeOf(Call c, int goodsType, int goodsId, int storeId) {
        if (goodsType == 2) {
            JsonObject p = c.world.find("packages", "id", goodsId);
            return p == null ? storeId : World.num(p, "store_id");
        }
        return storeId;
    }

    /** What an order of the request's goods costs, with the chosen coupons and points. */
    static final class Quote {
        int goodsType, goodsId, storeId, qty, scores;
        String name, image;
        double single, original, coupon, cash, integral, current;
        JsonObject couponTicket, cashTicket, goods;
    }

    /** How many of a package the user has bought (orders not cancelled or refunded). */
    static int bought(Call c, World.User u, int packageId) {
        int n = 0;
        for (World.Order o : c.world.ordersOf(u)) {
            if (o.goodsType == 2 && o.goodsId == packageId && o.status != World.CANCELLED && o.status != World.REFUNDED) {
                n += o.qty;
            }
        }
        return n;
    }

    static JsonObject orderTicket(Call c, World.User u, int ticketNo, int kind, int storeId) {
        JsonObject t = c.world.ticket(u, ticketNo);
        if (t == null || !usable(t)) {
            throw Reply.fail(4, "所选卡券不可用");
        }
        JsonObject k = couponData(c, World.num(t, "id"));
        if (World.num(k, "type") != kind || !appliesTo(k, storeId)) {
            throw Reply.fail(4, "所选卡券不能用于该订单");
        }
        return t;
    }

    static Quote quote(Call c, World.User u) {
        Quote q = new Quote();
        q.goodsType = c.num("goodsType", 0);
        q.goodsId = c.num("goodsId", 0);
        q.qty = c.num("qty", 0);
        q.storeId = c.num("storeId", 0);
        if (q.qty <= 0) {
            throw Reply.fail(1, "购买数量有误");
        }
        if (q.goodsType == 1) {
            double ratio = settings(c).has("coin_ratio") ? settings(c).get("coin_ratio").getAsDouble() : 1;
            q.name = "游币充值";
            q.single = 1 / ratio;
        } else if (q.goodsType == 2) {
            JsonObject p = packageData(c, q.goodsId);
            q.goods = p;
            q.storeId = World.num(p, "store_id");
            q.name = World.str(p, "packages_name");
            q.image = World.str(p, "image");
            q.single = p.get("packages_price").getAsDouble();
            int stock = World.num(p, "stock"), limit = World.num(p, "buy_limit");
            JsonObject sale = flashSale(c, q.goodsId);
            if (running(sale)) {
                q.single = sale.get("packages_price").getAsDouble();
                stock = Math.min(stock, World.num(sale, "stock"));
                limit = World.num(sale, "buy_limit");
            }
            if (stock < q.qty) {
                throw Reply.fail(2, "库存不足");
            }
            if (limit > 0 && bought(c, u, q.goodsId) + q.qty > limit) {
                throw Reply.fail(3, String.format("每人限购%d份", limit));
            }
        } else if (q.goodsType == 3) {
            JsonObject v = c.world.find(VIP_PACKAGES, "id", q.goodsId);
            if (v == null) {
                throw Reply.fail(1, "会员套餐不存在");
            }
            q.goods = v;
            q.storeId = World.num(v, "storeId");
            q.name = World.str(v, "name");
            q.image = World.str(v, "image");
            q.single = v.get("price").getAsDouble();
        } else {
            throw Reply.fail(1, "不支持的商品类型");
        }
        q.original = round2(q.single * q.qty);
        double left = q.original;
        int couponId = c.num("couponId", 0), cashId = c.num("cashId", 0);
        if (couponId > 0) {
            q.couponTicket = orderTicket(c, u, couponId, 2, q.storeId);
            q.coupon = round2(left * (1 - couponData(c, World.num(q.couponTicket, "id")).get("discount").getAsDouble()));
            left = round2(left - q.coupon);
        }
        if (cashId > 0) {
            q.cashTicket = orderTicket(c, u, cashId, 1, q.storeId);
            q.cash = Math.min(left, couponData(c, World.num(q.cashTicket, "id")).get("denomination").getAsDouble());
            left = round2(left - q.cash);
        }
        q.scores = c.num("scores", 0);
        if (q.scores < 0 || q.scores % 100 != 0) {
            throw Reply.fail(5, "抵扣积分须为100的整数倍");
        }
        if (q.scores > u.score) {
            throw Reply.fail(5, "积分不足");
        }
        q.integral = Math.min(left, q.scores / 100.0);
        q.current = round2(left - q.integral);
        return q;
    }

    /** The price of an order before it is made: the goods' price, what each coupon and the points take off, what is left. */
    @Route("api/unis/order/prepayOrder")
    static Reply prepayOrder(Call c) {
        World.User u = c.needUser();
        Quote q = quote(c, u);
        JsonObject o = new JsonObject();
        o.addProperty("name", q.name);
        o.addProperty("goodsId", q.goodsId);
        o.addProperty("qty", q.qty);
        o.addProperty("singlePrice", round2(q.single));
        o.addProperty("originalPrice", q.original);
        o.addProperty("couponId", c.num("couponId", 0));
        o.addProperty("couponDeduction", q.coupon);
        o.addProperty("cashId", c.num("cashId", 0));
        o.addProperty("ticketDeduction", q.cash);
        o.addProperty("scores", q.scores);
        o.addProperty("integralDeduction", q.integral);
        o.addProperty("currentPrice", q.current);
        o.addProperty("price", q.current);
        return Reply.ok(o);
    }

    static void useTicket(JsonObject t, String orderId) {
        if (t != null) {
            t.addProperty("use_status", 1);
            t.addProperty("convertTime", World.now());
            t.addProperty("order", orderId);
        }
    }

    /** What a paid order gives: coins for a recharge, a sale for a package. */
    static void deliver(Call c, World.User u, World.Order o) {
        if (o.goodsType == 1) {
            c.world.addCoin(u, o.qty, "充值游币");
        } else if (o.goodsType == 2) {
            JsonObject p = c.world.find("packages", "id", o.goodsId);
            p.addProperty("sales", World.num(p, "sales") + o.qty);
        }
    }

    /**
     * Makes the order at the quoted price. The chosen coupons are used and the points taken now
     * (and given back when it is cancelled); a package's stock is held for it. An order of 0 is
     * paid at once; any other waits for the payment.
     */
    @Route("api/unis/order/createOrder")
    static Reply createOrder(Call c) {
        World.User u = c.needUser();
        Quote q = quote(c, u);
        World.Order o = c.world.newOrder(u, q.storeId, q.goodsType, q.goodsId, q.name, q.image, q.qty, q.current);
        useTicket(q.couponTicket, o.orderId);
        useTicket(q.cashTicket, o.orderId);
        o.extra.addProperty("couponId", q.couponTicket == null ? 0 : World.num(q.couponTicket, "ticketNo"));
        o.extra.addProperty("cashId", q.cashTicket == null ? 0 : World.num(q.cashTicket, "ticketNo"));
        o.extra.addProperty("scores", q.scores);
        o.extra.addProperty("cardNum", c.str("cardNum", ""));
        if (q.scores > 0) {
            c.world.addScore(u, -q.scores, "订单" + o.orderId + "积分抵扣");
        }
        if (q.goodsType == 2) {
            o.extra.addProperty("type", World.num(q.goods, "type"));
            o.extra.addProperty("coins", World.num(q.goods, "coins"));
            o.extra.addProperty("ticketName", World.str(q.goods, "ticketName"));
            o.extra.addProperty("validTime", World.now() + World.num(q.goods, "validity_days") * World.DAY);
            q.goods.addProperty("stock", World.num(q.goods, "stock") - q.qty);
        }
        if (o.status == World.PAID) {
            deliver(c, u, o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("orderid", o.orderId);
        out.addProperty("price", o.price);
        return Reply.ok(out);
    }

    static World.Order myOrder(Call c, World.User u, String orderId) {
        World.Order o = c.world.order(orderId);
        if (o == null || o.userId != u.id) {
            throw Reply.fail(1, "订单不存在");
        }
        return o;
    }

    /**
     * The signed parameters the payment SDK is started with: Alipay's order string (payType 1, or 3)
     * or WeChat's sign block (payType 2). Only an unpaid order can be paid.
     */
    @Route("api/unis/order/payOrder")
    static Reply payOrder(Call c) {
        World.User u = c.needUser();
        World.Order o = myOrder(c, u, c.str("orderNo"));
        if (o.status != World.UNPAID) {
            throw Reply.fail(2, o.status == World.CANCELLED ? "订单已取消" : "订单已支付");
        }
        int payType = c.num("payType", 0);
        String amount = String.format(Locale.US, "%.2f", o.price);
        if (payType == 1 || payType == 3) {
            o.payType = 1;
            String content = "app_id=" + World.str(settings(c), "alipay_app_id")
                    + "&biz_content={\"out_trade_no\":\"" + o.orderId + "\",\"total_amount\":\"" + amount
                    + "\",\"subject\":\"" + o.name + "\"}&charset=utf-8&method=alipay.trade.app.pay";
            JsonObject a = new JsonObject();
            a.addProperty("orderid", o.orderId);
            a.addProperty("signStr", content + "&sign=" + World.md5(content));
            return Reply.ok(a);
        }
        if (payType == 2) {
            o.payType = 2;
            JsonObject s = new JsonObject();
            s.addProperty("appid", World.str(settings(c), "wechat_app_id"));
            s.addProperty("partnerid", World.str(settings(c), "wechat_partner_id"));
            s.addProperty("prepayid", "wx" + World.md5(o.orderId + amount).substring(0, 24));
            s.addProperty("packageValue", "Sign=WXPay");
            s.addProperty("noncestr", World.md5(o.orderId).substring(0, 16));
            s.addProperty("timestamp", String.valueOf(World.now()));
            s.addProperty("sign", World.md5(s.toString()).toUpperCase(Locale.US));
            JsonObject w = new JsonObject();
            w.add("sign", s);
            return Reply.ok(w);
        }
        throw Reply.fail(3, "不支持的支付方式");
    }

    /** The ice-breaking gift a paid order earns (ice_gifts of the data file), status 0 when none. */
    @Route("api/unis/ice/newIce")
    static Reply payGift(Call c) {
        World.Order o = c.world.order(c.str("orderNo"));
        if (o == null) {
            throw Reply.fail(1, "订单不存在");
        }
        JsonObject gift = new JsonObject();
        gift.addProperty("status", 0);
        gift.addProperty("clickNum", 0);
        gift.addProperty("iceUrl", "");
        gift.addProperty("ice", "");
        for (JsonObject g : c.world.list("ice_gifts")) {
            if (o.status == World.PAID && World.num(g, "goodsType") == o.goodsType && World.num(g, "goodsId") == o.goodsId) {
                gift.addProperty("status", 1);
                gift.addProperty("clickNum", World.num(g, "clickNum"));
                gift.addProperty("iceUrl", c.url("page/ice/" + o.orderId));
                gift.addProperty("ice", World.str(g, "ice"));
            }
        }
        return Reply.ok(gift);
    }

    /** Gives back what an order held: its coupons, its points, a package's stock. */
    static void release(Call c, World.User u, World.Order o) {
        for (String key : new String[]{"couponId", "cashId"}) {
            JsonObject t = c.world.ticket(u, World.num(o.extra, key));
            if (t != null) {
                t.addProperty("use_status", 0);
                t.addProperty("convertTime", 0);
                t.remove("order");
            }
        }
        if (World.num(o.extra, "scores") > 0) {
            c.world.addScore(u, World.num(o.extra, "scores"), "订单" + o.orderId + "积分退回");
        }
        JsonObject p = o.goodsType == 2 ? c.world.find("packages", "id", o.goodsId) : null;
        if (p != null) {
            p.addProperty("stock", World.num(p, "stock") + o.qty);
        }
    }

    @Route("api/unis/Myself/cancellationMyOrder")
    static Reply cancelOrder(Call c) {
        World.User u = c.needUser();
        World.Order o = myOrder(c, u, c.str("orderno"));
        if (o.status != World.UNPAID) {
            throw Reply.fail(2, "只有待付款的订单可以取消");
        }
        o.status = World.CANCELLED;
        o.cancelDate = World.now();
        release(c, u, o);
        return Reply.ok().msg("订单已取消");
    }

    /** Refunds a paid package order whose code has not been used and is still valid. */
    @Route("api/unis/order/refundOrder")
    static Reply refundOrder(Call c) {
        World.User u = c.needUser();
        World.Order o = myOrder(c, u, c.str("orderNo"));
        if (o.goodsType != 2 || o.status != World.PAID || listType(o) != 1) {
            throw Reply.fail(2, "该订单不能退款");
        }
        o.status = World.REFUNDED;
        o.refundDate = World.now();
        release(c, u, o);
        JsonObject p = c.world.find("packages", "id", o.goodsId);
        p.addProperty("sales", World.num(p, "sales") - o.qty);
        return Reply.ok().msg("退款成功");
    }

    /** The list a package order is in: 0 unpaid, 1 paid and usable, 2 used, 3 expired, 4 refunded, 5 cancelled. */
    static int listType(World.Order o) {
        switch (o.status) {
            case World.UNPAID:
                return 0;
            case World.PAID:
                return o.extra.get("validTime").getAsLong() < World.now() ? 3 : 1;
            case World.USED:
                return 2;
            case World.REFUNDED:
                return 4;
            default:
                return 5;
        }
    }

    /** The user's package orders of one list, grouped by store, newest first within a store. */
    @Route("api/unis/Myself/myPackages")
    static Reply myPackages(Call c) {
        World.User u = c.needUser();
        int type = c.num("type", 0);
        List<World.Order> orders = new ArrayList<>();
        for (World.Order o : c.world.ordersOf(u)) {
            if (o.goodsType == 2 && listType(o) == type) {
                orders.add(o);
            }
        }
        orders.sort((a, b) -> Integer.compare(a.storeId, b.storeId));
        List<JsonObject> out = new ArrayList<>();
        for (World.Order o : orders) {
            JsonObject row = new JsonObject();
            row.addProperty("order_id", o.orderId);
            row.addProperty("store_id", o.storeId);
            row.addProperty("store_name", storeName(c, o.storeId));
            row.addProperty("name", o.name);
            row.addProperty("image", c.url(o.image));
            row.addProperty("qty", o.qty);
            row.addProperty("payPrice", o.price);
            row.addProperty("valid_time", o.extra.get("validTime").getAsLong());
            row.addProperty("order_time", o.orderTime);
            row.addProperty("payDate", o.payDate);
            row.addProperty("convert_time", o.useDate);
            row.addProperty("refundtime", o.refundDate);
            row.addProperty("abolishtime", o.cancelDate);
            out.add(row);
        }
        return Reply.ok(c.page(out));
    }

    @Route("api/unis/Myself/myPackagesInfo")
    static Reply packageOrder(Call c) {
        World.User u = c.needUser();
        World.Order o = myOrder(c, u, c.str("orderno"));
        if (o.goodsType != 2) {
            throw Reply.fail(1, "订单不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("order_id", o.orderId);
        row.addProperty("status", listType(o));
        row.addProperty("type", World.num(o.extra, "type"));
        row.addProperty("coins", String.valueOf(World.num(o.extra, "coins")));
        row.addProperty("ticketName", World.str(o.extra, "ticketName"));
        row.addProperty("name", o.name);
        row.addProperty("image", c.url(o.image));
        row.addProperty("qty", o.qty);
        row.addProperty("pay_price", o.price);
        row.addProperty("payment_type", o.payType);
        row.addProperty("store_name", storeName(c, o.storeId));
        row.addProperty("valid_time", o.extra.get("validTime").getAsLong());
        row.addProperty("expire_date", o.extra.get("validTime").getAsLong());
        row.addProperty("ordertime", o.orderTime);
        row.addProperty("payDate", o.payDate);
        row.addProperty("convert_time", o.useDate);
        row.addProperty("refundtime", o.refundDate);
        row.addProperty("abolishtime", o.cancelDate);
        return Reply.ok(row);
    }

    /** The redemption code of a paid, usable package order. */
    @Route("api/unis/Myself/myPackagesExchange")
    static Reply packageCode(Call c) {
        World.User u = c.needUser();
        World.Order o = myOrder(c, u, c.str("orderno"));
        if (o.goodsType != 2 || listType(o) != 1) {
            throw Reply.fail(2, "该订单不能兑换");
        }
        return Reply.ok(cashCode(c, c.world.redemptionCode(u, "order", o.orderId)));
    }

    // ---- game coins and points ----

    /** How many 游币 ¥1 buys. */
    @Route("api/live/user/get")
    static Reply coinRatio(Call c) {
        JsonObject o = new JsonObject();
        double ratio = settings(c).has("coin_ratio") ? settings(c).get("coin_ratio").getAsDouble() : 1;
        o.addProperty("ex", ratio == Math.rint(ratio) ? String.valueOf((long) ratio) : String.valueOf(ratio));
        return Reply.ok(o);
    }

    /** The points log (type 1) or coin log (type 2), newest first, paged, with both balances next to retCode. */
    @Route("api/unis/Myself/scroeCoinList")
    static Reply scoreCoinLog(Call c) {
        World.User u = c.needUser();
        boolean coins = c.num("type", 1) == 2;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : u.log) {
            if (World.num(e, coins ? "coin" : "score") != 0) {
                out.add(e);
            }
        }
        return Reply.ok(c.page(out)).top("score", String.valueOf(u.score)).top("coin", u.coin);
    }
}
