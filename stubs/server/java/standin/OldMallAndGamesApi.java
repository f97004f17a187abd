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

/**
 * The older layer (droidparts api/*Api calls, flat {ret, fields} answers): chain brands,
 * store search and cities, store recommendations, the old game coin wallet, store packages and
 * flash sales, the store and platform points malls with their orders and delivery addresses,
 * redeem QR keys, prizes and the smashed-egg game, store points, share and recommendation tasks,
 * game details, tasks and gifts, and the WeChat prepay id of an old order. Data: data-old2.json
 * (see its _about_old2) with data.json and data-old.json; what users change goes into oldState
 * (keys old2_*). Points are the member's points, coins the member's online coins.
 */
final class OldMallAndGamesApi {

    /** Goods types of World orders made here (the current layer uses 1 to 3). */
    static final int STORE_GIFT = 11, PLATFORM_GIFT = 12;

    private OldMallAndGamesApi() {
    }

    // ---- shared helpers ----

    static JsonArray list(List<JsonObject> rows) {
        return OldAccountAndStoreHomeApi.rows(rows);
    }

    static JsonArray page(Call c, List<JsonObject> rows) {
        return list(c.page(rows));
    }

    /** A number of the data that may be a "yyyy-MM-dd" date: as epoch seconds. */
    static long seconds(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        String s = e.getAsString();
        return s.contains("-") ? World.seconds(s) : Long.parseLong(s);
    }

    static JsonObject store(Call c, int storeId) {
        JsonObject s = c.world.find("stores", "store_id", storeId);
        if (s == null) {
            throw Reply.fail(30002, "门店不存在");
        }
        return s;
    }

    static int counter(Call c, String name) {
        JsonObject counters = OldAccountAndStoreHomeApi.state(c, "old2_counters");
        int n = counters.has(name) ? counters.get(name).getAsInt() + 1 : 1;
        counters.addProperty(name, n);
        return n;
    }

    /** Whether the redemption code (a key handed out here) has been taken by the store. */
    static boolean redeemed(Call c, JsonObject row) {
        JsonObject code = c.world.code(World.str(row, "key"));
        return code != null && code.get("used").getAsBoolean();
    }

    // ---- stores ----

    @Route("businessApi.php/store/getBrandList")
    static Reply brands(Call c) {
        List<JsonObject> brands = new ArrayList<>();
        for (JsonObject b : c.world.list("oldBrands")) {
            brands.add(c.row(b, "logo"));
        }
        if (brands.isEmpty()) {
            throw Reply.fail(30004, "品牌列表为空");
        }
        return Reply.ok().top("list", list(brands));
    }

    static JsonObject storeItem(Call c, JsonObject s, double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("storeId", World.num(s, "store_id"));
        o.addProperty("name", World.str(s, "store_name"));
        o.addProperty("img", c.url(World.str(s, "head_image")));
        o.addProperty("address", World.str(s, "store_address"));
        String brand = World.str(s, "brand_name");
        o.addProperty("desc", World.str(s, "countyName") + (brand == null || brand.isEmpty() ? "" : " · " + brand));
        o.addProperty("isJoin", 1);
        o.addProperty("lat", String.valueOf(s.get("store_latitude").getAsDouble()));
        o.addProperty("lng", String.valueOf(s.get("store_longitude").getAsDouble()));
        o.addProperty("distance", World.distance(lat, lng, s.get("store_latitude").getAsDouble(),
                s.get("store_longitude").getAsDouble()));
        return o;
    }

    /**
     * Stores by city (areaId = region_id), keyword (in the name or address) and brand, nearest
     * first when a location "lat,lng" comes. Nothing on the first page: 30001.
     */
    @Route("businessApi.php/store/searchStore")
    static Reply searchStore(Call c) {
        int areaId = c.num("areaId", 0);
        int brandId = c.num("brandId", 0);
        String keyword = c.str("keyword");
        String brand = null;
        if (brandId > 0) {
            JsonObject b = c.world.find("oldBrands", "brandId", brandId);
            brand = b == null ? "" : World.str(b, "name");
        }
        double lat = 0, lng = 0;
        String[] location = c.str("location", "").split(",");
        if (location.length == 2) {
            try {
                lat = Double.parseDouble(location[0].trim());
                lng = Double.parseDouble(location[1].trim());
            } catch (NumberFormatException ignored) {
                // no usable location: no distances
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : c.world.list("stores")) {
            if ((areaId > 0 && World.num(s, "region_id") != areaId)
                    || (brand != null && !brand.equals(World.str(s, "brand_name")))
                    || (keyword != null && !World.str(s, "store_name").contains(keyword)
                    && !World.str(s, "store_address").contains(keyword))) {
                continue;
            }
            found.add(storeItem(c, s, lat, lng));
        }
        if (lat != 0 || lng != 0) {
            found.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        }
        if (found.isEmpty() && c.num("page", 1) <= 1) {
            throw Reply.fail(30001, "搜索结果为空");
        }
        return Reply.ok().top("list", page(c, found));
    }

    /** The cities of a province (its code's first two digits) that have stores, with their counts. */
    @Route("businessApi.php/store/getCity")
    static Reply cities(Call c) {
        String province = String.valueOf(c.num("provinceId", 0));
        List<JsonObject> cities = new ArrayList<>();
        for (JsonObject city : c.world.list("cities")) {
            if (province.length() < 2 || !World.str(city, "code").startsWith(province.substring(0, 2))) {
                continue;
            }
            int count = 0;
            for (JsonObject s : c.world.list("stores")) {
                if (World.num(s, "region_id") == World.num(city, "region_id")) {
                    count++;
                }
            }
            if (count > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("cityId", World.num(city, "region_id"));
                o.addProperty("name", World.str(city, "region_name"));
                o.addProperty("count", count);
                cities.add(o);
            }
        }
        return Reply.ok().top("list", list(cities));
    }

    /** A store a member recommends (with the photo when one comes). */
    @Route("businessApi.php/store/Create")
    static Reply recommendStore(Call c) {
        World.User u = c.needUser();
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("name", c.str("name"));
        o.addProperty("address", c.str("address"));
        o.addProperty("tel", c.str("tel", ""));
        o.addProperty("photo", c.files.containsKey("image"));
        o.addProperty("time", World.now());
        OldAccountAndStoreHomeApi.stateList(c, "old2_recommendedStores").add(o);
        return Reply.ok();
    }

    // ---- game coins, points ----

    @Route("mainApi.php/gameCoin/log")
    static Reply coinLog(Call c) {
        World.User u = c.needUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : u.log) {
            if (World.num(e, "coin") != 0) {
                JsonObject o = new JsonObject();
                o.addProperty("time", String.valueOf(e.get("add_time").getAsLong()));
                o.addProperty("msg", World.str(e, "msg"));
                o.addProperty("coin", World.num(e, "coin"));
                rows.add(o);
            }
        }
        return Reply.ok().top("coin", u.coin).top("list", page(c, rows));
    }

