/*
 * Holds a coin-pay order as the machine took it, fields only; pay_coins and coin_qty are ints,
 * while num is text.
 */
package cc.galdavio.youyitong.module.coinpay.model;

import cc.galdavio.youyitong.model.Entity;

/**
 * A coin-pay order as the machine took it. num is the number of games, as text.
 */
public class OrderLookEntity extends Entity {

    private String name;
    private String image;
    private String introduction;
    /**
     * pay_coins and coin_qty are separate ints that nothing here relates; both read 0 until set.
     */
    private int pay_coins;
    private int coin_qty;
    /**
     * A string, so it has to be parsed before arithmetic. For example, Integer.parseInt("3") gives
     * 3, and the same call throws NumberFormatException on text that is not digits.
     */
    private String num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getPay_coins() {
        return pay_coins;
    }

    public void setPay_coins(int pay_coins) {
        this.pay_coins = pay_coins;
    }

    public int getCoin_qty() {
        return coin_qty;
    }

    public void setCoin_qty(int coin_qty) {
        this.coin_qty = coin_qty;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
