/*
 * Holds one coin package of a machine as three ints and no logic.
 */
package cc.galdavio.youyitong.module.coinpay.model;

import cc.galdavio.youyitong.model.Entity;

/**
 * Coin package of a machine: coin_qty coins for num games.
 */
public class MachinePackageEntity extends Entity {

    private int id;
    /**
     * With coin_qty 10 and num 3, the package gives 3 games for 10 coins; nothing here checks that
     * the two agree.
     */
    private int coin_qty;
    private int num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCoin_qty() {
        return coin_qty;
    }

    public void setCoin_qty(int coin_qty) {
        this.coin_qty = coin_qty;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
