/*
 * Helper for the "web_mall" route. withWebPubkey stores a String under "webPubkey" and returns
 * this.
 */
package com.rallaria.router;

public class WebMallActivityHelper extends ActivityHelper {

    public WebMallActivityHelper() {
        super("web_mall");
    }

    public WebMallActivityHelper withWebPubkey(String webPubkey){
        put("webPubkey", webPubkey);
        return this;
    }
}
