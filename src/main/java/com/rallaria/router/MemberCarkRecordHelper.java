/*
 * Passes a card number string under the key cardnum to the member_card_buy_record helper,
 * returning this.
 */
package com.rallaria.router;

public class MemberCarkRecordHelper extends ActivityHelper {
    public MemberCarkRecordHelper() {
        super("member_card_buy_record");
    }

    public MemberCarkRecordHelper withCardnum(String value) {
        put("cardnum", value);
        return this;
    }

}
