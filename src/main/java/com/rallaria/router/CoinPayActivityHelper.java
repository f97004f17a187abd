/*
 * Passes the "ACTIVITY_COINPAY" route key and adds two strings, stored under "serial_no" and
 * "game_player_n", through chainable setters.
 */
package com.rallaria.router;

public class CoinPayActivityHelper extends ActivityHelper {
    public CoinPayActivityHelper() {
        super("ACTIVITY_COINPAY");
    }

    public CoinPayActivityHelper withSerial_no(String serial_no) {
        put("serial_no", serial_no);
        return this;
    }

    public CoinPayActivityHelper withGame_player_n(String game_player_n) {
        put("game_player_n", game_player_n);
        return this;
    }

}
