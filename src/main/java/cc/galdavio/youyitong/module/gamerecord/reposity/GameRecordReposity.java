/*
 * Builds request parameters for game-record detail and score-ranking queries. Each method puts the
 * current user id and its arguments into a map, serialises the map to JSON and passes it to
 * transFormParams.
 */
package cc.galdavio.youyitong.module.gamerecord.reposity;

import cc.galdavio.youyitong.module.api.NetUtil;

import com.dorsaro.fastlibs.utils.JSONUtils;

import java.util.HashMap;
import java.util.Map;

public class GameRecordReposity extends BaseReposity {

    public Map<String, String> getGameRecordDetailParam(int game_log_id, int Ranking) {
        Map<String, Object> m = new HashMap<>();
        m.put("u_id", NetUtil.get_u_id() + "");
        // Numbers are turned into strings before serialising, so game_log_id 42 goes out as "42".
        // The key Ranking keeps its capital R.
        m.put("game_log_id", game_log_id + "");
        m.put("Ranking", Ranking + "");
        return transFormParams(JSONUtils.toJson(m));
    }

    /**
     * Same as the two-argument overload, but without the Ranking entry.
     */
    public Map<String, String> getGameRecordDetailParam(int game_log_id) {
        Map<String, Object> m = new HashMap<>();
        m.put("u_id", NetUtil.get_u_id() + "");
        m.put("game_log_id", game_log_id + "");
        return transFormParams(JSONUtils.toJson(m));
    }

    public Map<String, String> getScoringTypeSortParam(String model, int dateType) {
        Map<String, Object> m = new HashMap<>();
        // This query names the user id "uid" rather than "u_id". dateType stays an integer while
        // the id is a string.
        m.put("uid", NetUtil.get_u_id() + "");
        m.put("model", model);
        m.put("dateType", dateType);
        return transFormParams(JSONUtils.toJson(m));
    }
}
