/*
 * Helper for the "search_store_resutl" route. Its withData puts a String under "data" and returns
 * this.
 */
package com.rallaria.router;

public class SearchStoreResutlActivityHelper extends ActivityHelper {

    public SearchStoreResutlActivityHelper() {
        super("search_store_resutl");
    }

    public SearchStoreResutlActivityHelper withData(String data){
        put("data", data);
        return this;
    }
}
