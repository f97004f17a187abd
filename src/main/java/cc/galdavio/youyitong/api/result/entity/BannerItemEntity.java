/*
 * Holds one banner item: title, image and link strings, plus integer type and source codes.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class BannerItemEntity implements Serializable {

    public String title;
    public int type;
    public int source;
    public String image;
    public String link;
    public int bannerId;
}
