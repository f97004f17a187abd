/*
 * Stand-in server written for this project: it answers the app's calls on 127.0.0.1 in tests and
 * at the start. Not part of the app.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Member cards of the stores (data-cards.json): the user's cards, adding a card the store knows
 * for a mobile number (an SMS code for a number other than the user's own), the balances of a
 * card, transferring its points and lottery tickets into platform points, the store's member-card
 * packages and what was bought for a card. A card's balances live in its cardMembers row.
 */
final class CardsApi {

    private CardsApi() {
    }

    // ---- lookups ----

    static JsonObject store(Call c, int storeId) {
        JsonObject s = c.world.find("stores", "store_id", storeId);
        return s != null ? s : new JsonObject();
    }

    static JsonObject rules(Call c, int storeId) {
        JsonObject r = c.world.find("cardStores", "store_id", storeId);
        return r != null ? r : new JsonObject();
    }

    static String mobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw Reply.fail(5, "请输入正确的手机号");
        }
        return mobile;
    }

    /** The store's member of this mobile number that the user may add; fails as the app expects. */
    static JsonObject addable(Call c, World.User u, String mobile, int storeId) {
        for (JsonObject m : c.world.list("cardMembers")) {
            if (World.num(m, "store_id") == storeId && mobile.equals(World.str(m, "mobile"))) {
                int owner = World.num(m, "bound_uid");
                if (owner == u.id) {
                    throw Reply.fail(2, "您已添加过这张会员卡");
                }
                if (owner != 0) {
                    throw Reply.fail(3, "该会员卡已被其他账号添加");
                }
                return m;
            }
        }
        // retCode 1 is "no such card" to the app
        throw Reply.fail(1, "该手机号在此门店没有会员卡");
    }

    /** The user's card with this card number (and store, when given). */
    static JsonObject card(Call c, World.User u, String cardNumber, int storeId) {
        for (JsonObject m : c.world.list("cardMembers")) {
            if (World.num(m, "bound_uid") == u.id && m.get("card_number").getAsString().equals(cardNumber)
                    && (storeId <= 0 || World.num(m, "store_id") == storeId)) {
                return m;
            }
        }
        throw Reply.fail(1, "会员卡不存在");
    }

    /** A card as the card list shows it (MemberCardEntity); validdate in epoch seconds. */
    static JsonObject cardRow(Call c, JsonObject m) {
        int storeId = World.num(m, "store_id");
        JsonObject s = store(c, storeId);
        JsonObject o = new JsonObject();
        o.addProperty("store_id", storeId);
        o.addProperty("card_storeid", String.valueOf(storeId));
        o.addProperty("card_number", World.str(m, "card_number"));
        o.addProperty("member_number", World.str(m, "member_number"));
        o.addProperty("member_name", World.str(m, "member_name"));
        o.addProperty("cardType", World.num(m, "cardType"));
        o.addProperty("mobile", World.str(m, "mobile"));
        o.addProperty("validdate", World.str(m, "validdate") == null ? 0 : World.seconds(World.str(m, "validdate")));
        o.addProperty("store_name", World.str(s, "store_name"));
        o.addProperty("brand_name", World.str(s, "brand_name"));
        o.addProperty("store_logo", c.url(World.str(s, "store_logo")));
        return o;
    }

    // ---- cards ----

    /** The user's cards; with storeId > 0 only that store's (the card chooser of a package). */
    @Route("api/unis/Myself/myVipCard")
    static Reply myCards(Call c) {
        World.User u = c.needUser();
        int storeId = c.num("storeId", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : c.world.list("cardMembers")) {
            if (World.num(m, "bound_uid") == u.id && (storeId <= 0 || World.num(m, "store_id") == storeId)) {
                out.add(cardRow(c, m));
            }
        }
        return Reply.ok(out);
    }

    /** Whether the store has a card for the number that the user can add. */
    @Route("api/unis/Myself/checkVipCard")
    static Reply checkCard(Call c) {
        World.User u = c.needUser();
        addable(c, u, mobile(c.str("mobile")), c.num("storeid", 0));
        return Reply.ok().msg("找到会员卡");
    }

    /** Adds the card to the user: the user's own number needs no code, any other the SMS code sent to it. */
    @Route("api/unis/Myself/addVipCard")
    static Reply addCard(Call c) {
        World.User u = c.needUser();
        String mobile = mobile(c.str("mobile"));
        JsonObject m = addable(c, u, mobile, c.num("storeid", 0));
        if (!mobile.equals(u.mobile) && !c.world.checkSms(mobile, c.str("captcha"))) {
            throw Reply.fail(4, "验证码错误");
        }
        m.addProperty("bound_uid", u.id);
        return Reply.ok().msg("添加成功");
    }

    @Route("api/unis/Myself/delVipCard")
    static Reply deleteCard(Call c) {
        World.User u = c.needUser();
        JsonObject m = card(c, u, c.str("cardNumber", ""), c.num("storeid", 0));
        if (!m.get("member_number").getAsString().equals(c.str("memberNumber"))) {
            throw Reply.fail(1, "会员卡不存在");
        }
        m.remove("bound_uid");
        return Reply.ok().msg("删除成功");
    }

    /** The balances of a card (MemberCarkDetailEntity); membernumber is the card number. */
    @Route("api/unis/Myself/vipCardInfo")
    static Reply cardInfo(Call c) {
        World.User u = c.needUser();
        JsonObject m = card(c, u, c.str("membernumber", ""), c.num("vipstore", 0));
        int storeId = World.num(m, "store_id");
        JsonObject r = rules(c, storeId);
        JsonObject o = new JsonObject();
        o.addProperty("mobile", World.str(m, "mobile"));
        o.addProperty("birth", World.str(m, "birth"));
        o.addProperty("coins", String.valueOf(World.num(m, "coins")));
        o.addProperty("score", World.num(m, "score"));
        o.addProperty("LotteryTicket", World.num(m, "lotteryTicket"));
        o.addProperty("TicketAmount", String.valueOf(World.num(m, "ticketAmount")));
        o.addProperty("CouponAmount", String.valueOf(World.num(m, "couponAmount")));
        o.addProperty("validdate", World.str(m, "validdate"));
        o.addProperty("scoreExchange", r.has("scoreExchange") ? r.get("scoreExchange").getAsDouble() : 0);
        o.addProperty("ticketExchange", r.has("ticketExchange") ? r.get("ticketExchange").getAsDouble() : 0);
        o.addProperty("outPut", World.num(r, "outPut"));
        o.addProperty("ticketOutPut", World.num(r, "ticketOutPut"));
        o.addProperty("cardType", World.num(m, "cardType"));
        o.addProperty("store_name", World.str(store(c, storeId), "store_name"));
        return Reply.ok(o);
    }

    /**
     * Moves amount of the card's balance field into platform points at the store's rate (that many
     * of the balance make one platform point, rounded down).
     */
    static Reply transfer(Call c, String amountParam, String balance, String rateKey, String allowKey, String what) {
        World.User u = c.needUser();
        JsonObject m = card(c, u, c.str("leagNo", ""), c.num("storeid", 0));
        JsonObject r = rules(c, World.num(m, "store_id"));
        if (World.num(r, allowKey) != 1) {
            throw Reply.fail(2, "该门店暂不支持" + what + "转出");
        }
        int amount = c.num(amountParam, 0);
        if (amount <= 0) {
            throw Reply.fail(1, "请输入转出数量");
        }
        int held = World.num(m, balance);
        if (amount > held) {
            throw Reply.fail(3, what + "不足，当前" + what + " " + held);
        }
        int points = (int) (amount / r.get(rateKey).getAsDouble());
        if (points < 1) {
            throw Reply.fail(4, "转出" + what + "不足以兑换 1 平台积分");
        }
        m.addProperty(balance, held - amount);
        c.world.addScore(u, points, "会员卡" + what + "转出");
        return Reply.ok().msg("转出成功，获得 " + points + " 平台积分");
    }

    @Route("api/unis/Myself/useScoreV2")
    static Reply scoreOut(Call c) {
        return transfer(c, "score", "score", "scoreExchange", "outPut", "积分");
    }

    @Route("api/unis/Myself/useVipTicketV2")
    static Reply ticketOut(Call c) {
        return transfer(c, "amount", "lotteryTicket", "ticketExchange", "ticketOutPut", "彩票");
    }

    // ---- packages ----

    static JsonObject packageRow(Call c, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", World.num(p, "id"));
        o.addProperty("setcoinno", World.str(p, "setcoinno"));
        o.addProperty("name", World.str(p, "name"));
        o.addProperty("image", c.url(World.str(p, "image")));
        o.addProperty("price", p.get("price").getAsDouble());
        o.addProperty("coin", World.num(p, "coin"));
        o.addProperty("limitNum", World.num(p, "limitNum"));
        return o;
    }

    /** A store's member-card packages, one page. */
    @Route("api/unis/stores/getVipTicket")
    static Reply storePackages(Call c) {
        int storeId = c.num("storeid", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : c.world.list("cardPackages")) {
            if (World.num(p, "storeId") == storeId) {
                out.add(packageRow(c, p));
            }
        }
        return Reply.ok(c.page(out));
    }

    @Route("api/unis/stores/memberPackageInfo")
    static Reply packageInfo(Call c) {
        int storeId = c.num("storeId", 0);
        for (JsonObject p : c.world.list("cardPackages")) {
            if (World.num(p, "storeId") == storeId && World.str(p, "setcoinno").equals(c.str("setcoinno"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", World.num(p, "id"));
                o.addProperty("storeId", storeId);
                o.addProperty("image", c.url(World.str(p, "image")));
                o.addProperty("coin_num", String.valueOf(World.num(p, "coin")));
                o.addProperty("money1", String.format("%.2f", p.get("price").getAsDouble()));
                o.addProperty("limit_num", World.num(p, "limitNum"));
                o.addProperty("desc1", World.str(p, "desc1"));
                o.addProperty("desc2", World.str(p, "desc2"));
                o.addProperty("desc3", World.str(p, "desc3"));
                return Reply.ok(o);
            }
        }
        throw Reply.fail(1, "套餐不存在");
    }

    /**
     * The packages bought for one of the user's cards, newest first: the card's history of the data
     * file and the paid member-card package orders (goods type 3) naming the card in cardNum.
     */
    @Route("api/unis/Myself/purchaseRecord")
    static Reply purchases(Call c) {
        World.User u = c.needUser();
        String cardNumber = World.str(card(c, u, c.str("cardNum", ""), 0), "card_number");
        List<JsonObject> out = new ArrayList<>();
        for (World.Order o : c.world.ordersOf(u)) {
            if (o.goodsType == 3 && (o.status == World.PAID || o.status == World.USED)
                    && o.extra.has("cardNum") && cardNumber.equals(o.extra.get("cardNum").getAsString())) {
                JsonObject p = c.world.find("cardPackages", "id", o.goodsId);
                JsonObject row = p != null ? packageRow(c, p) : new JsonObject();
                row.addProperty("name", o.name);
                row.addProperty("price", o.price);
                row.addProperty("addtime", o.payDate);
                row.addProperty("payment_type", o.payType);
                out.add(row);
            }
        }
        List<JsonObject> history = new ArrayList<>();
        for (JsonObject h : c.world.list("cardPurchases")) {
            JsonObject p = c.world.find("cardPackages", "id", World.num(h, "package_id"));
            if (cardNumber.equals(World.str(h, "card_number")) && p != null) {
                JsonObject row = packageRow(c, p);
                row.addProperty("addtime", World.seconds(World.str(h, "addtime")));
                row.addProperty("payment_type", World.num(h, "payment_type"));
                history.add(0, row);
            }
        }
        out.addAll(history);
        return Reply.ok(c.page(out));
    }
}
