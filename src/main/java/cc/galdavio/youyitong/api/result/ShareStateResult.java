/*
 * Holds three integer share flags; each method returns true only when its own flag equals exactly
 * 1.
 */
package cc.galdavio.youyitong.api.result;

public class ShareStateResult extends BaseResult {
    public int weibo;
    public int tmb;
    public int wechat;

    public boolean isSinaWeibo() {
        return weibo == 1;
    }

    public boolean isTencentWeibo() {
        return tmb == 1;
    }

    public boolean isWechat() {
        return wechat == 1;
    }
}
