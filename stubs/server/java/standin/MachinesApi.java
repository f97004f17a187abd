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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The machine area (api/unis/machine/...): hot machines, a store's machines, stores with machines
 * near by, a machine's detail, and paying game coins to play it. A row of the machines section is
 * a product together with its machine (serialNo). The nearby list (productList) is in
 * StartChainApi. Also the machine states that the coin-pay calls share: offline, occupied,
 * repaired, disabled.
 */
final class MachinesApi {

    static final int OFFLINE = -1, OCCUPIED = -2, REPAIRING = -3, DISABLED = -4;
    /** A machine another user has paid for stays theirs this long. */
    static final long OCCUPIED_SECONDS = 60;

    /** Per server state: serialNo -> {user id, time of the last payment}. */
    private static final Map<World, Map<String, long[]>> USES = Collections.synchronizedMap(new WeakHashMap<>());

    private MachinesApi() {
    }

    /** The machine of this serial number, or the "no such machine" error. */
    static JsonObject bySerial(Call c, String serial) {
        for (JsonObject m : c.world.list("machines")) {
            if (m.get("serialNo").getAsString().equals(serial)) {
                return m;
            }
        }
        throw Reply.fail(1, "设备不存在");
    }

    /**
     * The machine's state for the user: 0 usable, or OFFLINE, OCCUPIED (another user paid for it
     * within the last minute), REPAIRING, DISABLED (the last two from the machineStates section).
     */
    static int state(Call c, JsonObject machine, World.User u) {
        String serial = World.str(machine, "serialNo");
        for (JsonObject s : c.world.list("machineStates")) {
            if (serial.equals(World.str(s, "serialNo"))) {
                return World.num(s, "state");
            }
        }
        if (!machine.get("online").getAsBoolean()) {
            return OFFLINE;
        }
        long[] use = uses(c).get(serial);
        if (use != null && (u == null || use[0] != u.id) && World.now() - use[1] < OCCUPIED_SECONDS) {
            return OCCUPIED;
        }
        return 0;
    }

    static String stateText(int state) {
        switch (state) {
            case OFFLINE:
                return "机台已离线，请换一台机台";
            case OCCUPIED:
                return "别人正在使用这台机台，请稍候";
            case REPAIRING:
                return "机台维修中，暂停使用";
            case DISABLED:
                return "机台已被门店停用";
            default:
                return "";
        }
    }

    /** Fails with the state's text unless the machine can be played by the user now. */
    static void needUsable(Call c, JsonObject machine, World.User u) {
        int state = state(c, machine, u);
        if (state != 0) {
            throw Reply.fail(state, stateText(state));
        }
    }

    /**
     * Takes the coins from the user (code 10002 when too few), marks the machine as the user's
     * for a minute and counts one more player of it.
     */
    static void pay(Call c, JsonObject machine, World.User u, int coins, String what) {
        c.world.addCoin(u, -coins, what);
        uses(c).put(World.str(machine, "serialNo"), new long[]{u.id, World.now()});
        machine.addProperty("playerNum", World.num(machine, "playerNum") + 1);
    }

    private static Map<String, long[]> uses(Call c) {
        return USES.computeIfAbsent(c.world, w -> new HashMap<>());
    }

    /** A machine as the lists show it, with its image as a URL of this server. */
    static JsonObject row(Call c, JsonObject machine) {
        return c.row(machine, "productImage", "image");
    }

