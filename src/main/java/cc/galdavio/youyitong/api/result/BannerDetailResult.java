/*
 * Describes one banner: title, description, integer source and type codes, content, link, add
 * time, image and share link.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 广告详情
 *
 */
public class BannerDetailResult extends BaseResult {
    public String title;
    public String description;
    public int source;
    public int type;
    public String content;
    public String link;
    public String addtime;
    public String image;
    public String shareLink;
}
