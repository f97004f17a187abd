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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Game records and match rankings, prize tickets and their exchange for points, joining a match by
 * scanning a machine, cloud-score campaigns (RuanJieApi layer; the arguments come in the param
 * JSON). Sections of data-games.json: gameModels, gameLogs, ticketRates, ticketExchanges,
 * matchEntries, yunActivities.
 */
final class GamesApi {

    private GamesApi() {
    }

    // ---- records ----

    static long logSeconds(JsonObject log) {
        return World.now() - 60L * World.num(log, "minutesAgo");
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000L));
    }

    /** The records, newest first. */
    static List<JsonObject> logs(Call c) {
        List<JsonObject> logs = c.world.list("gameLogs");
        logs.sort((a, b) -> World.num(a, "minutesAgo") - World.num(b, "minutesAgo"));
        return logs;
    }

    static JsonObject log(Call c, int id) {
        JsonObject log = c.world.find("gameLogs", "game_log_id", id);
        if (log == null) {
            throw Reply.fail(1, "比赛记录不存在");
        }
        return log;
    }

    static JsonObject model(Call c, String model) {
        for (JsonObject m : c.world.list("gameModels")) {
            if (m.get("model").getAsString().equals(model)) {
                return m;
            }
        }
        return new JsonObject();
    }

    static JsonObject machine(Call c, String serial) {
        for (JsonObject m : c.world.list("machines")) {
            if (m.get("serialNo").getAsString().equals(serial)) {
                return m;
            }
        }
        return null;
    }

    static JsonObject store(Call c, int storeId) {
        JsonObject s = c.world.find("stores", "store_id", storeId);
        return s == null ? new JsonObject() : s;
    }

    static int storeOf(Call c, JsonObject log) {
        JsonObject m = machine(c, World.str(log, "serial_no"));
        return m == null ? 0 : World.num(m, "store_id");
    }

    /** The players of a record, most tickets first; the place in this list is the ranking. */
    static List<JsonObject> ranked(JsonObject log) {
        List<JsonObject> players = new ArrayList<>();
        for (JsonElement e : log.getAsJsonArray("players")) {
            players.add(e.getAsJsonObject());
        }
        players.sort((a, b) -> World.num(b, "ticket_num") - World.num(a, "ticket_num"));
        return players;
    }

    /** The user's place in the record (1-based), 0 when the user did not play in it. */
    static int rankOf(JsonObject log, int uid) {
        List<JsonObject> players = ranked(log);
        for (int i = 0; i < players.size(); i++) {
            if (World.num(players.get(i), "u_id") == uid) {
                return i + 1;
            }
        }
        return 0;
    }

    /** A player as a ranking row: a user's own nickname and avatar, a guest's from the record. */
    static JsonObject player(Call c, JsonObject p, int ranking) {
        World.User u = c.world.userById(World.num(p, "u_id"));
        JsonObject o = new JsonObject();
        o.addProperty("u_id", World.num(p, "u_id"));
        o.addProperty("nickname", u != null ? u.nickname : World.str(p, "nickname"));
        o.addProperty("avatar", c.url(u != null ? u.avatar : "img/avatar/guest.png"));
        o.addProperty("Ranking", ranking);
        o.addProperty("ticket_num", World.num(p, "ticket_num"));
        return o;
    }

    static String patternName(JsonObject log) {
        return World.num(log, "pattern") == 2 ? "联网模式" : "单人模式";
    }

    /** Newest records: the user's own (with the user's place and tickets), or everyone's (the winner's) when nobody is logged in. */
    @Route("RuanJieApi/Gamelog/get?method=NewestGL")
    static Reply newestGL(Call c) {
        World.User u = c.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject log : logs(c)) {
            int rank = u == null ? 1 : rankOf(log, u.id);
            if (rank == 0) {
                continue;
            }
            JsonObject p = ranked(log).get(rank - 1);
            JsonObject m = model(c, World.str(log, "model"));
            int storeId = storeOf(c, log);
            JsonObject o = new JsonObject();
            o.addProperty("game_log_id", World.num(log, "game_log_id"));
            o.addProperty("store_name", World.str(store(c, storeId), "store_name"));
            o.addProperty("model_name", World.str(m, "model_name"));
            o.addProperty("ticket_num", World.num(p, "ticket_num"));
            o.addProperty("time", time(logSeconds(log)));
            o.addProperty("s_id", storeId);
            o.addProperty("model", World.str(log, "model"));
            o.addProperty("model_img", c.url(World.str(m, "model_img")));
            o.addProperty("Ranking", rank);
            o.addProperty("PatternType", String.valueOf(World.num(log, "pattern")));
            o.addProperty("PatternName", patternName(log));
            rows.add(o);
        }
        return Reply.ok(listBean(c, rows));
    }

    static JsonObject listBean(Call c, List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject o : c.page(rows)) {
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalcount", rows.size());
        out.add("list", list);
        return out;
    }

    /** The machine models that have records, the most played first. */
    @Route("RuanJieApi/Gamelog/get?method=MTRanking")
    static Reply mTRanking(Call c) {
        Map<String, Integer> played = new LinkedHashMap<>();
        for (JsonObject m : c.world.list("gameModels")) {
            played.put(m.get("model").getAsString(), 0);
        }
        for (JsonObject log : c.world.list("gameLogs")) {
            played.merge(World.str(log, "model"), 1, Integer::sum);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : c.world.list("gameModels")) {
            if (played.get(m.get("model").getAsString()) > 0) {
                rows.add(c.row(m, "model_img"));
            }
        }
        rows.sort((a, b) -> played.get(World.str(b, "model")) - played.get(World.str(a, "model")));
        return Reply.ok(listBean(c, rows));
    }

    /**
     * One record: model, store, time, the players' ranking and, for a team match, the teams by total
     * tickets. Ranking and ticket_num are the user's own, else those of the place asked for (Ranking),
     * else the winner's.
     */
    @Route("RuanJieApi/Gamelog/get?method=MGL_Details")
    static Reply mGLDetails(Call c) {
        JsonObject log = log(c, c.num("game_log_id", 0));
        List<JsonObject> players = ranked(log);
        World.User u = c.user();
        int rank = u == null ? 0 : rankOf(log, u.id);
        if (rank == 0) {
            rank = Math.max(1, Math.min(players.size(), c.num("Ranking", 1)));
        }
        JsonObject m = model(c, World.str(log, "model"));
        JsonObject s = store(c, storeOf(c, log));
        JsonObject o = new JsonObject();
        o.addProperty("model_name", World.str(m, "model_name"));
        o.addProperty("store_name", World.str(s, "store_name"));
        o.addProperty("store_address", World.str(s, "store_address"));
        o.addProperty("PatternName", patternName(log));
        o.addProperty("time", time(logSeconds(log)));
        o.addProperty("ticket_num", World.num(players.get(rank - 1), "ticket_num"));
        o.addProperty("Ranking", rank);
        o.addProperty("as_name", World.str(log, "as_name") == null ? "" : World.str(log, "as_name"));
        JsonArray ranking = new JsonArray();
        Map<Integer, JsonObject> byId = new LinkedHashMap<>();
        for (int i = 0; i < players.size(); i++) {
            JsonObject row = player(c, players.get(i), i + 1);
            ranking.add(row);
            byId.put(World.num(players.get(i), "u_id"), row);
        }
        o.add("RankingList", ranking);
        List<JsonObject> teams = new ArrayList<>();
        for (JsonElement e : log.has("teams") ? log.getAsJsonArray("teams") : new JsonArray()) {
            JsonObject team = new JsonObject();
            team.addProperty("team_name", World.str(e.getAsJsonObject(), "team_name"));
            JsonArray members = new JsonArray();
            int total = 0;
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("members")) {
                JsonObject row = byId.get(id.getAsInt());
                members.add(row);
                total += World.num(row, "ticket_num");
            }
            team.addProperty("TotalScore", total);
            team.add("log", members);
            teams.add(team);
        }
        teams.sort((a, b) -> World.num(b, "TotalScore") - World.num(a, "TotalScore"));
        JsonArray teamList = new JsonArray();
        for (int i = 0; i < teams.size(); i++) {
            teams.get(i).addProperty("TeamRanking", i + 1);
            teamList.add(teams.get(i));
        }
        o.add("TeamRankingList", teamList);
        return Reply.ok(o);
    }

    /**
     * The user's records of one model in one mode: single-player ones (pattern 1) ranked by tickets,
     * matches (pattern 2) newest first with the user's place in each.
     */
    @Route("RuanJieApi/Gamelog/get?method=GameRanking")
    static Reply gameRanking(Call c) {
        World.User u = c.needUser();
        String model = c.str("model");
        int pattern = c.num("pattern", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject log : logs(c)) {
            int rank = rankOf(log, u.id);
            if (rank == 0 || !World.str(log, "model").equals(model) || World.num(log, "pattern") != pattern) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("Ranking", rank);
            o.addProperty("game_log_id", World.num(log, "game_log_id"));
            o.addProperty("ticket_num", World.num(ranked(log).get(rank - 1), "ticket_num"));
            o.addProperty("time", time(logSeconds(log)));
            rows.add(o);
        }
        if (pattern == 1) {
            rows.sort((a, b) -> World.num(b, "ticket_num") - World.num(a, "ticket_num"));
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).addProperty("Ranking", i + 1);
            }
        }
        return Reply.ok(c.page(rows));
    }

    /**
     * Ticket ranking of one model over a period (dateType 1 the last day, 2 week, 3 month, 4 three
     * months): every player's tickets of the period added up, top 10 in lists, the user's own row in
     * lists_uid.
     */
    @Route("RuanJieApi/Gamelog/get?method=GameRankingTop")
    static Reply gameRankingTop(Call c) {
        int type = c.num("dateType", 0);
        int[] days = {0, 1, 7, 30, 90};
        String[] seasons = {"", "近 1 天", "近 7 天", "近 30 天", "近 90 天"};
        if (type < 1 || type > 4) {
            throw Reply.fail(1, "排行周期不正确");
        }
        String model = c.str("model");
        Map<Integer, JsonObject> sums = new LinkedHashMap<>();
        for (JsonObject log : c.world.list("gameLogs")) {
            if (!World.str(log, "model").equals(model) || World.num(log, "minutesAgo") >= days[type] * 1440) {
                continue;
            }
            for (JsonElement e : log.getAsJsonArray("players")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject sum = sums.get(World.num(p, "u_id"));
                if (sum == null) {
                    sum = player(c, p, 0);
                    sum.addProperty("ticket_num", 0);
                    sums.put(World.num(p, "u_id"), sum);
                }
                sum.addProperty("ticket_num", World.num(sum, "ticket_num") + World.num(p, "ticket_num"));
            }
        }
        List<JsonObject> rows = new ArrayList<>(sums.values());
        rows.sort((a, b) -> World.num(b, "ticket_num") - World.num(a, "ticket_num"));
        JsonArray lists = new JsonArray();
        JsonArray mine = new JsonArray();
        World.User u = c.user();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("avatar", World.str(r, "avatar"));
            o.addProperty("nickname", World.str(r, "nickname"));
            o.addProperty("ranking", i + 1);
            o.addProperty("ticket_num", World.num(r, "ticket_num"));
            if (i < 10) {
                lists.add(o);
            }
            if (u != null && World.num(r, "u_id") == u.id) {
                mine.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("season", seasons[type]);
        out.add("lists_uid", mine);
        out.add("lists", lists);
        return Reply.ok(out);
    }

    // ---- prize tickets ----

    /** Where a record's tickets went: 0 the platform (a match), else the store of its machine. */
    static int ticketStore(Call c, JsonObject log) {
        return World.num(log, "pattern") == 2 ? 0 : storeOf(c, log);
    }

    /** The user's ticket moves, newest first: wins (status 1) and exchanges (status 2), with store_id 0 for the platform. */
    static List<JsonObject> ticketMoves(Call c, World.User u) {
        List<JsonObject> moves = new ArrayList<>();
        for (JsonObject log : c.world.list("gameLogs")) {
            int rank = rankOf(log, u.id);
            if (rank == 0 || World.num(ranked(log).get(rank - 1), "ticket_num") <= 0) {
                continue;
            }
            JsonObject m = machine(c, World.str(log, "serial_no"));
            JsonObject o = new JsonObject();
            o.addProperty("store_id", ticketStore(c, log));
            o.addProperty("status", 1);
            o.addProperty("at", logSeconds(log));
            o.addProperty("store_name", World.str(store(c, storeOf(c, log)), "store_name"));
            o.addProperty("machine_name", m == null ? "" : World.str(m, "productName"));
            o.addProperty("model_name", World.str(model(c, World.str(log, "model")), "model_name"));
            o.addProperty("pattern", World.num(log, "pattern"));
            o.addProperty("ticket_num", World.num(ranked(log).get(rank - 1), "ticket_num"));
            moves.add(o);
        }
        for (JsonObject x : c.world.list("ticketExchanges")) {
            if (World.num(x, "u_id") == u.id) {
                moves.add(x);
            }
        }
        moves.sort((a, b) -> Long.compare(b.get("at").getAsLong(), a.get("at").getAsLong()));
        return moves;
    }

    static int balance(Call c, World.User u, int storeId) {
        int sum = 0;
        for (JsonObject m : ticketMoves(c, u)) {
            if (World.num(m, "store_id") == storeId) {
                sum += World.num(m, "status") == 1 ? World.num(m, "ticket_num") : -World.num(m, "ticket_num");
            }
        }
        return sum;
    }

    /** Points per ticket of the platform (0) or a store, "1" when the data names none. */
    static String rate(Call c, int storeId) {
        JsonObject r = c.world.find("ticketRates", "store_id", storeId);
        return r == null ? "1" : World.str(r, "rate");
    }

    /** The orgin of the param JSON (the form's orgin is always "app"): 1 the platform, 2 a store. */
    static int orgin(Call c) {
        JsonElement e = c.param.get("orgin");
        int orgin = e == null || e.isJsonNull() ? 0 : e.getAsInt();
        if (orgin != 1 && orgin != 2) {
            throw Reply.fail(1, "奖票来源不正确");
        }
        return orgin;
    }

    /** The user's tickets: the platform's, and each store's where the user has won any. */
    @Route("RuanJieApi/Gamelog/get?method=NEW_MGL_Ticket_List")
    static Reply ticketAccounts(Call c) {
        World.User u = c.needUser();
        JsonObject out = new JsonObject();
        out.addProperty("plat_ticket_num", balance(c, u, 0));
        out.addProperty("plat_rate", rate(c, 0));
        List<Integer> stores = new ArrayList<>();
        for (JsonObject m : ticketMoves(c, u)) {
            int s = World.num(m, "store_id");
            if (s != 0 && !stores.contains(s)) {
                stores.add(s);
            }
        }
        stores.sort(Integer::compare);
        JsonArray list = new JsonArray();
        int storeTotal = 0;
        for (int s : stores) {
            JsonObject o = new JsonObject();
            o.addProperty("store_id", s);
            o.addProperty("store_name", World.str(store(c, s), "store_name"));
            o.addProperty("ticket_num", balance(c, u, s));
            o.addProperty("rate", rate(c, s));
            storeTotal += balance(c, u, s);
            list.add(o);
        }
        out.addProperty("store_ticket_num", storeTotal);
        out.add("store_list", list);
        return Reply.ok(out);
    }

    /** The ticket moves of the platform (orgin 1) or of one store (orgin 2, store_id). */
    @Route("RuanJieApi/Gamelog/get?method=NEW_Ticket_List")
    static Reply ticketMovesOf(Call c) {
        World.User u = c.needUser();
        int storeId = orgin(c) == 1 ? 0 : c.num("store_id", -1);
        JsonArray list = new JsonArray();
        for (JsonObject m : ticketMoves(c, u)) {
            if (World.num(m, "store_id") != storeId) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("create_time", time(m.get("at").getAsLong()));
            o.addProperty("status", World.num(m, "status"));
            o.addProperty("store_name", World.str(m, "store_name"));
            o.addProperty("machine_name", World.str(m, "machine_name"));
            o.addProperty("ticket_num", World.num(m, "ticket_num"));
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** Tickets won in matches (they go into the user's platform account), newest first, paged. */
    @Route("RuanJieApi/Gamelog/get?method=MGL_Ticket_List")
    static Reply matchTickets(Call c) {
        World.User u = c.needUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : ticketMoves(c, u)) {
            if (World.num(m, "status") != 1 || World.num(m, "pattern") != 2) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("create_time", time(m.get("at").getAsLong()));
            o.addProperty("s_name", World.str(m, "store_name"));
            o.addProperty("model_name", World.str(m, "model_name"));
            o.addProperty("num", World.num(m, "ticket_num"));
            o.addProperty("status", 1);
            rows.add(o);
        }
        return Reply.ok(listBean(c, rows));
    }

    /** Exchanges tickets of the platform or a store for points at its rate (whole points, rounded down). */
    @Route("RuanJieApi/Gamelog/get?method=GLexchange")
    static Reply exchange(Call c) {
        World.User u = c.needUser();
        int storeId = orgin(c) == 1 ? 0 : c.num("store_id", -1);
        int ticket = c.num("ticket", 0);
        if (ticket <= 0) {
            throw Reply.fail(1, "兑换奖票数量须大于 0");
        }
        if (ticket > balance(c, u, storeId)) {
            throw Reply.fail(1, "奖票不足");
        }
        int points = (int) Math.floor(ticket * Double.parseDouble(rate(c, storeId)));
        if (points <= 0) {
            throw Reply.fail(1, "奖票太少，不足兑换 1 积分");
        }
        c.world.addScore(u, points, "奖票兑换积分");
        JsonObject x = new JsonObject();
        x.addProperty("u_id", u.id);
        x.addProperty("store_id", storeId);
        x.addProperty("status", 2);
        x.addProperty("at", World.now());
        x.addProperty("store_name", storeId == 0 ? "平台" : World.str(store(c, storeId), "store_name"));
        x.addProperty("machine_name", "");
        x.addProperty("ticket_num", ticket);
        c.world.rows("ticketExchanges").add(x);
        JsonObject o = new JsonObject();
        o.addProperty("ticket", ticket);
        o.addProperty("score", points);
        return Reply.ok(o).msg("兑换成功，获得 " + points + " 积分");
    }

    // ---- joining a match ----

    /** Takes the seat game_player_n at the match machine serial_no for the user. */
    @Route("RuanJieApi/Equipment/get?method=MatchScanCodeState")
    static Reply joinMatch(Call c) {
        World.User u = c.needUser();
        JsonObject m = machine(c, c.str("serial_no"));
        if (m == null) {
            throw Reply.fail(1, "设备不存在");
        }
        if (World.num(m, "payType") != 3) {
            throw Reply.fail(1, "该机台没有比赛");
        }
        if (!m.get("online").getAsBoolean()) {
            throw Reply.fail(1, "机台不在线");
        }
        int seat = c.num("game_player_n", 0);
        if (seat < 1 || seat > World.num(m, "playerNum")) {
            throw Reply.fail(1, "座位号不正确");
        }
        String serial = World.str(m, "serialNo");
        for (JsonObject e : c.world.list("matchEntries")) {
            if (!World.str(e, "serial_no").equals(serial)) {
                continue;
            }
            if (World.num(e, "u_id") == u.id) {
                return Reply.ok().msg("您已在比赛中（" + World.num(e, "seat") + " 号位）");
            }
            if (World.num(e, "seat") == seat) {
                throw Reply.fail(1, seat + " 号位已有玩家");
            }
        }
        JsonObject e = new JsonObject();
        e.addProperty("serial_no", serial);
        e.addProperty("seat", seat);
        e.addProperty("u_id", u.id);
        c.world.rows("matchEntries").add(e);
        return Reply.ok().msg("加入比赛成功：" + World.str(m, "productName") + " " + seat + " 号位");
    }

    // ---- cloud score ----

    static JsonObject campaign(Call c, int id) {
        JsonObject a = c.world.find("yunActivities", "yun_activity_id", id);
        if (a == null) {
            throw Reply.fail(1, "活动不存在");
        }
        return a;
    }

    /** 1 running, 2 not started, 3 ended, by the campaign's dates and today. */
    static int state(JsonObject a) {
        long now = World.now();
        if (now < World.seconds(World.str(a, "start_time"))) {
            return 2;
        }
        return now >= World.seconds(World.str(a, "end_time")) + World.DAY ? 3 : 1;
    }

    static String storeNames(Call c, JsonObject a) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement id : a.getAsJsonArray("store_ids")) {
            sb.append(sb.length() == 0 ? "" : "、").append(World.str(store(c, id.getAsInt()), "store_name"));
        }
        return sb.toString();
    }

    @Route("RuanJieApi/Yun/get?method=YunActivityList")
    static Reply campaigns(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : c.world.list("yunActivities")) {
            JsonObject o = new JsonObject();
            o.addProperty("yun_activity_id", World.num(a, "yun_activity_id"));
            o.addProperty("name", World.str(a, "name"));
            o.addProperty("start_time", World.str(a, "start_time"));
            o.addProperty("activity_type", state(a));
            o.addProperty("bususer_name", storeNames(c, a));
            rows.add(o);
        }
        return Reply.ok(c.page(rows));
    }

    /** A campaign with its prizes and the live ranking of one period (frequency), 0 all periods together. */
    @Route("RuanJieApi/Yun/get?method=YunActivityDetails")
    static Reply campaign(Call c) {
        JsonObject a = campaign(c, c.num("yun_activity_id", 0));
        int frequency = c.num("frequency", 0);
        if (frequency < 0 || frequency > World.num(a, "total_awards")) {
            throw Reply.fail(1, "没有这一期");
        }
        Map<String, JsonObject> sums = new LinkedHashMap<>();
        for (JsonElement e : a.getAsJsonArray("scores")) {
            JsonObject s = e.getAsJsonObject();
            if (frequency != 0 && World.num(s, "frequency") != frequency) {
                continue;
            }
            World.User u = c.world.userById(World.num(s, "u_id"));
            String name = u != null ? u.nickname : World.str(s, "username");
            String mobile = u != null ? u.mobile : World.str(s, "mobile");
            JsonObject row = sums.computeIfAbsent(mobile, k -> new JsonObject());
            row.addProperty("username", name);
            row.addProperty("mobile", mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
            row.addProperty("sum", World.num(row, "sum") + World.num(s, "sum"));
        }
        List<JsonObject> rows = new ArrayList<>(sums.values());
        rows.sort((x, y) -> World.num(y, "sum") - World.num(x, "sum"));
        JsonArray ranking = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rank", i + 1);
            ranking.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("yun_activity_id", World.num(a, "yun_activity_id"));
        o.addProperty("name", World.str(a, "name"));
        o.addProperty("rule", World.str(a, "rule"));
        o.addProperty("start_time", World.str(a, "start_time"));
        o.addProperty("end_time", World.str(a, "end_time"));
        o.addProperty("activity_type", state(a));
        o.addProperty("bususer_name", storeNames(c, a));
        o.addProperty("total_awards", World.num(a, "total_awards"));
        o.add("prize_list", a.getAsJsonArray("prize_list").deepCopy());
        o.add("RankingList", ranking);
        return Reply.ok(o);
    }
}
