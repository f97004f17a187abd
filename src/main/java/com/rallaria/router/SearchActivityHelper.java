/*
 * Helper for the "search" route. Its withType records an int under "type" and returns this.
 */
package com.rallaria.router;

public class SearchActivityHelper extends ActivityHelper {

    public SearchActivityHelper() {
        super("search");
    }

    public SearchActivityHelper withType(int type){
        put("type", type);
        return this;
    }
}
