/*
 * Passes the "integral_rolloff" route key and adds a store id, an integral amount, a value under
 * "leagNo" and a percent through chainable setters. The store id is a String here, although
 * ConfirmOrderActivityHelper stores "storeid" as an int, and the percent is a double.
 */
package com.rallaria.router;

public class IntegralRollOffActivityHelper extends ActivityHelper {
    public IntegralRollOffActivityHelper() {
        super("integral_rolloff");
    }

    public IntegralRollOffActivityHelper withStoreid(String storeid) {
        put("storeid", storeid);
        return this;
    }

    public IntegralRollOffActivityHelper withIntegral(int integral) {
        put("integral", integral);
        return this;
    }

    public IntegralRollOffActivityHelper withLeagNo(String leagNo) {
        put("leagNo", leagNo);
        return this;
    }

    public IntegralRollOffActivityHelper withPercent(double percent) {
        put("percent", percent);
        return this;
    }

}
