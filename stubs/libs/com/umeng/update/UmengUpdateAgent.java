// Stand-in written for this project for the Umeng app update service (com.umeng.update).
// There is no update service here and nothing goes over the network: the calls are accepted and do nothing.
package com.umeng.update;

import android.content.Context;

public final class UmengUpdateAgent {
    private UmengUpdateAgent() {
    }

    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
    }

    public static void update(Context context) {
    }
}
