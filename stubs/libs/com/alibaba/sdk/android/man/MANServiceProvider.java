// Stand-in written for this project for the Alibaba Mobile Analytics (MAN) service (com.alibaba.sdk.android.man).
// There is no analytics service here and nothing goes over the network: it hands out a service that accepts
// the calls and does nothing.
package com.alibaba.sdk.android.man;

public final class MANServiceProvider {
    private static final MANService SERVICE = new MANService() {
        private final MANAnalytics analytics = new MANAnalytics();

        @Override
        public MANAnalytics getMANAnalytics() {
            return analytics;
        }
    };

    private MANServiceProvider() {
    }

    public static MANService getService() {
        return SERVICE;
    }
}
