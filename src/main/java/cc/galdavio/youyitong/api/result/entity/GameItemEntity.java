/*
 * Holds one game entry with scheme, bundle and package strings, icon, download count and URL;
 * gameId is a string, not an int.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class GameItemEntity implements Serializable {

    public String urlScheme;
    public String bundleId;
    public String androidPkg;
    public String icon;
    public int downloadCount;
    public String downloadUrl;
    public String gameId;
    public String name;
}
