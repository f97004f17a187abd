/*
 * Carries a single recommendation link as the url string.
 */
package cc.galdavio.youyitong.api.result;

//推荐链接
public class MyRecommendLinkResult extends BaseResult {
    public String url;
}
