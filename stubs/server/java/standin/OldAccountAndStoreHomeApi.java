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
 * The older layer (droidparts api/*Api calls, flat {ret, fields} answers): account
 * (register, SMS codes, new password, profile, mobile), member card binding, areas, the old store
 * home (banners, switches, task points, articles, party), on-line and on-site sign-in, on-site
 * tasks, scanned QR keys, messages, feedback and partner apps' login and coin payment. Data:
 * data-old.json (see its _about_old); what users change goes into its oldState section.
 */
final class OldAccountAndStoreHomeApi {

    private OldAccountAndStoreHomeApi() {
    }

    // ---- shared helpers ----

    /** The run-time object of this key in oldState (made empty on first use). */
    static JsonObject state(Call c, String key) {
        JsonObject state = c.world.section("oldState");
        if (!state.has(key)) {
            state.add(key, new JsonObject());
        }
        return state.getAsJsonObject(key);
    }

    static JsonArray stateList(Call c, String key) {
        JsonObject state = c.world.section("oldState");
        if (!state.has(key)) {
            state.add(key, new JsonArray());
        }
        return state.getAsJsonArray(key);
    }

    static String mobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw Reply.fail(10001, "手机号有误");
        }
        return mobile;
    }

    static void smsCode(Call c, String mobile, String code) {
        if (!c.world.checkSms(mobile, code)) {
            throw Reply.fail(11, "短信验证码有误");
        }
    }

    static JsonObject storeHome(Call c, int storeId) {
        JsonObject home = c.world.find("oldStoreHomes", "storeId", storeId);
        if (home == null || c.world.find("stores", "store_id", storeId) == null) {
            throw Reply.fail(30002, "门店不存在");
        }
        return home;
    }

    static JsonArray rows(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject r : rows) {
            list.add(r);
        }
        return list;
    }

    static String month(long seconds) {
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date(seconds * 1000L));
    }

    static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(seconds * 1000L));
    }

    // ---- account ----

    @Route("commonApi.php/Sms/sendAuthCode")
    static Reply sendSms(Call c) {
        c.world.sendSms(mobile(c.str("mobile")));
        return Reply.ok();
    }

    /** A new account of the mobile number (from 2 = Android), logged in at once. */
    @Route("mainApi.php/member/register")
    static Reply register(Call c) {
        String mobile = mobile(c.str("mobile"));
        smsCode(c, mobile, c.str("smsAuthCode"));
        World.User u = c.world.userByMobile(mobile);
        if (u != null && u.password != null) {
            throw Reply.fail(10015, "该用户已注册");
        }
        String password = c.str("password");
        if (password == null || password.isEmpty()) {
            throw Reply.fail(10002, "密码有误");
        }
        u = c.world.userOrNew(mobile);
        u.password = password.toLowerCase();
        return Reply.ok().top("token", c.world.login(u));
    }

    @Route("mainApi.php/member/setNewPassword")
    static Reply setNewPassword(Call c) {
        String mobile = mobile(c.str("account"));
        smsCode(c, mobile, c.str("smsAuthCode"));
        World.User u = c.world.userByMobile(mobile);
        if (u == null) {
            throw Reply.fail(10004, "会员不存在");
        }
        u.password = c.str("password", "").toLowerCase();
        return Reply.ok();
    }

    /** The old profile fields of the user (address and area ids). */
    static JsonObject profile(Call c, World.User u) {
        return state(c, "profile_" + u.id);
    }

    @Route("mainApi.php/member/editInfo")
    static Reply editInfo(Call c) {
        World.User u = c.needUser();
        String nickname = c.str("nickname", "").trim();
        if (nickname.isEmpty() || nickname.length() > 16) {
            throw Reply.fail(10007, "昵称不合法");
        }
        u.nickname = nickname;
        JsonObject p = profile(c, u);
        p.addProperty("address", c.str("address", ""));
        for (String area : new String[]{"provinceId", "cityId", "countryId"}) {
            p.addProperty(area, c.num(area, 0));
        }
        return Reply.ok();
    }

    /** A new mobile number: the codes sent to the old and to the new number. */
    @Route("mainApi.php/member/editMobile")
    static Reply editMobile(Call c) {
        World.User u = c.needUser();
        if (!u.mobile.equals(c.str("oldMobile"))) {
            throw Reply.fail(10011, "旧手机号码有误");
        }
        smsCode(c, u.mobile, c.str("oldSmsAuthCode"));
        String newMobile = mobile(c.str("newMobile"));
        World.User other = c.world.userByMobile(newMobile);
        if (other != null && other != u) {
            throw Reply.fail(10010, "手机号已被使用过");
        }
        smsCode(c, newMobile, c.str("newSmsAuthCode"));
        u.mobile = newMobile;
        return Reply.ok();
    }

    @Route("commonApi.php/Common/getArea")
    static Reply areas(Call c) {
        return Reply.ok().top("list", rows(c.world.list("oldAreas")));
    }

    /** Binds the store's member card named by its bind code (cardMembers of data-cards.json). */
    @Route("cardApi.php/Card/bind")
    static Reply bindMemberCard(Call c) {
        World.User u = c.needUser();
        int storeId = c.num("storeId", 0);
        for (JsonObject b : c.world.list("oldCardBindCodes")) {
            if (!b.get("code").getAsString().equals(c.str("code", "").trim())) {
                continue;
            }
            for (JsonObject m : c.world.list("cardMembers")) {
                if (World.str(m, "card_number").equals(World.str(b, "card_number"))
                        && World.num(m, "store_id") == storeId) {
                    int owner = World.num(m, "bound_uid");
                    if (owner != 0 && owner != u.id) {
                        throw Reply.fail(11006, "该会员卡已被其他账号绑定");
                    }
                    m.addProperty("bound_uid", u.id);
                    return Reply.ok();
                }
            }
        }
        throw Reply.fail(11007, "验证码无效");
    }

    // ---- the old store home ----

    @Route("mainApi.php/banner/getList")
    static Reply banners(Call c) {
        int storeId = c.num("storeId", 0);
        List<JsonObject> index = new ArrayList<>();
        List<JsonObject> gameCenter = new ArrayList<>();
        for (JsonObject b : c.world.list("oldBanners")) {
            int of = World.num(b, "storeId");
            if (of != 0 && of != storeId) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"bannerId", "title", "type", "source"}) {
                o.add(f, b.get(f));
            }
            o.addProperty("image", c.url(World.str(b, "image")));
            o.addProperty("link", c.url(World.str(b, "link")));
            ("gameCenter".equals(World.str(b, "list")) ? gameCenter : index).add(o);
        }
        return Reply.ok().top("indexList", rows(index)).top("gameCenterList", rows(gameCenter));
    }

    @Route("mainApi.php/banner/getDetail")
    static Reply bannerDetail(Call c) {
        JsonObject b = c.world.find("oldBanners", "bannerId", c.num("bannerId", 0));
        if (b == null || World.num(b, "source") != c.num("source", 0)) {
            throw Reply.fail(500001, "广告不存在");
        }
        Reply r = Reply.ok();
        for (String f : new String[]{"title", "description", "source", "type", "content"}) {
            r.top(f, b.get(f));
        }
        return r.top("link", c.url(World.str(b, "link"))).top("image", c.url(World.str(b, "image")))
                .top("addtime", String.valueOf(World.num(b, "addtime")))
                .top("shareLink", c.url(World.str(b, "shareLink")));
    }

    /** The store's packages (data.json packages) as the old home shows them. */
    static JsonObject goods(Call c, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("goodsId", World.num(p, "id"));
        o.addProperty("name", World.str(p, "packages_name"));
        o.addProperty("image", c.url(World.str(p, "image")));
        o.addProperty("price", p.get("packages_price").getAsDouble());
        o.addProperty("count", World.num(p, "stock"));
        o.addProperty("description", World.str(p, "packages_description"));
        o.addProperty("isSeckill", 0);
        o.addProperty("limitNum", World.num(p, "buy_limit"));
        o.addProperty("startTime", "0");
        o.addProperty("shareLink", c.url("page/package/" + World.num(p, "id")));
        return o;
    }

    /** Switches, packages, gifts and the newest article of the store (switches off: left out). */
    @Route("businessApi.php/store/index")
    static Reply homeData(Call c) {
        c.needUser();
        int storeId = c.num("storeId", 0);
        JsonObject home = storeHome(c, storeId);
        JsonObject switches = new JsonObject();
        for (String k : home.keySet()) {
            if (home.get(k).isJsonPrimitive() && !"storeId".equals(k) && home.get(k).getAsJsonPrimitive().isNumber()
                    && !k.equals("share") && !k.equals("profile") && !k.equals("push")) {
                switches.add(k, home.get(k));
            }
        }
        List<JsonObject> goods = new ArrayList<>();
        List<JsonObject> killGoods = new ArrayList<>();
        for (JsonObject p : c.world.list("packages")) {
            if (World.num(p, "store_id") == storeId) {
                goods.add(goods(c, p));
                JsonObject sale = c.world.find("flash_sales", "package_id", World.num(p, "id"));
                if (sale != null) {
                    JsonObject o = goods(c, p);
                    o.addProperty("isSeckill", 1);
                    o.addProperty("price", sale.get("packages_price").getAsDouble());
                    o.addProperty("count", World.num(sale, "stock"));
                    o.addProperty("limitNum", World.num(sale, "buy_limit"));
                    o.addProperty("startTime", String.valueOf(World.seconds(World.str(sale, "start"))));
                    killGoods.add(o);
                }
            }
        }
        // the gifts and flash-sale gifts of the store's points mall (OldMallAndGamesApi)
        List<JsonObject> gifts = new ArrayList<>();
        List<JsonObject> killGifts = new ArrayList<>();
        for (String section : new String[]{"oldStoreGifts", "oldSeckillGifts"}) {
            for (JsonObject g : c.world.list(section)) {
                if (World.num(g, "storeId") == storeId) {
                    (section.equals("oldStoreGifts") ? gifts : killGifts).add(OldMallAndGamesApi.giftItem(c, g));
                }
            }
        }
        List<JsonObject> articles = new ArrayList<>();
        for (JsonObject a : articles(c, storeId, 1)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", World.num(a, "articleId"));
            o.addProperty("storeId", World.num(a, "storeId"));
            o.addProperty("title", World.str(a, "title"));
            o.addProperty("description", World.str(a, "description"));
            o.addProperty("time", String.valueOf(World.num(a, "time")));
            articles.add(o);
        }
        return Reply.ok().top("funcswitchData", switches).top("storeId", storeId)
                .top("storeName", World.str(c.world.find("stores", "store_id", storeId), "store_name"))
                .top("serverTime", String.valueOf(World.now()))
                .top("goodsList", rows(goods)).top("killGoodsList", rows(killGoods))
                .top("giftList", rows(gifts)).top("killGiftList", rows(killGifts))
                .top("articleList", rows(articles));
    }

    @Route("businessApi.php/assignment/getAssignmentScores")
    static Reply taskScores(Call c) {
        JsonObject home = storeHome(c, c.num("storeId", 0));
        Reply r = Reply.ok();
        for (String f : new String[]{"share", "profile", "push", "livesign", "onlinesign"}) {
            r.top(f, home.get(f));
        }
        return r;
    }

    @Route("businessApi.php/store/getPartyReserve")
    static Reply party(Call c) {
        JsonObject home = storeHome(c, c.num("storeId", 0));
        if (World.num(home, "pdyd") != 1 || !home.has("party")) {
            throw Reply.fail(30008, "门店没有开启派对预定功能");
        }
        JsonObject party = home.getAsJsonObject("party");
        return Reply.ok().top("banner", c.url(World.str(party, "banner"))).top("contact", World.str(party, "contact"));
    }

    // ---- store articles ----

    /** The articles of a category for the store (platform-wide ones too), newest first. */
    static List<JsonObject> articles(Call c, int storeId, int categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : c.world.list("oldArticles")) {
            int of = World.num(a, "storeId");
            if ((of == 0 || of == storeId) && (categoryId <= 0 || World.num(a, "categoryId") == categoryId)) {
                out.add(a);
            }
        }
        out.sort((a, b) -> World.num(b, "time") - World.num(a, "time"));
        return out;
    }

    @Route("businessApi.php/storeArticle/getList")
    static Reply articleList(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : c.page(articles(c, c.num("storeId", 0), c.num("categoryId", 0)))) {
            JsonObject o = new JsonObject();
            o.addProperty("articleId", World.num(a, "articleId"));
            o.addProperty("time", String.valueOf(World.num(a, "time")));
            o.addProperty("title", World.str(a, "title"));
            o.addProperty("description", World.str(a, "description"));
            out.add(o);
        }
        return Reply.ok().top("list", rows(out));
    }

    static JsonObject article(Call c) {
        JsonObject a = c.world.find("oldArticles", "articleId", c.num("articleId", 0));
        if (a == null) {
            throw Reply.fail(100001, "资讯不存在");
        }
        return a;
    }

    @Route("businessApi.php/storeArticle/getDetail")
    static Reply articleDetail(Call c) {
        JsonObject a = article(c);
        return Reply.ok().top("articleId", World.num(a, "articleId")).top("title", World.str(a, "title"))
                .top("content", World.str(a, "content")).top("time", String.valueOf(World.num(a, "time")))
                .top("shareLink", c.url(World.str(a, "shareLink")));
    }

    /** A share of the article gives the store's share points once a day. */
    @Route("businessApi.php/storeArticle/share")
    static Reply articleShare(Call c) {
        World.User u = c.needUser();
        JsonObject a = article(c);
        JsonObject shares = state(c, "articleShares_" + u.id);
        String today = day(World.now());
        if (today.equals(World.str(shares, String.valueOf(World.num(a, "articleId"))))) {
            throw Reply.fail(90002, "今日无法重复获得分享积分");
        }
        shares.addProperty(String.valueOf(World.num(a, "articleId")), today);
        JsonObject home = c.world.find("oldStoreHomes", "storeId", World.num(a, "storeId"));
        int score = home == null ? 0 : World.num(home, "share");
        if (score > 0) {
            c.world.addScore(u, score, "分享资讯");
        }
        return Reply.ok();
    }

    // ---- sign-in and on-site tasks ----

    static JsonArray signIns(Call c, String kind, World.User u, int storeId) {
        return stateList(c, kind + "_" + u.id + "_" + storeId);
    }

    /** The sign-ins of the month (yyyy-MM, default this month): {signInTime} in epoch seconds. */
    static Reply signInList(Call c, String kind) {
        World.User u = c.needUser();
        storeHome(c, c.num("storeId", 0));
        String month = c.str("month", month(World.now()));
        JsonArray list = new JsonArray();
        for (JsonElement e : signIns(c, kind, u, c.num("storeId", 0))) {
            if (month(e.getAsLong()).equals(month)) {
                JsonObject o = new JsonObject();
                o.addProperty("signInTime", e.getAsString());
                list.add(o);
            }
        }
        return Reply.ok().top("list", list);
    }

    /** Signs in for today; points of the store's sign-in task (more on the 3rd and 15th day). */
    static void signIn(Call c, String kind, World.User u, int storeId, String what) {
        JsonObject home = storeHome(c, storeId);
        JsonArray days = signIns(c, kind, u, storeId);
        String today = day(World.now());
        int thisMonth = 0;
        for (JsonElement e : days) {
            if (day(e.getAsLong()).equals(today)) {
                throw Reply.fail(90001, "今天已经签到过");
            }
            if (month(e.getAsLong()).equals(month(World.now()))) {
                thisMonth++;
            }
        }
        days.add(World.now());
        JsonObject points = home.getAsJsonObject("online".equals(kind) ? "onlinesign" : "livesign");
        int score = World.num(points, "score") + (thisMonth + 1 == 3 ? World.num(points, "day3") : 0)
                + (thisMonth + 1 == 15 ? World.num(points, "day15") : 0);
        if (score > 0) {
            c.world.addScore(u, score, what);
        }
    }

    @Route("businessApi.php/assignment/getOnlineAttendanceList")
    static Reply onlineSignIns(Call c) {
        return signInList(c, "online");
    }

    @Route("businessApi.php/assignment/getOnSiteAttendanceList")
    static Reply onSiteSignIns(Call c) {
        return signInList(c, "onsite");
    }

    @Route("businessApi.php/assignment/triggerOnlineAttendance")
    static Reply onlineSignIn(Call c) {
        World.User u = c.needUser();
        int storeId = c.num("storeId", 0);
        if (World.num(storeHome(c, storeId), "rw_zxqd") != 1) {
            throw Reply.fail(30002, "门店没有开启在线签到");
        }
        signIn(c, "online", u, storeId, "在线签到");
        return Reply.ok();
    }

    /** A scanned key: a store's on-site sign-in QR signs the member in at that store. */
    @Route("businessApi.php/qrcode/scan")
    static Reply scan(Call c) {
        World.User u = c.needUser();
        for (JsonObject k : c.world.list("oldSignInKeys")) {
            if (k.get("key").getAsString().equals(c.str("key"))) {
                signIn(c, "onsite", u, World.num(k, "storeId"), "现场签到");
                return Reply.ok();
            }
        }
        throw Reply.fail(50003, "扫描码无效");
    }

    static JsonObject sceneTask(JsonObject t, World.User u) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"activityId", "name", "address", "integral"}) {
            o.add(f, t.get(f));
        }
        o.addProperty("beginTime", String.valueOf(t.get("beginTime").getAsLong()));
        o.addProperty("endTime", String.valueOf(t.get("endTime").getAsLong()));
        o.addProperty("isComplete", HomeApi.contains(t, "completedBy", u.id) ? 1 : 0);
        return o;
    }

    /** The store's on-site tasks; sort 1: latest start first. */
    @Route("businessApi.php/assignment/getActivityList")
    static Reply sceneTasks(Call c) {
        World.User u = c.needUser();
        int storeId = c.num("storeId", 0);
        storeHome(c, storeId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : c.world.list("oldSceneTasks")) {
            if (World.num(t, "storeId") == storeId) {
                out.add(sceneTask(t, u));
            }
        }
        if (c.num("sort", 0) == 1) {
            out.sort((a, b) -> Long.compare(b.get("beginTime").getAsLong(), a.get("beginTime").getAsLong()));
        }
        return Reply.ok().top("list", rows(c.page(out)));
    }

    @Route("businessApi.php/assignment/getActivityDetail")
    static Reply sceneTaskDetail(Call c) {
        World.User u = c.needUser();
        JsonObject t = c.world.find("oldSceneTasks", "activityId", c.num("activityId", 0));
        if (t == null) {
            throw Reply.fail(90003, "现场任务不存在");
        }
        Reply r = Reply.ok();
        JsonObject o = sceneTask(t, u);
        for (String f : o.keySet()) {
            r.top(f, o.get(f));
        }
        return r.top("desc", World.str(t, "desc"));
    }

    // ---- messages ----

    /** Platform (categoryId 1) and store (2, of storeId) messages of data-old.json; system (3) ones are data-home.json's messages. */
    @Route("mainApi.php/notice/getList")
    static Reply messages(Call c) {
        World.User u = c.needUser();
        int category = c.num("categoryId", 0);
        int storeId = c.num("storeId", 0);
        List<JsonObject> out = new ArrayList<>();
        if (category == 3) {
            for (JsonObject m : c.world.list("messages")) {
                if (HomeApi.visible(m, u) && !HomeApi.contains(m, "deletedBy", u.id)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("noticeId", String.valueOf(World.num(m, "messageId")));
                    o.addProperty("title", World.str(m, "title"));
                    String content = World.str(m, "content");
                    o.addProperty("description", content);
                    o.addProperty("time", String.valueOf(World.seconds(World.str(m, "sendtime"))));
                    o.addProperty("isRead", HomeApi.contains(m, "readBy", u.id) ? 1 : 0);
                    out.add(o);
                }
            }
        } else {
            for (JsonObject m : c.world.list("oldMessages")) {
                int to = World.num(m, "userId");
                if (World.num(m, "categoryId") == category && (to == 0 || to == u.id)
                        && (category != 2 || storeId <= 0 || World.num(m, "storeId") == storeId)
                        && !HomeApi.contains(m, "deletedBy", u.id)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("noticeId", String.valueOf(World.num(m, "noticeId")));
                    o.addProperty("title", World.str(m, "title"));
                    o.addProperty("description", World.str(m, "description"));
                    o.addProperty("time", String.valueOf(World.num(m, "time")));
                    o.addProperty("isRead", HomeApi.contains(m, "readBy", u.id) ? 1 : 0);
                    out.add(o);
                }
            }
        }
        out.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return Reply.ok().top("list", rows(c.page(out)));
    }

    @Route("mainApi.php/notice/remove")
    static Reply removeMessage(Call c) {
        World.User u = c.needUser();
        int id = c.num("noticeId", 0);
        JsonObject m = c.world.find("oldMessages", "noticeId", id);
        if (m == null) {
            m = c.world.find("messages", "messageId", id);
            if (m != null && !HomeApi.visible(m, u)) {
                m = null;
            }
        }
        if (m == null || HomeApi.contains(m, "deletedBy", u.id)) {
            throw Reply.fail(300001, "消息不存在");
        }
        HomeApi.add(m, "deletedBy", u.id);
        return Reply.ok();
    }

    // ---- feedback ----

    @Route("mainApi.php/feedback/submitFeedback")
    static Reply feedback(Call c) {
        World.User u = c.needUser();
        String content = c.str("content", "").trim();
        if (content.isEmpty()) {
            throw Reply.fail(1, "请输入反馈内容");
        }
        JsonObject f = new JsonObject();
        f.addProperty("userId", u.id);
        f.addProperty("storeId", c.num("storeId", 0));
        f.addProperty("title", c.str("title", ""));
        f.addProperty("content", content);
        f.addProperty("contact", c.str("contact", ""));
        f.addProperty("images", c.files.containsKey("image") ? c.files.get("image").size() : 0);
        f.addProperty("time", World.now());
        stateList(c, "feedback").add(f);
        return Reply.ok();
    }

    // ---- partner apps (the games of data.json) ----

    static JsonObject partnerApp(Call c, String appId) {
        for (JsonObject g : c.world.list("games")) {
            if (g.get("gameId").getAsString().equals(appId)) {
                return g;
            }
        }
        throw Reply.fail(20001, "应用无效");
    }

    /** A one-time login code of the app for the member (loginToken = the member's token). */
    @Route("mainApi.php/oauth/authorize")
    static Reply authorize(Call c) {
        World.User u = c.world.userByToken(c.str("loginToken", ""));
        if (u == null) {
            throw Reply.fail(10005, "会员未登陆");
        }
        partnerApp(c, c.str("appId", ""));
        String code = World.md5(c.str("appId") + ":" + u.id + ":" + System.nanoTime()).substring(0, 16);
        JsonObject codes = state(c, "oauthCodes");
        JsonObject grant = new JsonObject();
        grant.addProperty("appId", c.str("appId"));
        grant.addProperty("userId", u.id);
        codes.add(code, grant);
        return Reply.ok().top("code", code);
    }

    /** The app's order of coin coins (no member yet): paid later with payOrder. */
    @Route("developerApi.php/pay/createOrder")
    static Reply createPayOrder(Call c) {
        String appId = c.str("appId", "");
        partnerApp(c, appId);
        int coin = c.num("coin", 0);
        if (coin <= 0) {
            throw Reply.fail(40001, "币数无效");
        }
        JsonObject orders = state(c, "payOrders");
        String orderId = "P" + (orders.size() + 1) + c.str("time", String.valueOf(World.now()));
        JsonObject o = new JsonObject();
        o.addProperty("appId", appId);
        o.addProperty("coin", coin);
        o.addProperty("noticeUrl", c.str("noticeUrl", ""));
        o.addProperty("paid", 0);
        orders.add(orderId, o);
        return Reply.ok().top("orderid", orderId);
    }

    /** Pays the order with the member's coins (ret 20008 when they are too few). */
    @Route("developerApi.php/pay/payOrder")
    static Reply payOrder(Call c) {
        World.User u = c.needUser();
        JsonObject orders = state(c, "payOrders");
        String orderId = c.str("orderId", "");
        JsonObject o = orders.has(orderId) ? orders.getAsJsonObject(orderId) : null;
        if (o == null || !World.str(o, "appId").equals(c.str("appId"))) {
            throw Reply.fail(20011, "授权支付订单无效");
        }
        if (World.num(o, "paid") == 1) {
            throw Reply.fail(20007, "授权支付的订单已支付");
        }
        int coin = World.num(o, "coin");
        if (u.coin < coin) {
            throw Reply.fail(20008, "用户金币不足");
        }
        c.world.addCoin(u, -coin, "支付 " + World.str(partnerApp(c, World.str(o, "appId")), "name"));
        o.addProperty("paid", 1);
        o.addProperty("userId", u.id);
        return Reply.ok().top("orderId", orderId).top("coin", coin);
    }
}
