/*
 * Collects an int store id and a string card number for the member_card_package helper. Each
 * chained setter puts one value and returns this.
 */
package com.rallaria.router;

public class MemberCarkPackageActivityHelper extends ActivityHelper {
    public MemberCarkPackageActivityHelper() {
        super("member_card_package");
    }

    /**
     * Here storeid is put as an int, while the lottery helper puts the same key as a String.
     */
    public MemberCarkPackageActivityHelper withStoreid(int value) {
        put("storeid", value);
        return this;
    }

    public MemberCarkPackageActivityHelper withMemberCardNumber(String value) {
        put("memberCardNumber", value);
        return this;
    }

}
