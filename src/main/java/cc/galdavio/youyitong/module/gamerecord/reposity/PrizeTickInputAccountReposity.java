/*
 * Builds request parameters for prize-ticket counts, ticket account lists and ticket exchange.
 * Each method puts the user id and its arguments into a map, serialises the map to JSON and wraps
 * it with transFormParams.
 */
package cc.galdavio.youyitong.module.gamerecord.reposity;

import cc.galdavio.youyitong.module.api.NetUtil;

import com.dorsaro.fastlibs.utils.JSONUtils;

import java.util.HashMap;
import java.util.Map;

public class PrizeTickInputAccountReposity extends BaseReposity {
    /**
     * The id is converted to a string, unlike the newer builders below, which put the raw value.
     */
    public Map<String, String> getPrizeTickCountParams() {
        Map<String, Object> m = new HashMap<>();
        m.put("u_id", NetUtil.get_u_id() + "");
        return transFormParams(JSONUtils.toJson(m));
    }

    public Map<String, String> getPrizeTickInputAccountParams(int page, int pagesize) {
        Map<String, Object> m = new HashMap<>();
        m.put("u_id", NetUtil.get_u_id() + "");
        m.put("page", page + "");
        m.put("pagesize", pagesize + "");
        return transFormParams(JSONUtils.toJson(m));
    }

    public Map<String, String> getNewPrizeTickInputAccountParams() {
        Map<String, Object> m = new HashMap<>();
        // Here u_id is stored as the raw value rather than as a string.
        m.put("u_id", NetUtil.get_u_id());
        return transFormParams(JSONUtils.toJson(m));
    }


    public Map<String, String> getNewPrizeTickRecordAccountParams(int orgin, int store_id) {
        Map<String, Object> m = new HashMap<>();
        m.put("u_id", NetUtil.get_u_id());
        // This orgin is a key inside the JSON and is separate from the wrapper's outer "orgin"
        // entry of "app".
        m.put("orgin", orgin);
        // store_id is included only when orgin is 2. For any other orgin the argument is ignored.
        if (orgin == 2) {//查总台是需要传入店家id
            m.put("store_id", store_id);
        }
        return transFormParams(JSONUtils.toJson(m));
    }

    public Map<String, String> getExchagneRakeParams(int orgin, int store_id, int ticket) {
        Map<String, Object> m = new HashMap<>();
        m.put("u_id", NetUtil.get_u_id());
        m.put("orgin", orgin);
        // An orgin of 1 forces store_id to 0 whatever the caller passed. Any other orgin, for
        // example 2 with store 15, sends 15.
        if (orgin == 1) {
            m.put("store_id", 0);
        } else {
            m.put("store_id", store_id);
        }
        m.put("ticket", ticket);
        return transFormParams(JSONUtils.toJson(m));
    }

}
