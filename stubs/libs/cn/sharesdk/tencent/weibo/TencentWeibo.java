// Stand-in written for this project for the ShareSDK social sharing service (cn.sharesdk.tencent.weibo):
// the name of this share platform.
package cn.sharesdk.tencent.weibo;

public final class TencentWeibo {
    public static final String NAME = "TencentWeibo";

    private TencentWeibo() {
    }
}
