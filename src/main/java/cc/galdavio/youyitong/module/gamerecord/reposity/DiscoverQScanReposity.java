/*
 * Builds the parameters for checking a scanned game code. The user id, player code and device
 * serial go into JSON, which the shared wrapper then packs into the request form.
 */
package cc.galdavio.youyitong.module.gamerecord.reposity;

import cc.galdavio.youyitong.module.api.NetUtil;

import com.dorsaro.fastlibs.utils.JSONUtils;

import java.util.HashMap;
import java.util.Map;

public class DiscoverQScanReposity extends BaseReposity {

    public Map<String, String> getMatchScanCodeState(String game_player_n, String serial_no) {
        Map<String, Object> m = new HashMap<>();
        // u_id is read here without any login check, unlike the wrapper's own check.
        m.put("u_id", NetUtil.get_u_id() + "");
        m.put("game_player_n", game_player_n);
        m.put("serial_no", serial_no);
        return transFormParams(JSONUtils.toJson(m));
    }

}