    /** A coin recharge order (goods type 1 of the current layer): coin coins at the coin ratio. */
    @Route("mainApi.php/gameCoin/recharge")
    static Reply recharge(Call c) {
        World.User u = c.needUser();
        int coin = c.num("coin", 0);
        if (coin < 1) {
            throw Reply.fail(40001, "币数无效");
        }
        JsonObject settings = c.world.section("order_settings");
        double ratio = settings.has("coin_ratio") ? settings.get("coin_ratio").getAsDouble() : 1;
        World.Order o = c.world.newOrder(u, 0, 1, 0, "游币充值", null, coin, coin / ratio);
        return Reply.ok().top("price", o.price).top("orderId", o.orderId);
    }

    /** The member's points (the points of every store) and the points log, newest first. */
    @Route("mainApi.php/integral/storeLog")
    static Reply storePoints(Call c) {
        World.User u = c.needUser();
        store(c, c.num("storeId", 0));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : u.log) {
            if (World.num(e, "score") != 0) {
                JsonObject o = new JsonObject();
                o.addProperty("time", String.valueOf(e.get("add_time").getAsLong()));
                o.addProperty("msg", World.str(e, "msg"));
                o.addProperty("integral", World.num(e, "score"));
                rows.add(o);
            }
        }
        return Reply.ok().top("integral", u.score).top("list", page(c, rows));
    }

    // ---- store packages ----

    /** A store's packages (isSeckill 0) or those of them on a flash sale (isSeckill 1). */
    @Route("businessApi.php/goods/getList")
    static Reply packages(Call c) {
        int storeId = c.num("storeId", 0);
        store(c, storeId);
        boolean seckill = "1".equals(c.str("isSeckill"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : c.world.list("packages")) {
            if (World.num(p, "store_id") != storeId) {
                continue;
            }
            JsonObject sale = c.world.find("flash_sales", "package_id", World.num(p, "id"));
            if (seckill && sale == null) {
                continue;
            }
            JsonObject o = OldAccountAndStoreHomeApi.goods(c, p);
            if (seckill) {
                o.addProperty("isSeckill", 1);
                o.addProperty("price", sale.get("packages_price").getAsDouble());
                o.addProperty("count", World.num(sale, "stock"));
                o.addProperty("limitNum", World.num(sale, "buy_limit"));
                o.addProperty("startTime", String.valueOf(World.seconds(World.str(sale, "start"))));
                o.addProperty("exchangeDeadline", String.valueOf(World.seconds(World.str(sale, "end"))));
            }
            rows.add(o);
        }
        return Reply.ok().top("serverTime", String.valueOf(World.now())).top("list", page(c, rows));
    }

    // ---- store points mall ----

    static JsonObject storeGift(Call c, int giftId, boolean seckill) {
        JsonObject g = c.world.find(seckill ? "oldSeckillGifts" : "oldStoreGifts", "giftId", giftId);
        if (g == null) {
            throw Reply.fail(70001, "礼品不存在");
        }
        return g;
    }

    static JsonObject giftItem(Call c, JsonObject g) {
        JsonObject o = c.row(g, "image");
        o.addProperty("startTime", String.valueOf(seconds(g, "startTime")));
        o.remove("introduction");
        o.remove("storeId");
        o.remove("categoryId");
        return o;
    }

    @Route("businessApi.php/MlStoreIntegralMall/getCategoryList")
    static Reply storeCategories(Call c) {
        int storeId = c.num("storeId", 0);
        store(c, storeId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject k : c.world.list("oldGiftCategories")) {
            if (World.num(k, "storeId") == storeId) {
                JsonObject o = new JsonObject();
                o.addProperty("categoryId", World.num(k, "categoryId"));
                o.addProperty("name", World.str(k, "name"));
                rows.add(o);
            }
        }
        if (rows.isEmpty()) {
            throw Reply.fail(30007, "门店没有开启礼品功能");
        }
        return Reply.ok().top("list", page(c, rows));
    }

    /** A store's gifts (or flash-sale gifts) of one category (0: all); sort 1 puts the cheapest first. */
    @Route("businessApi.php/MlStoreIntegralMall/getGiftList")
    static Reply storeGifts(Call c) {
        int storeId = c.num("storeId", 0);
        store(c, storeId);
        boolean seckill = "1".equals(c.str("isSeckill"));
        JsonObject category = c.num("categoryId", 0) > 0 ? c.world.find("oldGiftCategories", "categoryId", c.num("categoryId", 0)) : null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : c.world.list(seckill ? "oldSeckillGifts" : "oldStoreGifts")) {
            if (World.num(g, "storeId") != storeId || (category != null
                    && !category.getAsJsonArray("giftIds").contains(g.get("giftId")))) {
                continue;
            }
            rows.add(giftItem(c, g));
        }
        if (c.num("sort", 0) == 1) {
            rows.sort((a, b) -> Double.compare(a.get("cost").getAsDouble() * 100 + World.num(a, "integral"),
                    b.get("cost").getAsDouble() * 100 + World.num(b, "integral")));
        }
        return Reply.ok().top("serverTime", String.valueOf(World.now())).top("list", page(c, rows));
    }

    static Reply giftDetail(Call c, JsonObject g, String share) {
        Reply r = Reply.ok();
        JsonObject item = giftItem(c, g);
        for (String k : item.keySet()) {
            r.top(k, item.get(k));
        }
        String intro = World.str(g, "introduction");
        return r.top("paytype", g.get("cost").getAsDouble() > 0 ? 2 : 1)
                .top("introduction", intro == null ? "<p>" + World.str(g, "name") + "</p>" : intro)
                .top("exchangeDeadline", String.valueOf(World.now() + 30 * World.DAY))
                .top("serverTime", String.valueOf(World.now()))
                .top("shareLink", c.url(share + World.num(g, "giftId")));
    }

    @Route("businessApi.php/MlStoreIntegralMall/getGiftDetail")
    static Reply storeGiftDetail(Call c) {
        return giftDetail(c, storeGift(c, c.num("giftId", 0), c.num("isSeckill", 0) == 1), "page/gift/");
    }

    /**
     * Takes num of the gift (points now, cash through the order): 70003 for no number, 70004 past
     * the limit per member or the stock, 70005 before a flash sale starts, 70002 for too few
     * points. The answer's price is what is left to pay (0: the order is done).
     */
    @Route("businessApi.php/MlStoreIntegralMall/createOrder")
    static Reply buyStoreGift(Call c) {
        World.User u = c.needUser();
        boolean seckill = c.num("isSeckill", 0) == 1;
        JsonObject g = storeGift(c, c.num("giftId", 0), seckill);
        int num = c.num("num", 0);
        if (num < 1) {
            throw Reply.fail(70003, "数量不对");
        }
        int bought = 0;
        for (JsonElement e : OldAccountAndStoreHomeApi.stateList(c, "old2_giftOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (World.num(o, "userId") == u.id && World.num(o, "giftId") == World.num(g, "giftId")
                    && World.num(o, "isSeckill") == (seckill ? 1 : 0)) {
                bought += World.num(o, "count");
            }
        }
        if ((World.num(g, "limitNum") > 0 && bought + num > World.num(g, "limitNum")) || World.num(g, "count") < num) {
            throw Reply.fail(70004, "超出兑换数量");
        }
        if (seconds(g, "startTime") > World.now()) {
            throw Reply.fail(70005, "还没到秒杀时间");
        }
        int points = World.num(g, "integral") * num;
        if (u.score < points) {
            throw Reply.fail(70002, "门店积分不足");
        }
        if (points > 0) {
            c.world.addScore(u, -points, "兑换礼品：" + World.str(g, "name"));
        }
        g.addProperty("count", World.num(g, "count") - num);
        World.Order order = c.world.newOrder(u, World.num(g, "storeId"), STORE_GIFT, World.num(g, "giftId"),
                World.str(g, "name"), World.str(g, "image"), num, g.get("cost").getAsDouble() * num);
        JsonObject o = new JsonObject();
        o.addProperty("orderId", order.orderId);
        o.addProperty("userId", u.id);
        o.addProperty("giftId", World.num(g, "giftId"));
        o.addProperty("storeId", World.num(g, "storeId"));
        o.addProperty("name", World.str(g, "name"));
        o.addProperty("image", World.str(g, "image"));
        o.addProperty("price", order.price);
        o.addProperty("integral", points);
        o.addProperty("paytype", order.price > 0 ? 2 : 1);
        o.addProperty("count", num);
        o.addProperty("addtime", World.now());
        o.addProperty("deadline", World.now() + 30 * World.DAY);
        o.addProperty("isSeckill", seckill ? 1 : 0);
        OldAccountAndStoreHomeApi.stateList(c, "old2_giftOrders").add(o);
        return Reply.ok().top("price", order.price).top("orderId", order.orderId);
    }

    /** The member's paid gift orders of a store, newest first; exchanged ones are marked. */
    @Route("businessApi.php/MlStoreIntegralMall/getGiftOrderList")
    static Reply myStoreGifts(Call c) {
        World.User u = c.needUser();
        int storeId = c.num("storeId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : OldAccountAndStoreHomeApi.stateList(c, "old2_giftOrders")) {
            JsonObject o = e.getAsJsonObject();
            World.Order order = c.world.order(World.str(o, "orderId"));
            if (World.num(o, "userId") != u.id || World.num(o, "storeId") != storeId || order.status == World.UNPAID) {
                continue;
            }
            JsonObject row = c.row(o, "image");
            row.remove("userId");
            row.addProperty("addtime", String.valueOf(World.num(o, "addtime")));
            row.addProperty("deadline", String.valueOf(World.num(o, "deadline")));
            row.addProperty("isExchange", order.status == World.USED ? 1 : 0);
            rows.add(0, row);
        }
        return Reply.ok().top("list", page(c, rows));
    }

    // ---- platform points mall ----

    static JsonObject platformGift(Call c, int giftId) {
        JsonObject g = c.world.find("oldPlatformGifts", "giftId", giftId);
        if (g == null) {
            throw Reply.fail(200001, "礼品不存在");
        }
        return g;
    }

    @Route("mainApi.php/yybIntegralMall/getCategoryList")
    static Reply platformCategories(Call c) {
        return Reply.ok().top("list", page(c, c.world.list("oldPlatformGiftCategories")));
    }

    @Route("mainApi.php/yybIntegralMall/getGiftDetail")
    static Reply platformGiftDetail(Call c) {
        return giftDetail(c, platformGift(c, c.num("giftId", 0)), "page/platformGift/");
    }

    /** Checks a platform gift order of num and records it (paytype 1 points, 2 cash). */
    static JsonObject platformOrder(Call c, World.User u, JsonObject g, int num, int paytype) {
        if (num < 1) {
            throw Reply.fail(200002, "数量不对");
        }
        int bought = 0;
        for (JsonElement e : OldAccountAndStoreHomeApi.stateList(c, "old2_platformOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (World.num(o, "userId") == u.id && World.num(o, "giftId") == World.num(g, "giftId")) {
                bought += World.num(o, "count");
            }
        }
        if ((World.num(g, "limitNum") > 0 && bought + num > World.num(g, "limitNum")) || World.num(g, "count") < num) {
            throw Reply.fail(200004, "超出兑换数量");
        }
        if (seconds(g, "startTime") > World.now()) {
            throw Reply.fail(200005, "还没到秒杀时间");
        }
        boolean cash = g.get("cost").getAsDouble() > 0;
        if (cash != (paytype == 2) || (cash && World.num(g, "integral") > 0)) {
            throw Reply.fail(200011, "支付方式不匹配");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("giftId", World.num(g, "giftId"));
        o.addProperty("name", World.str(g, "name"));
        o.addProperty("image", World.str(g, "image"));
        o.addProperty("price", g.get("cost").getAsDouble() * num);
        o.addProperty("integral", World.num(g, "integral") * num);
        o.addProperty("paytype", paytype);
        o.addProperty("count", num);
        o.addProperty("addtime", World.now());
        o.addProperty("deadline", World.now() + 30 * World.DAY);
        o.addProperty("isSend", 0);
        return o;
    }

    /** A points-only platform gift: 200008 when the points are too few. */
    @Route("mainApi.php/yybIntegralMall/exchange")
    static Reply exchangePlatformGift(Call c) {
        World.User u = c.needUser();
        JsonObject g = platformGift(c, c.num("giftId", 0));
        int num = c.num("num", 0);
        JsonObject o = platformOrder(c, u, g, num, 1);
        if (u.score < World.num(o, "integral")) {
            throw Reply.fail(200008, "平台积分不足");
        }
        c.world.addScore(u, -World.num(o, "integral"), "兑换平台礼品：" + World.str(g, "name"));
        g.addProperty("count", World.num(g, "count") - num);
        o.addProperty("orderId", String.format("PG%06d", counter(c, "platformOrder")));
        OldAccountAndStoreHomeApi.stateList(c, "old2_platformOrders").add(o);
        return Reply.ok().top("orderId", World.str(o, "orderId"));
    }

    /** A cash platform gift: an unpaid order of the gift's price. */
    @Route("mainApi.php/yybIntegralMall/createOrder")
    static Reply buyPlatformGift(Call c) {
        World.User u = c.needUser();
        JsonObject g = platformGift(c, c.num("giftId", 0));
        int num = c.num("num", 0);
        JsonObject o = platformOrder(c, u, g, num, 2);
        World.Order order = c.world.newOrder(u, 0, PLATFORM_GIFT, World.num(g, "giftId"), World.str(g, "name"),
                World.str(g, "image"), num, o.get("price").getAsDouble());
        g.addProperty("count", World.num(g, "count") - num);
        o.addProperty("orderId", order.orderId);
        OldAccountAndStoreHomeApi.stateList(c, "old2_platformOrders").add(o);
        return Reply.ok().top("price", order.price).top("orderId", order.orderId);
    }

    static boolean paid(Call c, JsonObject o) {
        World.Order order = c.world.order(World.str(o, "orderId"));
        return World.num(o, "paytype") == 1 || (order != null && order.status != World.UNPAID);
    }

    @Route("mainApi.php/yybIntegralMall/getGiftOrderList")
    static Reply myPlatformGifts(Call c) {
        World.User u = c.needUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : OldAccountAndStoreHomeApi.stateList(c, "old2_platformOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (World.num(o, "userId") == u.id && paid(c, o)) {
                JsonObject row = c.row(o, "image");
                row.remove("userId");
                row.remove("address");
                row.addProperty("addtime", String.valueOf(World.num(o, "addtime")));
                row.addProperty("deadline", String.valueOf(World.num(o, "deadline")));
                rows.add(0, row);
            }
        }
        return Reply.ok().top("list", page(c, rows));
    }

    static Reply address(JsonObject o) {
        JsonObject a = o.has("address") ? o.getAsJsonObject("address") : new JsonObject();
        Reply r = Reply.ok();
        for (String k : new String[]{"consignee", "mobile", "address"}) {
            r.top(k, a.has(k) ? a.get(k).getAsString() : "");
        }
        for (String k : new String[]{"provinceId", "cityId", "areaId"}) {
            r.top(k, a.has(k) ? a.get(k).getAsInt() : 0);
        }
        return r;
    }

    /** Keeps the delivery address of an order or prize not sent yet (mobile: 11 digits from 1). */
    static Reply keepAddress(Call c, JsonObject o, int sentCode, String sent, int mobileCode, String badMobile) {
        if (World.num(o, "isSend") == 1) {
            throw Reply.fail(sentCode, sent);
        }
        if (!c.str("mobile", "").matches("1\\d{10}")) {
            throw Reply.fail(mobileCode, badMobile);
        }
        JsonObject a = new JsonObject();
        for (String k : new String[]{"consignee", "mobile", "address"}) {
            a.addProperty(k, c.str(k, ""));
        }
        for (String k : new String[]{"provinceId", "cityId", "areaId"}) {
            a.addProperty(k, c.num(k, 0));
        }
        o.add("address", a);
        return Reply.ok();
    }

    static JsonObject platformOrder(Call c, World.User u) {
        for (JsonElement e : OldAccountAndStoreHomeApi.stateList(c, "old2_platformOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (World.num(o, "userId") == u.id && World.str(o, "orderId").equals(c.str("orderId")) && paid(c, o)) {
                return o;
            }
        }
        throw Reply.fail(200003, "订单不存在");
    }

    @Route("mainApi.php/yybIntegralMall/getAddress")
    static Reply platformGiftAddress(Call c) {
        return address(platformOrder(c, c.needUser()));
    }

    @Route("mainApi.php/yybIntegralMall/submitAddress")
    static Reply submitPlatformGiftAddress(Call c) {
        return keepAddress(c, platformOrder(c, c.needUser()), 200010, "已经发货", 200009, "手机号码有误");
    }

    // ---- WeChat prepay id of an old order ----

    @Route("commonApi.php/Wxpay/unifiedOrder")
    static Reply unifiedOrder(Call c) {
        World.User u = c.needUser();
        World.Order o = c.world.order(c.str("orderId", ""));
        if (o == null || o.userId != u.id) {
            throw Reply.fail(50001, "订单无效");
        }
        if (o.status != World.UNPAID) {
            throw Reply.fail(50005, "已操作过");
        }
        // The prepay id is made here from "wx" and the first 24 hex digits of an MD5 of the order
        // id and type, with no call to WeChat Pay; in WeChat Pay's unified order API, WeChat Pay
        // itself issues the prepay id.
        return Reply.ok().top("prepay_id", "wx" + World.md5(o.orderId + ":" + c.str("type", "")).substring(0, 24));
    }

    // ---- redeem QR keys ----

    static Reply key(Call c, World.User u, String kind, String ref) {
        return Reply.ok().top("key", World.str(c.world.redemptionCode(u, kind, ref), "code"));
    }

    /** The key of a paid order of the member (a store gift or a store package). */
    static Reply orderKey(Call c, int goodsType) {
        World.User u = c.needUser();
        World.Order o = c.world.order(c.str("orderId", ""));
        if (o == null || o.userId != u.id || o.goodsType != goodsType) {
            throw Reply.fail(50001, "订单无效");
        }
        if (o.status == World.UNPAID) {
            throw Reply.fail(50008, "订单还未有付款");
        }
        if (o.status != World.PAID) {
            throw Reply.fail(50005, "已操作过");
        }
        return key(c, u, "order", o.orderId);
    }

    @Route("businessApi.php/qrcode/createStoreGift")
    static Reply giftKey(Call c) {
        for (JsonElement e : OldAccountAndStoreHomeApi.stateList(c, "old2_giftOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (World.str(o, "orderId").equals(c.str("orderId")) && World.num(o, "deadline") < World.now()) {
                throw Reply.fail(50006, "订单超出兑换时间");
            }
        }
        return orderKey(c, STORE_GIFT);
    }

    @Route("businessApi.php/qrcode/createStorePackage")
    static Reply packageKey(Call c) {
        return orderKey(c, 2);
    }

    /** The key of a coupon of the member (orderId: its ticket number). */
    @Route("businessApi.php/qrcode/createStoreCoupon")
    static Reply couponKey(Call c) {
        World.User u = c.needUser();
        JsonObject t;
        try {
            t = c.world.ticket(u, Integer.parseInt(c.str("orderId", "")));
        } catch (NumberFormatException e) {
            t = null;
        }
        if (t == null) {
            throw Reply.fail(400001, "优惠券不存在");
        }
        if (World.num(t, "use_status") != 0) {
            throw Reply.fail(400002, "优惠券已经兑换过了");
        }
        return key(c, u, "ticket", c.str("orderId"));
    }

    @Route("businessApi.php/qrcode/createStorePrize")
    static Reply prizeKey(Call c) {
        World.User u = c.needUser();
        JsonObject p = prize(c, u, c.str("orderId", ""), true);
        if (redeemed(c, p)) {
            throw Reply.fail(50005, "已操作过");
        }
        if (seconds(p, "overtime") < World.now()) {
            throw Reply.fail(50006, "订单超出兑换时间");
        }
        Reply r = key(c, u, "prize", World.str(p, "orderId"));
        p.addProperty("key", (String) r.top.get("key"));
        return r;
    }

    // ---- prizes and the smashed-egg game ----

    /** The prizes members hold: those of the data, then those won. */
    static JsonArray prizes(Call c) {
        JsonObject state = c.world.section("oldState");
        if (!state.has("old2_prizes")) {
            JsonArray all = new JsonArray();
            for (JsonObject p : c.world.list("oldPrizes")) {
                all.add(p.deepCopy());
            }
            state.add("old2_prizes", all);
        }
        return state.getAsJsonArray("old2_prizes");
    }

    static JsonObject prize(Call c, World.User u, String orderId, boolean store) {
        for (JsonElement e : prizes(c)) {
            JsonObject p = e.getAsJsonObject();
            if (World.num(p, "userId") == u.id && World.str(p, "orderId").equals(orderId)
                    && (World.num(p, "storeId") > 0) == store) {
                return p;
            }
        }
        throw Reply.fail(50002, "中奖id无效");
    }

    static Reply prizeList(Call c, boolean store) {
        World.User u = c.needUser();
        int storeId = c.num("storeId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : prizes(c)) {
            JsonObject p = e.getAsJsonObject();
            if (World.num(p, "userId") != u.id || (store ? World.num(p, "storeId") != storeId : World.num(p, "storeId") != 0)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("orderId", World.str(p, "orderId"));
            o.addProperty("name", World.str(p, "name"));
            o.addProperty("addtime", String.valueOf(seconds(p, "addtime")));
            o.addProperty("overtime", String.valueOf(seconds(p, "overtime")));
            o.addProperty("isExchange", store ? (redeemed(c, p) ? 1 : 0) : (p.has("address") ? 1 : 0));
            o.addProperty("isSend", World.num(p, "isSend"));
            rows.add(0, o);
        }
        return Reply.ok().top("list", page(c, rows));
    }

    @Route("businessApi.php/draw/getMyDraw")
    static Reply storePrizes(Call c) {
        store(c, c.num("storeId", 0));
        return prizeList(c, true);
    }

    @Route("mainApi.php/draw/getMyDraw")
    static Reply platformPrizes(Call c) {
        return prizeList(c, false);
    }

    @Route("mainApi.php/draw/getAddress")
    static Reply prizeAddress(Call c) {
        return address(prize(c, c.needUser(), c.str("orderId", ""), false));
    }

    @Route("mainApi.php/draw/submitAddress")
    static Reply submitPrizeAddress(Call c) {
        return keepAddress(c, prize(c, c.needUser(), c.str("orderId", ""), false), 50005, "已操作过", 10001, "手机号有误");
    }

    static JsonArray eggs(Call c, int storeId) {
        store(c, storeId);
        JsonObject e = c.world.find("oldEggs", "storeId", storeId);
        if (e == null) {
            throw Reply.fail(30002, "门店没有砸金蛋活动");
        }
        return e.getAsJsonArray("eggs");
    }

    @Route("businessApi.php/egg/getConsumeScores")
    static Reply eggScores(Call c) {
        c.needUser();
        Reply r = Reply.ok();
        for (JsonElement e : eggs(c, c.num("storeId", 0))) {
            r.top("egg" + World.num(e.getAsJsonObject(), "egg"), World.num(e.getAsJsonObject(), "score"));
        }
        return r;
    }

    /**
     * Smashes an egg for its points (50009 when they are too few); it holds its prizes in turn,
     * skipping those out of stock (71001 when all are). The prize becomes the member's.
     */
    @Route("businessApi.php/egg/smash")
    static Reply smash(Call c) {
        World.User u = c.needUser();
        int storeId = c.num("storeId", 0);
        JsonObject egg = null;
        for (JsonElement e : eggs(c, storeId)) {
            if (World.num(e.getAsJsonObject(), "egg") == c.num("egg", 0)) {
                egg = e.getAsJsonObject();
            }
        }
        if (egg == null) {
            throw Reply.fail(50002, "中奖id无效");
        }
        int score = World.num(egg, "score");
        if (u.score < score) {
            throw Reply.fail(50009, "门店积分不足");
        }
        JsonArray prizes = egg.getAsJsonArray("prizes");
        int turn = counter(c, "egg" + storeId + "_" + World.num(egg, "egg"));
        JsonObject prize = null;
        for (int i = 0; i < prizes.size() && prize == null; i++) {
            JsonObject p = prizes.get((turn - 1 + i) % prizes.size()).getAsJsonObject();
            if (World.num(p, "stock") > 0) {
                prize = p;
            }
        }
        if (prize == null) {
            throw Reply.fail(71001, "奖品数不够");
        }
        c.world.addScore(u, -score, "砸金蛋");
        prize.addProperty("stock", World.num(prize, "stock") - 1);
        JsonObject won = new JsonObject();
        won.addProperty("orderId", String.format("P%06d", counter(c, "prize")));
        won.addProperty("userId", u.id);
        won.addProperty("storeId", storeId);
        won.addProperty("name", World.str(prize, "name"));
        won.addProperty("img", World.str(prize, "img"));
        won.addProperty("addtime", World.now());
        won.addProperty("overtime", World.now() + 30 * World.DAY);
        prizes(c).add(won);
        JsonObject item = new JsonObject();
        item.addProperty("name", World.str(prize, "name"));
        item.addProperty("img", c.url(World.str(prize, "img")));
        item.addProperty("count", World.num(prize, "count"));
        JsonArray list = new JsonArray();
        list.add(item);
        return Reply.ok().top("useScores", score).top("prizes", list);
    }

    // ---- share and recommendation tasks ----

    static JsonObject sharesToday(Call c, World.User u, int storeId) {
        JsonObject shares = OldAccountAndStoreHomeApi.state(c, "old2_shares_" + u.id + "_" + storeId);
        String today = OldAccountAndStoreHomeApi.day(World.now());
        if (!today.equals(World.str(shares, "day"))) {
            for (String k : new String[]{"weibo", "tmb", "wechat"}) {
                shares.addProperty(k, 0);
            }
            shares.addProperty("day", today);
        }
        return shares;
    }

    @Route("businessApi.php/assignment/getTodayShareState")
    static Reply shareState(Call c) {
        World.User u = c.needUser();
        int storeId = c.num("storeId", 0);
        store(c, storeId);
        JsonObject shares = sharesToday(c, u, storeId);
        Reply r = Reply.ok();
        for (String k : new String[]{"weibo", "tmb", "wechat"}) {
            r.top(k, World.num(shares, k));
        }
        return r;
    }

    /** A share to a platform (SinaWeibo, TencentWeibo, Wechat): the store's share points once a day each. */
    @Route("businessApi.php/assignment/triggerShare")
    static Reply share(Call c) {
        World.User u = c.needUser();
        int storeId = c.num("storeId", 0);
        JsonObject home = OldAccountAndStoreHomeApi.storeHome(c, storeId);
        String platform = c.str("platform", "");
        String key = platform.startsWith("Sina") ? "weibo" : platform.startsWith("Tencent") ? "tmb" : platform.startsWith("Wechat") ? "wechat" : null;
        if (key == null) {
            throw Reply.fail(90002, "今日无法重复获得分享积分");
        }
        JsonObject shares = sharesToday(c, u, storeId);
        if (World.num(shares, key) == 1) {
            throw Reply.fail(90002, "今日无法重复获得分享积分");
        }
        shares.addProperty(key, 1);
        if (World.num(home, "share") > 0) {
            c.world.addScore(u, World.num(home, "share"), "分享任务");
        }
        return Reply.ok();
    }

    @Route("businessApi.php/assignment/getMyExtensionLink")
    static Reply recommendLink(Call c) {
        World.User u = c.needUser();
        return Reply.ok().top("url", c.url("page/share/extension?userid=" + u.id));
    }

    // ---- games ----

    static JsonObject game(Call c, String gameId) {
        for (JsonObject g : c.world.list("games")) {
            if (World.str(g, "gameId").equals(gameId)) {
                return g;
            }
        }
        throw Reply.fail(80002, "游戏不存在");
    }

    static JsonObject gameItem(Call c, JsonObject g) {
        JsonObject o = c.row(g, "icon", "downloadUrl");
        o.remove("categoryId");
        o.remove("isRec");
        return o;
    }

    static JsonArray played(Call c, World.User u) {
        JsonObject state = OldAccountAndStoreHomeApi.state(c, "old2_played");
        String key = String.valueOf(u.id);
        if (!state.has(key)) {
            JsonArray ids = new JsonArray();
            for (JsonObject m : c.world.list("oldMyGames")) {
                if (World.num(m, "userId") == u.id) {
                    ids.addAll(m.getAsJsonArray("gameIds"));
                }
            }
            state.add(key, ids);
        }
        return state.getAsJsonArray(key);
    }

    @Route("mainApi.php/game/getDetail")
    static Reply gameDetail(Call c) {
        JsonObject g = game(c, c.str("gameId", ""));
        JsonObject d = null;
        for (JsonObject x : c.world.list("oldGameDetails")) {
            if (World.str(x, "gameId").equals(World.str(g, "gameId"))) {
                d = x;
            }
        }
        JsonObject category = c.world.find("oldGameCategories", "categoryId", World.num(g, "categoryId"));
        Reply r = Reply.ok();
        JsonObject item = gameItem(c, g);
        for (String k : item.keySet()) {
            r.top(k, item.get(k));
        }
        JsonArray images = new JsonArray();
        if (d != null) {
            for (JsonElement e : d.getAsJsonArray("images")) {
                images.add(c.url(e.getAsString()));
            }
            r.top("downloadUrl", c.url(World.str(d, "downloadUrl")));
        }
        return r.top("developer", d == null ? "" : World.str(d, "developer"))
                .top("version", d == null ? "" : World.str(d, "version"))
                .top("updateTime", d == null ? "" : String.valueOf(World.seconds(World.str(d, "updateTime"))))
                .top("categroyId", World.num(g, "categoryId"))
                .top("categoryName", category == null ? "" : World.str(category, "name"))
                .top("images", images);
    }

    /**
     * The member starts a game: it becomes one of the member's games and completes the tasks it
     * belongs to (their points once). A game played before: 80006.
     */
    @Route("mainApi.php/game/triggerPlay")
    static Reply triggerPlay(Call c) {
        World.User u = c.needUser();
        JsonObject g = game(c, c.str("gameId", ""));
        JsonArray played = played(c, u);
        if (played.contains(g.get("gameId"))) {
            throw Reply.fail(80006, "用户已经玩过这个游戏了");
        }
        for (JsonObject t : c.world.list("oldGameTasks")) {
            if (t.getAsJsonArray("gameIds").contains(g.get("gameId")) && !taskDone(t, played)) {
                c.world.addScore(u, World.num(t, "receiveIntegral"), "游戏任务：" + World.str(t, "description"));
            }
        }
        played.add(g.get("gameId"));
        return Reply.ok();
    }

    static boolean taskDone(JsonObject task, JsonArray played) {
        for (JsonElement id : task.getAsJsonArray("gameIds")) {
            if (played.contains(id)) {
                return true;
            }
        }
        return false;
    }

    @Route("mainApi.php/game/getMyGameList")
    static Reply myGames(Call c) {
        World.User u = c.needUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : played(c, u)) {
            rows.add(gameItem(c, game(c, id.getAsString())));
        }
        return Reply.ok().top("list", page(c, rows));
    }

    @Route("mainApi.php/game/getTaskList")
    static Reply gameTasks(Call c) {
        World.User u = c.needUser();
        JsonArray played = played(c, u);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : c.world.list("oldGameTasks")) {
            JsonObject o = new JsonObject();
            o.addProperty("taskId", World.num(t, "taskId"));
            o.addProperty("description", World.str(t, "description"));
            o.addProperty("receiveIntegral", World.num(t, "receiveIntegral"));
            o.addProperty("isComplete", taskDone(t, played) ? 1 : 0);
            JsonArray games = new JsonArray();
            for (JsonElement id : t.getAsJsonArray("gameIds")) {
                games.add(gameItem(c, game(c, id.getAsString())));
            }
            o.add("gameList", games);
            rows.add(o);
        }
        return Reply.ok().top("list", page(c, rows));
    }

    /** The member's game gifts: gameGiftId to serial number. */
    static JsonObject received(Call c, World.User u) {
        return OldAccountAndStoreHomeApi.state(c, "old2_gameGifts_" + u.id);
    }

    @Route("mainApi.php/game/getGiftList")
    static Reply gameGifts(Call c) {
        World.User u = c.needUser();
        JsonObject mine = received(c, u);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : c.world.list("oldGameGifts")) {
            JsonObject o = c.row(g, "image");
            o.remove("serials");
            o.remove("gameId");
            o.addProperty("isReceive", mine.has(String.valueOf(World.num(g, "gameGiftId"))) ? 1 : 0);
            rows.add(o);
        }
        return Reply.ok().top("list", page(c, rows));
    }

    /** Gives the member the gift's next serial number: 80004 a second time, 80005 when none is left. */
    @Route("mainApi.php/game/receiveGift")
    static Reply receiveGameGift(Call c) {
        World.User u = c.needUser();
        JsonObject g = c.world.find("oldGameGifts", "gameGiftId", c.num("gameGiftId", 0));
        if (g == null) {
            throw Reply.fail(80003, "礼包无效");
        }
        JsonObject mine = received(c, u);
        String id = String.valueOf(World.num(g, "gameGiftId"));
        if (mine.has(id)) {
            throw Reply.fail(80004, "礼包已经领取过");
        }
        JsonArray serials = g.getAsJsonArray("serials");
        if (serials.size() == 0) {
            throw Reply.fail(80005, "礼包已经领取完");
        }
        mine.add(id, serials.remove(0));
        return Reply.ok();
    }

    @Route("mainApi.php/game/getMyGiftList")
    static Reply myGameGifts(Call c) {
        World.User u = c.needUser();
        JsonObject mine = received(c, u);
        List<JsonObject> rows = new ArrayList<>();
        for (String id : mine.keySet()) {
            JsonObject o = c.row(c.world.find("oldGameGifts", "gameGiftId", Integer.parseInt(id)), "image");
            o.remove("serials");
            o.remove("gameId");
            o.addProperty("serialNumber", mine.get(id).getAsString());
            o.addProperty("isUse", 0);
            rows.add(0, o);
        }
        return Reply.ok().top("list", page(c, rows));
    }

    @Route("mainApi.php/game/downloadCount")
    static Reply downloadCount(Call c) {
        JsonObject g = game(c, c.str("gameId", ""));
        g.addProperty("downloadCount", World.num(g, "downloadCount") + 1);
        return Reply.ok().top("count", World.num(g, "downloadCount"));
    }
}
