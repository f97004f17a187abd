/*
 * Describes one game: ids, icon, name, developer, download count, category id and name, version,
 * update time, an image list, download URL, Android package and bundle id.
 */
package cc.galdavio.youyitong.api.result;

import java.util.ArrayList;

/**
 * 游戏详情
 *
 */
public class GameDetailResult extends BaseResult {
    public String gameId;
    public String urlScheme;
    public String icon;
    public String name;
    public String developer;
    public int downloadCount;
    public int categroyId;
    public String categoryName;
    public String version;
    public String updateTime;
    public ArrayList<String> images;
    public String downloadUrl;
    public String androidPkg;
    public String bundleId;
}
