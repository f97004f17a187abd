/*
 * Stand-in server written for this project: it answers the app's calls on 127.0.0.1 in tests and
 * at the start. Not part of the app.
 */
package standin;

import com.google.gson.JsonObject;

/**
 * Paying coins to a machine after scanning it (RuanJieApi layer; the arguments come in the param
 * JSON). Machines are the machines of the data file, found by serialNo.
 */
final class CoinPayApi {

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
}
