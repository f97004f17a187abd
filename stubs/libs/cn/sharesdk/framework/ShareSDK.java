// Stand-in written for this project for the ShareSDK social sharing service (cn.sharesdk.framework).
// There is no sharing service here and nothing goes over the network: initialising is accepted and a
// platform is only its name.
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {
    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
