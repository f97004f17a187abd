/*
 * Holds one coin record: time text, message and integer coin amount.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class GameMoneyEntity implements Serializable {

    public String time;
    public String msg;
    public int coin;
}
