// Stand-in written for this project for the Alibaba Mobile Analytics (MAN) service (com.alibaba.sdk.android.man):
// user-account analytics calls, accepted and not recorded anywhere.
package com.alibaba.sdk.android.man;

public class MANAnalytics {
    public void userRegister(String userNick) {
    }

    public void updateUserAccount(String userNick, String userId) {
    }
}
