/*
 * Stand-in server written for this project: it answers the app's calls on 127.0.0.1 in tests and
 * at the start. Not part of the app.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Paying coins to a machine after scanning it (RuanJieApi layer; the arguments come in the param
 * JSON). Machines are the machines of the data file, found by serialNo; their states are those of
 * MachinesApi. An order (iot order) takes the game coins from the user at once.
 */
final class CoinPayApi {

    static final int COIN_PAY = 1, LOCAL_GIVE_COIN = 2;

    /** Per server: the coin-pay orders, the order id being the place in the list + 1. */
    private static final Map<World, List<JsonObject>> ORDERS = Collections.synchronizedMap(new WeakHashMap<>());

    private CoinPayApi() {
    }

    static JsonObject machine(Call c) {
        String serial = c.str("serial_no");
        for (JsonObject m : c.world.list("machines")) {
            if (m.get("serialNo").getAsString().equals(serial)) {
                return m;
            }
        }
        throw Reply.fail(1, "设备不存在");
    }

    /** How the scanned machine is paid: 1 coin pay, 2 local coin giving, 3 joining a match. */
    @Route("RuanJieApi/Pay/game?method=PayType")
    static Reply payType(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("pay_type", World.num(machine(c), "payType"));
        return Reply.ok(o);
    }

    /** Whether the scanned machine can be played now (state 0), or why not (-1 .. -4, with error). */
    @Route("RuanJieApi/Equipment/get?method=CheckMatchScanCodeState")
    static Reply checkState(Call c) {
        World.User u = c.needUser();
        JsonObject m = machine(c);
        int state = MachinesApi.state(c, m, u);
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("error", MachinesApi.stateText(state));
        return Reply.ok(o).msg(state == 0 ? "机台可以使用" : MachinesApi.stateText(state));
    }

    /** The machine, the user's game coins (0 for a guest) and the machine's coin packages. */
    @Route("RuanJieApi/Pay/game?method=machineType")
    static Reply machineInfo(Call c) {
        JsonObject m = machine(c);
        World.User u = c.user();
        JsonObject o = new JsonObject();
        o.addProperty("name", World.str(m, "productName"));
        o.addProperty("image", c.url(World.str(m, "productImage")));
        o.addProperty("introduction", World.str(m, "introduction"));
        o.addProperty("mycoin", u == null ? 0 : u.coin);
        o.addProperty("store_id", World.num(m, "store_id"));
        o.addProperty("coin", World.num(m, "coinQty"));
        o.add("machine_package", packages(c, m));
        return Reply.ok(o);
    }

    static JsonArray packages(Call c, JsonObject m) {
        JsonArray out = new JsonArray();
        for (JsonObject p : c.world.list("machinePackages")) {
            if (World.str(m, "serialNo").equals(World.str(p, "serialNo"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", World.num(p, "id"));
                row.addProperty("coin_qty", World.num(p, "coin_qty"));
                row.addProperty("num", World.num(p, "num"));
                out.add(row);
            }
        }
        return out;
    }

    /**
     * A paid order: payment_type 1 a package of the machine (pay_coins its coin_qty), 2 one game
     * (package 0, pay_coins the coins per game). The coins are taken from the user (10002 when
     * too few); data is the order id.
     */
    @Route("RuanJieApi/Pay/game?method=iot_order_Add")
    static Reply addOrder(Call c) {
        World.User u = c.needUser();
        JsonObject m = machine(c);
        if (c.num("store_id", 0) != World.num(m, "store_id")) {
            throw Reply.fail(1, "机台不属于该门店");
        }
        if (c.str("game_player_n", "").trim().isEmpty()) {
            throw Reply.fail(1, "二维码缺少玩家位置");
        }
        int type = c.num("payment_type", 0);
        int packageId = c.num("package_id", 0);
        int payCoins = c.num("pay_coins", 0);
        int coinQty;
        int games;
        if (type == COIN_PAY) {
            JsonObject p = null;
            for (JsonElement row : packages(c, m)) {
                if (World.num(row.getAsJsonObject(), "id") == packageId) {
                    p = row.getAsJsonObject();
                }
            }
            if (p == null) {
                throw Reply.fail(1, "机台没有这个套餐");
            }
            coinQty = World.num(p, "coin_qty");
            games = World.num(p, "num");
        } else if (type == LOCAL_GIVE_COIN) {
            if (packageId != 0) {
                throw Reply.fail(1, "本地投币不选套餐");
            }
            coinQty = World.num(m, "coinQty");
            games = 1;
        } else {
            throw Reply.fail(1, "支付方式不正确");
        }
        if (payCoins != coinQty) {
            throw Reply.fail(1, "支付游币数应为 " + coinQty);
        }
        MachinesApi.needUsable(c, m, u);
        MachinesApi.pay(c, m, u, payCoins, "扫码投币 " + World.str(m, "productName") + " " + games + " 局");
        List<JsonObject> orders = orders(c);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", orders.size() + 1);
        o.addProperty("user", u.id);
        o.addProperty("serial_no", World.str(m, "serialNo"));
        o.addProperty("game_player_n", c.str("game_player_n"));
        o.addProperty("package_id", packageId);
        o.addProperty("payment_type", type);
        o.addProperty("pay_coins", payCoins);
        o.addProperty("coin_qty", coinQty);
        o.addProperty("num", games);
        o.addProperty("time", World.now());
        orders.add(o);
        System.out.println("[standin] coin-pay order " + orders.size() + " of user " + u.id + ": "
                + World.str(m, "serialNo") + " " + games + " games, " + payCoins + " coins");
        return Reply.ok(orders.size()).msg("支付成功，已扣除 " + payCoins + " 游币");
    }

    /** An order of the user: the machine, the coins paid and the games; retMsg tells the result. */
    @Route("RuanJieApi/Pay/game?method=iot_order_Look")
    static Reply lookOrder(Call c) {
        World.User u = c.needUser();
        int id = c.num("order_id", 0);
        List<JsonObject> orders = orders(c);
        if (id < 1 || id > orders.size() || World.num(orders.get(id - 1), "user") != u.id) {
            throw Reply.fail(1, "订单不存在");
        }
        JsonObject order = orders.get(id - 1);
        JsonObject m = MachinesApi.bySerial(c, World.str(order, "serial_no"));
        JsonObject o = new JsonObject();
        o.addProperty("name", World.str(m, "productName"));
        o.addProperty("image", c.url(World.str(m, "productImage")));
        o.addProperty("introduction", World.str(m, "introduction"));
        o.addProperty("pay_coins", World.num(order, "pay_coins"));
        o.addProperty("coin_qty", World.num(order, "coin_qty"));
        o.addProperty("num", String.valueOf(World.num(order, "num")));
        return Reply.ok(o).msg("投币成功：" + World.str(m, "productName") + " " + World.num(order, "num")
                + " 局，共 " + World.num(order, "pay_coins") + " 游币");
    }

    private static List<JsonObject> orders(Call c) {
        return ORDERS.computeIfAbsent(c.world, w -> new ArrayList<>());
    }
}