    /** Machines the most people have played first. */
    @Route("api/unis/machine/hotProductList")
    static Reply hot(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : c.world.list("machines")) {
            out.add(row(c, m));
        }
        out.sort((a, b) -> World.num(b, "playerNum") != World.num(a, "playerNum")
                ? World.num(b, "playerNum") - World.num(a, "playerNum")
                : World.num(a, "productId") - World.num(b, "productId"));
        return Reply.ok(c.page(out));
    }

    /** The machines of one store. */
    @Route("api/unis/machine/storeProductList")
    static Reply storeMachines(Call c) {
        int storeId = c.num("storeId", 0);
        if (c.world.find("stores", "store_id", storeId) == null) {
            throw Reply.fail(1, "门店不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : c.world.list("machines")) {
            if (World.num(m, "store_id") == storeId) {
                out.add(row(c, m));
            }
        }
        return Reply.ok(c.page(out));
    }

    /** Stores that have machines, nearest first, with how many machines and kinds each has. */
    @Route("api/unis/machine/productStoreList")
    static Reply storesWithMachines(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : StartChainApi.storesNear(c, 0, c.dbl("latitude", 0), c.dbl("longitude", 0))) {
            int machines = 0;
            Set<String> kinds = new HashSet<>();
            for (JsonObject m : c.world.list("machines")) {
                if (World.num(m, "store_id") == World.num(s, "store_id")) {
                    machines++;
                    kinds.add(World.str(m, "productName"));
                }
            }
            if (machines > 0) {
                s.addProperty("machineNum", machines);
                s.addProperty("productNum", kinds.size());
                out.add(s);
            }
        }
        return Reply.ok(c.page(out));
    }

    /**
     * A product and, when serialNo names its machine (a scanned machine), the machine with its
     * online state; without serialNo machine is null and the app offers no coin button.
     */
    @Route("api/unis/machine/productInfoAndmachineInfo")
    static Reply detail(Call c) {
        JsonObject m = c.world.find("machines", "productId", c.num("productId", 0));
        if (m == null) {
            throw Reply.fail(1, "机台不存在");
        }
        String serial = c.str("serialNo", "");
        if (!serial.isEmpty() && !serial.equals(World.str(m, "serialNo"))) {
            throw Reply.fail(1, "设备不存在");
        }
        JsonObject store = c.world.find("stores", "store_id", World.num(m, "store_id"));
        JsonObject d = new JsonObject();
        d.addProperty("productId", World.num(m, "productId"));
        d.addProperty("productName", World.str(m, "productName"));
        d.addProperty("image", c.url(World.str(m, "productImage")));
        d.addProperty("serialNo", serial);
        d.addProperty("storeId", World.num(m, "store_id"));
        d.addProperty("storeName", store == null ? "" : World.str(store, "store_name"));
        d.addProperty("coinQty", World.num(m, "coinQty"));
        d.addProperty("playerNum", World.num(m, "playerNum"));
        JsonArray gallery = new JsonArray();
        JsonObject g = c.world.find("machineGalleries", "productId", World.num(m, "productId"));
        if (g != null) {
            for (JsonElement e : g.getAsJsonArray("gallery")) {
                gallery.add(c.url(e.getAsString()));
            }
        }
        d.add("gallery", gallery);
        String guide = World.str(m, "guide");
        d.addProperty("guide", guide);
        d.addProperty("introduction", World.str(m, "introduction"));
        d.addProperty("url", guide == null || guide.isEmpty() ? "" : c.url("page/machine/" + World.num(m, "productId") + "/guide"));
        if (serial.isEmpty()) {
            d.add("machine", null);
        } else {
            JsonObject machine = new JsonObject();
            machine.addProperty("serialNo", serial);
            machine.addProperty("online", m.get("online").getAsBoolean());
            machine.addProperty("isOnline", m.get("online").getAsBoolean());
            d.add("machine", machine);
        }
        return Reply.ok(d);
    }

    /** Pays coinQty x playNum game coins of the user to start the machine for playNum games. */
    @Route("api/unis/machine/startCoin")
    static Reply startCoin(Call c) {
        World.User u = c.needUser();
        JsonObject m = bySerial(c, c.str("serialNo", ""));
        int games = c.num("playNum", 0);
        if (games < 1 || games > 9) {
            throw Reply.fail(1, "局数须为 1 到 9 局");
        }
        needUsable(c, m, u);
        int coins = World.num(m, "coinQty") * games;
        pay(c, m, u, coins, "投币 " + World.str(m, "productName") + " " + games + " 局");
        return Reply.ok().msg("投币成功，" + games + " 局共 " + coins + " 游币");
    }
}
