/*
 * Builds the paged request for the newest game records or ranking list. The user id, page and page
 * size go into JSON as strings, and transFormParams wraps the result.
 */
package cc.galdavio.youyitong.module.gamerecord.reposity;

import cc.galdavio.youyitong.module.api.NetUtil;

import com.dorsaro.fastlibs.utils.JSONUtils;

import java.util.HashMap;
import java.util.Map;

public class GameSortReposity extends BaseReposity {


    public Map<String, String> getNewestGameRecordsOrMTRankingParam(int page, int pagesize) {
        Map<String, Object> m = new HashMap<>();
        m.put("u_id", NetUtil.get_u_id() + "");
        m.put("page", page + "");
        m.put("pagesize", pagesize + "");
        return transFormParams(JSONUtils.toJson(m));
    }
}
