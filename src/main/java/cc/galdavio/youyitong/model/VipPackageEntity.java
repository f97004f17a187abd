/*
 * Plain fields with getters and setters. The package fields and the purchase fields share one
 * type, so a bare package leaves addtime and payment_type at 0.
 */
package cc.galdavio.youyitong.model;

/**
 * Member card package, also a purchase record (addtime in epoch seconds, payment_type 1 Alipay, 2 WeChat).
 */
public class VipPackageEntity extends Entity {

    private int id;
    private String setcoinno;
    private String name;
    private String image;
    /**
     * A double, so it needs no parsing, unlike the string money1 of VipPackageDetailEntity.
     */
    private double price;
    private int coin;
    private int limitNum;
    /**
     * Seconds since the epoch; multiply by 1000 to get Java milliseconds, e.g. 1600000000 gives
     * 1600000000000.
     */
    private long addtime;
    /**
     * Uses the same two codes as VROrderItemEntity.payType, but this type has no helper that turns
     * them into a label or an icon.
     */
    private int payment_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSetcoinno() {
        return setcoinno;
    }

    public void setSetcoinno(String setcoinno) {
        this.setcoinno = setcoinno;
    }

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }
}
