// Stand-in written for this project for the ShareSDK social sharing service (cn.sharesdk.sina.weibo):
// the name of this share platform.
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
