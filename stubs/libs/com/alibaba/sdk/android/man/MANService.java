// Stand-in written for this project for the Alibaba Mobile Analytics (MAN) service (com.alibaba.sdk.android.man):
// the analytics service; see MANServiceProvider.
package com.alibaba.sdk.android.man;

public interface MANService {
    MANAnalytics getMANAnalytics();
}
