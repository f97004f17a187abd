/*
 * Holds one article's title, content, time, id and share link with the status code.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 文章详情
 *
 */
public class ArticleDetailResult extends BaseResult {
    public String title;
    public String content;
    public String time;
    public int articleId;
    public String shareLink;
}
