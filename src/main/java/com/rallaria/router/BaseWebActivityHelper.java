/*
 * Passes the "base_we" route key to ActivityHelper and adds a coupon flag, a token flag and an
 * address stored under "url" rather than "Weburl"; each setter returns this for chaining.
 */
package com.rallaria.router;

public class BaseWebActivityHelper extends ActivityHelper {
    public BaseWebActivityHelper() {
        super("base_we");
    }

    public BaseWebActivityHelper withIsCoupon(boolean isCoupon) {
        put("isCoupon", isCoupon);
        return this;
    }

    public BaseWebActivityHelper withWeburl(String Weburl) {
        put("url", Weburl);
        return this;
    }

    public BaseWebActivityHelper withIsToken(boolean isToken) {
        put("isToken", isToken);
        return this;
    }

}
