/*
 * Stand-in server written for this project: it answers the app's calls on 127.0.0.1 in tests and
 * at the start. Not part of the app.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The store and search screens: stores of a city by distance, a store's page (detail, photos,
 * activities, coupons, packages with flash sales, red packets), collecting stores, the stores a
 * coupon can be used in, the stores that issue member cards, and the keyword search over stores,
 * machines and information.
 */
final class StoresApi {

    private StoresApi() {
    }

    /** The store row of the data file, or the business error the app shows. */
    static JsonObject store(Call c, int storeId) {
        JsonObject s = c.world.find("stores", "store_id", storeId);
        if (s == null) {
            throw Reply.fail(1, "门店不存在");
        }
        return s;
    }

    /** The list row of a store (StoreItemEntity), without distance. */
    static JsonObject storeRow(Call c, JsonObject s) {
        return c.row(s, "head_image", "store_logo", "link");
    }

    /** Stores of a region (regionid 0: all), nearest to longitude/latitude first. */
    @Route("api/unis/stores/List")
    static Reply stores(Call c) {
        return Reply.ok(c.page(StartChainApi.storesNear(c, c.num("regionid", 0), c.dbl("latitude", 0), c.dbl("longitude", 0))));
    }

    /** One store; STATUS 1 when the user has collected it. */
    @Route("api/unis/stores/storesList")
    static Reply storeDetail(Call c) {
        JsonObject row = storeRow(c, store(c, c.num("id", 0)));
        World.User u = c.user();
        row.addProperty("STATUS", u != null && collectIndex(c, u, c.num("id", 0)) >= 0 ? 1 : 0);
        return Reply.ok(row);
    }

    /** The store's photos as absolute image URLs. */
    @Route("api/unis/stores/photos")
    static Reply photos(Call c) {
        int storeId = c.num("id", 0);
        store(c, storeId);
        List<String> out = new ArrayList<>();
        for (JsonObject p : c.world.list("storePhotos")) {
            if (World.num(p, "store_id") == storeId) {
                for (JsonElement e : p.getAsJsonArray("images")) {
                    out.add(c.url(e.getAsString()));
                }
            }
        }
        return Reply.ok(out);
    }

    /** The activities of the store's city and of all cities that have not ended (type 1 list, 2 marquee). */
    @Route("api/unis/stores/activityListData")
    static Reply storeActivities(Call c) {
        JsonObject s = store(c, c.num("storeid", 0));
        return Reply.ok(c.page(StartChainApi.activities(c, World.num(s, "region_id"))));
    }

