/*
 * Builds the request parameter maps for the score activity calls. Each method puts its values into
 * a map, serializes the map to JSON and hands that JSON to the inherited transFormParams.
 */
package cc.galdavio.youyitong.module.cloundscore.reposity;

import cc.galdavio.youyitong.module.gamerecord.reposity.BaseReposity;

import com.dorsaro.fastlibs.utils.JSONUtils;

import java.util.HashMap;
import java.util.Map;

public class CloundScoreReposity extends BaseReposity {
    public Map<String, String> getCloundScoreParam(int page, int pagesize) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", pagesize);
        return transFormParams(JSONUtils.toJson(params));
    }

    public Map<String, String> getCloundScoreDetailParam(int yun_activity_id, int frequency) {
        Map<String, Object> params = new HashMap<>();
        // Unlike the paging values, these are put as strings, so id 5 and period 0 serialize as
        // "5" and "0" rather than as bare numbers.
        params.put("yun_activity_id", yun_activity_id + "");
        params.put("frequency", frequency + "");
        return transFormParams(JSONUtils.toJson(params));
    }
}
