/*
 * Helper for the "search_information_resutl" route. withData stores a String under "data" and
 * returns this for chaining.
 */
package com.rallaria.router;

public class SearchInformationResutlActivityHelper extends ActivityHelper {

    public SearchInformationResutlActivityHelper() {
        super("search_information_resutl");
    }

    public SearchInformationResutlActivityHelper withData(String data){
        put("data", data);
        return this;
    }
}
