/*
 * Holds the article center's list of article items plus the inherited status code.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.ArticleItemEntity;

import java.util.ArrayList;

/**
 * 文章中心
 *
 */
public class ArticleResult extends BaseResult {
    public ArrayList<ArticleItemEntity> list;
}
