/*
 * Helper for the "web_detail" route whose chainable setters record a title, a url, an activity
 * JSON string and a share flag.
 */
package com.rallaria.router;

public class WebDetailActivityHelper extends ActivityHelper {

    public WebDetailActivityHelper() {
        super("web_detail");
    }

    public WebDetailActivityHelper withTitle(String title){
        put("title", title);
        return this;
    }

    public WebDetailActivityHelper withUrl(String url){
        put("url", url);
        return this;
    }

    /**
     * The JSON text is stored under the key "activity", not "activityJson", so readers must look
     * it up by that name.
     */
    public WebDetailActivityHelper withActivityJson(String activityJson){
        put("activity", activityJson);
        return this;
    }

    public WebDetailActivityHelper withNeedShare(boolean needShare){
        put("needShare", needShare);
        return this;
    }
}
