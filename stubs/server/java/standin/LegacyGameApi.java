/*
 * Stand-in server written for this project: it answers the app's calls on 127.0.0.1 in tests and
 * at the start. Not part of the app.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The games of the older droidparts layer (mainApi.php/game/...): flat answers {ret, fields}.
 */
final class LegacyGameApi {

    private LegacyGameApi() {
    }

    /** Games filtered by categoryId, keyword and isRec, sort 1 by downloads; paged by page/num. */
    @Route("mainApi.php/game/getList")
    static Reply getList(Call c) {
        int category = c.num("categoryId", 0);
        String keyword = c.str("keyword");
        boolean rec = "1".equals(c.str("isRec"));
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject g : c.world.list("games")) {
            if ((category > 0 && World.num(g, "categoryId") != category)
                    || (keyword != null && !g.get("name").getAsString().contains(keyword))
                    || (rec && World.num(g, "isRec") != 1)) {
                continue;
            }
            games.add(c.row(g, "icon", "downloadUrl"));
        }
        if (c.num("sort", 0) == 1) {
            games.sort((a, b) -> World.num(b, "downloadCount") - World.num(a, "downloadCount"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : c.page(games)) {
            list.add(g);
        }
        return Reply.ok().top("list", list);
    }
}
