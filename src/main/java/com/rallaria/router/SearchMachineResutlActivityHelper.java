/*
 * Helper for the "search_machine_resutl" route. withData stores a String under "data" and returns
 * the helper.
 */
package com.rallaria.router;

public class SearchMachineResutlActivityHelper extends ActivityHelper {

    public SearchMachineResutlActivityHelper() {
        super("search_machine_resutl");
    }

    public SearchMachineResutlActivityHelper withData(String data){
        put("data", data);
        return this;
    }
}
