/*
 * Passes an int store id under the key chooseByStoreId to the my_member_card helper, returning
 * this for chaining.
 */
package com.rallaria.router;

public class MyMemberCardActivityHelper extends ActivityHelper {
    public MyMemberCardActivityHelper() {
        super("my_member_card");
    }

    public MyMemberCardActivityHelper withChooseByStoreId(int value) {
        put("chooseByStoreId", value);
        return this;
    }

}
