/*
 * Holds one article list item as public serializable fields with no logic.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class ArticleItemEntity implements Serializable {

    public int articleId;
    public String time;
    public String title;
    public String description;
}
