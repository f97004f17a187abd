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
 * The calls of the start chain: launch ad and banners, app modules, version check, service cities,
 * and the home page's data (recommended coupons, stores near by, machines near by, recommended
 * activities).
 */
final class StartChainApi {

    private StartChainApi() {
    }

    /**
     * Ads of one slot (type: 1 home, 3 store page; the data file names the slot of each ad). With
     * a storeid, the store's own ads come first, then the ads of all stores.
     */
    @Route("api/unis/Myself/adData")
    static Reply adData(Call c) {
        int slot = c.num("type", 1);
        int storeId = c.num("storeid", 0);
        List<JsonObject> own = new ArrayList<>(), common = new ArrayList<>();
        for (JsonObject ad : c.world.list("ads")) {
            if (World.num(ad, "slot") != slot) {
                continue;
            }
            int adStore = World.num(ad, "store_id");
            if (adStore == 0) {
                common.add(banner(c, ad));
            } else if (adStore == storeId) {
                own.add(banner(c, ad));
            }
        }
        own.addAll(common);
        return Reply.ok(own);
    }

    static JsonObject banner(Call c, JsonObject ad) {
        JsonObject b = new JsonObject();
        b.addProperty("id", World.num(ad, "id"));
        b.addProperty("title", World.str(ad, "title"));
        b.addProperty("image", c.url(World.str(ad, "image")));
        String url = World.str(ad, "url");
        // relative links are pages of this server; youyibao:// routes stay as they are
        b.addProperty("url", url != null && url.contains(":") ? url : c.url(url));
        b.addProperty("type", World.num(ad, "type"));
        return b;
    }

    /** Counts a click on an ad. */
    @Route("api/unis/Myself/adViews")
    static Reply adClick(Call c) {
        JsonObject ad = c.world.find("ads", "id", c.num("id", 0));
        if (ad == null) {
            throw Reply.fail(1, "广告不存在");
        }
        ad.addProperty("views", World.num(ad, "views") + 1);
        return Reply.ok();
    }

    /**
     * Home function modules. A module whose scheme is "webmall" opens the web mall: the scheme
     * becomes this server's webmall/ page with the user's pubkey (the app splits it at "pubkey").
     */
    @Route("api/unis/Recommended/appModule")
    static Reply appModule(Call c) {
        World.User u = c.user();
        JsonObject out = new JsonObject();
        for (String part : new String[]{"front", "middle"}) {
            JsonArray list = new JsonArray();
            for (JsonElement e : c.world.section("modules").getAsJsonArray(part)) {
                JsonObject m = c.row(e.getAsJsonObject(), "image");
                if ("webmall".equals(World.str(m, "scheme"))) {
                    m.addProperty("scheme", c.url("webmall/?pubkey=" + World.md5("pubkey" + (u == null ? 0 : u.id))));
                }
                list.add(m);
            }
            out.add(part, list);
        }
        return Reply.ok(out);
    }

    /** The newest version of the app type (1 Android). */
    @Route("api/unis/Myself/checkVersion")
    static Reply checkVersion(Call c) {
        JsonObject newest = null;
        for (JsonObject v : c.world.list("versions")) {
            if (World.num(v, "appType") == c.num("appType", 1)
                    && (newest == null || World.num(v, "versionCode") > World.num(newest, "versionCode"))) {
                newest = v;
            }
        }
        if (newest == null) {
            throw Reply.fail(1, "没有版本信息");
        }
        return Reply.ok(c.row(newest, "updateUrl")).msg("最新版本 " + World.str(newest, "versionName"));
    }

    /** The cities the service is open in. */
    @Route("api/unis/region/regionListData")
    static Reply openRegions(Call c) {
        return Reply.ok(c.world.list("cities"));
    }

    /** Stores of a region (all regions when regionid is 0), nearest first, with distance set. */
    static List<JsonObject> storesNear(Call c, int regionId, double lat, double lng) {
        List<JsonObject> stores = new ArrayList<>();
        for (JsonObject s : c.world.list("stores")) {
            if (regionId > 0 && World.num(s, "region_id") != regionId) {
                continue;
            }
            JsonObject row = c.row(s, "head_image", "store_logo", "link");
            row.addProperty("distance", World.distance(lat, lng,
                    s.get("store_latitude").getAsDouble(), s.get("store_longitude").getAsDouble()));
            stores.add(row);
        }
        stores.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        return stores;
    }