    /**
     * Coupons of a store page: the store's own and the platform's that can still be claimed.
     * allexchange 1 lists those bought with points too, otherwise only the free ones.
     */
    @Route("api/unis/stores/ticketListData")
    static Reply storeCoupons(Call c) {
        int storeId = c.num("storeid", 0);
        store(c, storeId);
        boolean all = c.num("allexchange", 0) == 1;
        World.User u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : c.world.list("coupons")) {
            int owner = World.num(k, "store_id");
            if ((owner != 0 && owner != storeId)
                    || World.seconds(World.str(k, "get_end_date")) < World.now()
                    || World.num(k, "circulation") <= 0
                    || (!all && World.num(k, "credit") > 0)) {
                continue;
            }
            out.add(StartChainApi.coupon(c, k, u));
        }
        return Reply.ok(c.page(out));
    }

    /**
     * A store's packages. A package with flash-sale terms gets is_sekill 1 and secdata (start,
     * end and the server's now in epoch seconds, the sale price, stock and limit).
     */
    @Route("api/unis/stores/comboListData")
    static Reply storePackages(Call c) {
        int storeId = c.num("storeid", 0);
        store(c, storeId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : c.world.list("packages")) {
            if (World.num(p, "store_id") != storeId) {
                continue;
            }
            JsonObject row = c.row(p, "image");
            // the flash-sale terms are those the orders area keeps for its package pages
            JsonObject sale = c.world.find("flash_sales", "package_id", World.num(p, "id"));
            row.addProperty("is_sekill", sale == null ? 0 : 1);
            if (sale != null) {
                JsonObject sec = new JsonObject();
                sec.addProperty("start_date", World.seconds(World.str(sale, "start")));
                sec.addProperty("end_date", World.seconds(World.str(sale, "end")));
                sec.addProperty("sev_time", World.now());
                sec.add("packages_price", sale.get("packages_price"));
                sec.add("stock", sale.get("stock"));
                sec.add("buy_limit", sale.get("buy_limit"));
                row.add("secdata", sec);
            }
            out.add(row);
        }
        return Reply.ok(c.page(out));
    }

    /** The store's red packet that runs today, or null. */
    static JsonObject runningRedPackage(Call c, int storeId) {
        for (JsonObject p : c.world.list("storeRedPackages")) {
            if (World.num(p, "store_id") == storeId && World.seconds(World.str(p, "startDate")) <= World.now()
                    && World.now() < World.seconds(World.str(p, "endDate")) + World.DAY) {
                return p;
            }
        }
        return null;
    }

    /**
     * Whether the store has a red packet now (redPackageStatus 1) and whether the user took or
     * declined it (userStatus 1 taken, 2 declined, 0 neither).
     */
    @Route("api/unis/stores/checkRedPackage")
    static Reply checkRedPackage(Call c) {
        World.User u = c.needUser();
        JsonObject p = runningRedPackage(c, c.num("storeid", 0));
        JsonObject out = new JsonObject();
        out.addProperty("redPackageStatus", p == null ? 0 : 1);
        out.addProperty("userStatus", p == null ? 0 : HomeApi.contains(p, "takenBy", u.id) ? 1 : HomeApi.contains(p, "droppedBy", u.id) ? 2 : 0);
        if (p != null) {
            JsonObject d = new JsonObject();
            d.addProperty("redPackageId", World.num(p, "redPackageId"));
            out.add("redPackageData", d);
        }
        return Reply.ok(out);
    }

    /** Opens the store's red packet: its points, coins or coupon go to the user, once. */
    @Route("api/unis/stores/getRedPackage")
    static Reply getRedPackage(Call c) {
        World.User u = c.needUser();
        JsonObject p = runningRedPackage(c, c.num("storeid", 0));
        if (p == null || World.num(p, "redPackageId") != c.num("redPackageId", 0)) {
            throw Reply.fail(1, "红包活动已结束");
        }
        if (HomeApi.contains(p, "takenBy", u.id)) {
            throw Reply.fail(1, "你已经领过这个红包了");
        }
        JsonObject out = new JsonObject();
        int type = World.num(p, "type");
        out.addProperty("type", type);
        if (type == 1) {
            c.world.addScore(u, World.num(p, "score"), "门店红包");
            out.addProperty("score", World.num(p, "score"));
        } else if (type == 2) {
            c.world.addCoin(u, World.num(p, "coin"), "门店红包");
            out.addProperty("coin", World.num(p, "coin"));
        } else {
            JsonObject coupon = c.world.find("coupons", "id", World.num(p, "coupon_id"));
            c.world.giveCoupon(u, coupon);
            out.add("ticket", StartChainApi.coupon(c, coupon, u));
        }
        HomeApi.add(p, "takenBy", u.id);
        return Reply.ok(out);
    }

    /** The user closed the store's red packet without opening it: it is not offered again. */
    @Route("api/unis/stores/dropRedPackage")
    static Reply dropRedPackage(Call c) {
        World.User u = c.needUser();
        JsonObject p = runningRedPackage(c, c.num("storeid", 0));
        if (p != null && !HomeApi.contains(p, "droppedBy", u.id)) {
            HomeApi.add(p, "droppedBy", u.id);
        }
        return Reply.ok();
    }

    /** Where the user's collect of the store is in storeCollects, or -1. */
    private static int collectIndex(Call c, World.User u, int storeId) {
        JsonArray collects = c.world.rows("storeCollects");
        for (int i = 0; i < collects.size(); i++) {
            JsonObject o = collects.get(i).getAsJsonObject();
            if (World.num(o, "user_id") == u.id && World.num(o, "store_id") == storeId) {
                return i;
            }
        }
        return -1;
    }

    /** Collects (isDelete "1", as the app sends it for collecting) or un-collects ("0") a store. */
    @Route("api/unis/Myself/collectStore")
    static Reply collect(Call c) {
        World.User u = c.needUser();
        int storeId = c.num("favoriteId", 0);
        store(c, storeId);
        int at = collectIndex(c, u, storeId);
        if ("1".equals(c.str("isDelete"))) {
            if (at < 0) {
                JsonObject o = new JsonObject();
                o.addProperty("user_id", u.id);
                o.addProperty("store_id", storeId);
                o.addProperty("addtime", World.now());
                c.world.rows("storeCollects").add(o);
            }
            return Reply.ok().msg("收藏成功");
        }
        if (at >= 0) {
            c.world.rows("storeCollects").remove(at);
        }
        return Reply.ok().msg("取消收藏");
    }

    /** The user's collected stores, last collected first. */
    @Route("api/unis/Myself/userCollect")
    static Reply myCollect(Call c) {
        World.User u = c.needUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : c.world.list("storeCollects")) {
            if (World.num(o, "user_id") == u.id) {
                JsonObject s = c.world.find("stores", "store_id", World.num(o, "store_id"));
                if (s != null) {
                    out.add(0, storeRow(c, s));
                }
            }
        }
        return Reply.ok(c.page(out));
    }

    /** The stores a coupon can be used in (a platform coupon: all), nearest first. */
    @Route("api/unis/stores/fitStores")
    static Reply couponStores(Call c) {
        JsonObject coupon = c.world.find("coupons", "id", c.num("id", 0));
        if (coupon == null) {
            throw Reply.fail(1, "卡券不存在");
        }
        int owner = World.num(coupon, "store_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : StartChainApi.storesNear(c, 0, c.dbl("latitude", 0), c.dbl("longitude", 0))) {
            if (owner == 0 || World.num(s, "store_id") == owner) {
                out.add(s);
            }
        }
        return Reply.ok(c.page(out));
    }

    /**
     * The stores that issue member cards (those with card rules in the cards area's cardStores),
     * with the pinyin the picker filters on.
     */
    @Route("api/unis/Myself/vipStore")
    static Reply vipStores(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rules : c.world.list("cardStores")) {
            JsonObject s = c.world.find("stores", "store_id", World.num(rules, "store_id"));
            if (s != null) {
                out.add(storeRow(c, s));
            }
        }
        return Reply.ok(out);
    }

    private static boolean matches(String key, JsonObject row, String... fields) {
        for (String f : fields) {
            String v = World.str(row, f);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keyword search. type 0 all ({storesList, cabinetListlist, informationListlist}), 1 stores,
     * 2 machines, 3 information (activities that have not ended); regionid 0 searches all cities.
     */
    @Route("api/unis/search/cabinetList")
    static Reply search(Call c) {
        String key = c.str("name", "").trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            throw Reply.fail(1, "请输入搜索关键字");
        }
        int region = c.num("regionid", 0);
        List<JsonObject> stores = new ArrayList<>(), machines = new ArrayList<>(), information = new ArrayList<>();
        for (JsonObject s : c.world.list("stores")) {
            if ((region == 0 || World.num(s, "region_id") == region)
                    && matches(key, s, "store_name", "brand_name", "store_address", "firstPy", "fullPy")) {
                stores.add(storeRow(c, s));
            }
        }
        for (JsonObject m : c.world.list("machines")) {
            JsonObject s = c.world.find("stores", "store_id", World.num(m, "store_id"));
            if (s != null && (region == 0 || World.num(s, "region_id") == region)
                    && matches(key, m, "productName", "introduction")) {
                machines.add(c.row(m, "productImage", "image"));
            }
        }
        for (JsonObject a : StartChainApi.activities(c, region)) {
            if (matches(key, a, "title")) {
                information.add(a);
            }
        }
        switch (c.num("type", 0)) {
            case 1:
                return Reply.ok(c.page(stores));
            case 2:
                return Reply.ok(c.page(machines));
            case 3:
                return Reply.ok(c.page(information));
            default:
                Map<String, Object> all = new LinkedHashMap<>();
                all.put("storesList", c.page(stores));
                all.put("cabinetListlist", c.page(machines));
                all.put("informationListlist", c.page(information));
                return Reply.ok(all);
        }
    }
}
