/*
 * Describes one information item: title, description, add time, content and content URL, share
 * link, and the article, store, business and category ids.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 资讯详情
 *
 */
public class InformationDetailResult extends BaseResult {
    public String title;
    public String description;
    public String addtime;
    public String content;
    public String contentUrl;
    public String shareLink;
    public int articleid;
    public int storeId;
    public int businessid;
    public int catid;
}
