/*
 * Builds request parameters for the coin-pay calls: which payment types a device supports, machine
 * info, order creation and order status lookup. Each method puts its arguments into a map,
 * serialises the map to JSON and passes the string to transFormParams. That wrapper adds the
 * source tag and, when the user is logged in, the user id.
 */
package cc.galdavio.youyitong.module.gamerecord.reposity;

import com.dorsaro.fastlibs.utils.JSONUtils;

import java.util.HashMap;
import java.util.Map;

public class CoinPayReposity extends BaseReposity {

    // 查询设备支持支付方式
    public Map<String, String> getCheckPayTypeParam(String serial_no) {
        Map<String, Object> m = new HashMap<>();
        m.put("serial_no", serial_no);
        return transFormParams(JSONUtils.toJson(m));
    }

    /**
     * The caller passes uid in here, and it sits inside the JSON. Any outer u_id still comes
     * separately from the wrapper's login check.
     */
    public Map<String, String> getCoinpayMachineInfoParam(String serial_no,int uid) {
        Map<String, Object> m = new HashMap<>();
        m.put("serial_no", serial_no);
        m.put("uid", uid);
        return transFormParams(JSONUtils.toJson(m));
    }

    // 创建投币订单
    public Map<String, String> getCoinpayOrderAddParam(String serial_no, String game_player_n, int uid, int store_id,
                                                       int package_id, int payment_type, int pay_coins) {
        // Numeric arguments are stored as Integer objects rather than strings. Other builders in
        // this package append "" to turn their numbers into text first.
        Map<String, Object> m = new HashMap<>();
        m.put("serial_no", serial_no);
        m.put("game_player_n", game_player_n);
        m.put("uid", uid);
        m.put("store_id", store_id);
        m.put("package_id", package_id);
        m.put("payment_type", payment_type);
        m.put("pay_coins", pay_coins);
        return transFormParams(JSONUtils.toJson(m));
    }

    // 查询订单状态
    public Map<String, String> getCoinpayOrderLookParam(int order_id) {
        // The order id is the only field, so status is looked up by id alone.
        Map<String, Object> m = new HashMap<>();
        m.put("order_id", order_id);
        return transFormParams(JSONUtils.toJson(m));
    }
}
