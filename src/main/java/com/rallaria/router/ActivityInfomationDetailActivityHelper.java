/*
 * Opens route key "store_information_detail"; withLink adds a String extra "link" and returns this
 * for chaining.
 */
package com.rallaria.router;

public class ActivityInfomationDetailActivityHelper extends ActivityHelper {
    public ActivityInfomationDetailActivityHelper() {
        super("store_information_detail");
    }

    public ActivityInfomationDetailActivityHelper withLink(String link) {
        put("link", link);
        return this;
    }

}
