// Stand-in written for this project for the ShareSDK social sharing service (cn.sharesdk.wechat.friends):
// the name of this share platform.
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
