/*
 * Configures the ACTIVITY_LOCALGIVECOIN helper by storing a serial number and a player value as
 * strings under fixed keys, each through a chained put call.
 */
package com.rallaria.router;

public class LocalGiveCoinActvityHelper extends ActivityHelper {
    public LocalGiveCoinActvityHelper() {
        super("ACTIVITY_LOCALGIVECOIN");
    }

    public LocalGiveCoinActvityHelper withSerial_no(String value) {
        put("serial_no", value);
        return this;
    }

    public LocalGiveCoinActvityHelper withGame_player_n(String value) {
        put("game_player_n", value);
        return this;
    }

}
