/*
 * Builds the request for a paged, sorted game-name list. Model, pattern, page, pagesize and the
 * user id are serialised to JSON. The outer form is then built here directly instead of through
 * transFormParams.
 */
package cc.galdavio.youyitong.module.gamerecord.reposity;

import cc.galdavio.youyitong.module.api.NetUtil;

import com.dorsaro.fastlibs.utils.JSONUtils;

import java.util.HashMap;
import java.util.Map;

public class GameSortNameReposity extends BaseReposity {

    public Map<String, String> gameSortNameParam(String model, int pattern, int page, int pagesize) {
        Map<String, Object> outParam = new HashMap<>();
        outParam.put("model", model);
        outParam.put("pattern", pattern + "");
        outParam.put("page", page + "");
        outParam.put("pagesize", pagesize + "");
        outParam.put("uid", NetUtil.get_u_id() + "");
        outParam.put("u_id", NetUtil.get_u_id() + "");

        String param = JSONUtils.toJson(outParam);
        // Because the wrapper is skipped, uid and u_id are both added with no login check. They
        // appear inside the JSON and again in the outer form.
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("param", param);
        requestBody.put("orgin", "app");
        requestBody.put("uid", NetUtil.get_u_id() + "");
        requestBody.put("u_id", NetUtil.get_u_id() + "");
        return requestBody;
    }

}