    /** Recommended stores of the home page. */
    @Route("api/unis/Recommended/chooseStores")
    static Reply chooseStores(Call c) {
        return Reply.ok(c.page(storesNear(c, c.num("regionid", 0), c.dbl("latitude", 0), c.dbl("longitude", 0))));
    }

    /** Machines of the stores of a region, nearest first (a machine is as far as its store). */
    static List<JsonObject> machinesNear(Call c, int regionId, double lat, double lng) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : storesNear(c, regionId, lat, lng)) {
            for (JsonObject m : c.world.list("machines")) {
                if (World.num(m, "store_id") == World.num(s, "store_id")) {
                    JsonObject row = c.row(m, "productImage", "image");
                    row.add("distance", s.get("distance"));
                    out.add(row);
                }
            }
        }
        return out;
    }

    @Route("api/unis/machine/productList")
    static Reply machines(Call c) {
        return Reply.ok(c.page(machinesNear(c, c.num("regionid", 0), c.dbl("latitude", 0), c.dbl("longitude", 0))));
    }

    /** Activities of a region that have not ended, recommended ones first. */
    static List<JsonObject> activities(Call c, int regionId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : c.world.list("activities")) {
            if ((regionId > 0 && World.num(a, "region_id") != regionId && World.num(a, "region_id") != 0)
                    || World.seconds(World.str(a, "endDate")) < World.now()) {
                continue;
            }
            JsonObject row = c.row(a, "image", "link");
            row.addProperty("startDate", World.seconds(World.str(a, "startDate")));
            row.addProperty("endDate", World.seconds(World.str(a, "endDate")));
            out.add(row);
        }
        out.sort((a, b) -> Boolean.compare(b.get("isRecommend").getAsBoolean(), a.get("isRecommend").getAsBoolean()));
        return out;
    }

    /** Activities near by: those of the user's city and those of all cities, paged. */
    @Route("api/unis/Recommended/activityList")
    static Reply nearActivities(Call c) {
        return Reply.ok(c.page(activities(c, c.num("regionid", 0))));
    }

    /** The find page's list: type 5 the recommended activities, other types the machines near by. */
    @Route("api/unis/Find/Finddata")
    static Reply findData(Call c) {
        int region = c.num("regionId", 0);
        if (c.num("type", 0) == 5) {
            return Reply.ok(activities(c, region));
        }
        return Reply.ok(machinesNear(c, region, c.dbl("latitude", 0), c.dbl("longitude", 0)));
    }

    /**
     * A coupon of the data file as the app reads it: dates in epoch seconds, status = how many the
     * user has claimed.
     */
    static JsonObject coupon(Call c, JsonObject data, World.User u) {
        JsonObject row = c.row(data, "image");
        long end = World.seconds(World.str(data, "get_end_date"));
        row.addProperty("get_start_date", World.seconds(World.str(data, "get_start_date")));
        row.addProperty("get_end_date", end);
        row.addProperty("validity", end);
        int claimed = 0;
        if (u != null) {
            for (JsonObject mine : u.coupons) {
                if (World.num(mine, "id") == World.num(data, "id")) {
                    claimed++;
                }
            }
        }
        row.addProperty("status", claimed);
        return row;
    }

    /**
     * Recommended coupons of a region: the platform's and those of the region's stores that can
     * still be claimed. allexchange 1 lists all of them, otherwise only the free ones.
     */
    @Route("api/unis/Recommended/cabinetInfo")
    static Reply recommendCoupons(Call c) {
        int region = c.num("regionid", 0);
        boolean all = c.num("allexchange", 0) == 1;
        World.User u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : c.world.list("coupons")) {
            int store = World.num(k, "store_id");
            JsonObject s = store == 0 ? null : c.world.find("stores", "store_id", store);
            if ((store != 0 && (s == null || (region > 0 && World.num(s, "region_id") != region)))
                    || World.seconds(World.str(k, "get_end_date")) < World.now()
                    || World.num(k, "circulation") <= 0
                    || (!all && World.num(k, "credit") > 0)) {
                continue;
            }
            out.add(coupon(c, k, u));
        }
        return Reply.ok(c.page(out));
    }
}
