/*
 * Collects four values for the lottery_tichet_rolloff helper. Each with-method stores one value
 * under its own key through put and returns this, so calls can be chained in any order.
 */
package com.rallaria.router;

public class LotteryTicketRollOffAvtivityHelper extends ActivityHelper {
    public LotteryTicketRollOffAvtivityHelper() {
        super("lottery_tichet_rolloff");
    }

    public LotteryTicketRollOffAvtivityHelper withStoreid(String value) {
        put("storeid", value);
        return this;
    }

    /**
     * ticket is put as an int, while storeid and leagNo are strings.
     */
    public LotteryTicketRollOffAvtivityHelper withTicket(int value) {
        put("ticket", value);
        return this;
    }

    public LotteryTicketRollOffAvtivityHelper withLeagNo(String value) {
        put("leagNo", value);
        return this;
    }

    /**
     * percent is passed as a double.
     */
    public LotteryTicketRollOffAvtivityHelper withPercent(double value) {
        put("percent", value);
        return this;
    }
}
