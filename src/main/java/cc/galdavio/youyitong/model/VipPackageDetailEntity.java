/*
 * Holds the detail of one member card package for a store as fields only. The price, coin amount
 * and three description lines arrive as given, and nothing here parses or joins them.
 */
package cc.galdavio.youyitong.model;

/**
 * Member card package detail. money1 is the member price in yuan.
 */
public class VipPackageDetailEntity extends Entity {

    private int id;
    private int storeId;
    private String image;
    /**
     * coin_num and money1 are strings, so a numeric value has to be parsed before use; e.g. money1
     * "99.00" needs Double.parseDouble to give 99.0.
     */
    private String coin_num;
    private String money1;
    /**
     * An int that reads 0 until it is set.
     */
    private int limit_num;
    /**
     * Three description lines kept as separate fields; any of them is null if it was never set.
     */
    private String desc1;
    private String desc2;
    private String desc3;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(String coin_num) {
        this.coin_num = coin_num;
    }

    public String getMoney1() {
        return money1;
    }

    public void setMoney1(String money1) {
        this.money1 = money1;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public String getDesc3() {
        return desc3;
    }

    public void setDesc3(String desc3) {
        this.desc3 = desc3;
    }
}
