/*
 * Hands a single string to the member_card_detail helper under the key memberCardInfo, returning
 * this for chaining.
 */
package com.rallaria.router;

public class MemberCardDetailActivityHelper extends ActivityHelper {
    public MemberCardDetailActivityHelper() {
        super("member_card_detail");
    }

    public MemberCardDetailActivityHelper withMemberCardInfo(String value) {
        put("memberCardInfo", value);
        return this;
    }

}
