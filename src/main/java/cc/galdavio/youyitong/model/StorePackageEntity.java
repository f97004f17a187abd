/*
 * Describes a store package for listings and adds flash-sale checks built on its secdata. isSkill
 * requires is_sekill 1 and a non-null secdata. isSkillStarted and isSkillEnd compare secdata's
 * sev_time against start_date and end_date. Both catch any exception, including the one thrown
 * when secdata is null, pass it to BugHelper.bugReport and fall back to fixed answers: false for
 * started, true for ended. getStrNumber builds a reward label from type.
 */
package cc.galdavio.youyitong.model;

import cc.galdavio.youyitong.helper.BugHelper;

public class StorePackageEntity extends Entity {

    /**
     * 套餐名称
     */
    private String packages_name;
    /** 套餐ID */
    private int id;
    private String image;

    /**
     * 库存
     */
    private int stock;
    /** 总售卖量 */
    private int sales;
    /** 原价 */
    private double packages_price;

    private int is_sekill;

    public boolean isSkill() {
        return is_sekill == 1 && secdata != null;
    }
    /**
     * Both bounds are strict. With start_date 100 and end_date 200, sev_time 150 gives true, but
     * 100 or 200 gives false.
     */
    public boolean isSkillStarted() {
        try{
            return getSecdata().getSev_time() > getSecdata().getStart_date() && getSecdata().getSev_time()<getSecdata().getEnd_date();
        }catch (Exception e){
            BugHelper.bugReport(e);
        }
        return  false;
    }
    /**
     * Also strict, so sev_time equal to end_date counts as not ended. With end_date 200, a
     * sev_time of 200 makes both this and isSkillStarted false.
     */
    public boolean isSkillEnd() {
        try {
            return getSecdata().getSev_time() > getSecdata().getEnd_date();
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }
        // Reached only after an exception, so a null secdata reads as an ended sale.
        return true;
    }
    /** 总购买限制数 */
    private int buy_limit;

    /** 币数 */
    private int coins;

    /** 秒杀数据 */
    private StorePackageSkillEntity secdata;

    private int type;

    private String ticketName;

    public String getPackages_name() {
        return packages_name;
    }

    public void setPackages_name(String packages_name) {
        this.packages_name = packages_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_sekill() {
        return is_sekill;
    }

    public void setIs_sekill(int is_sekill) {
        this.is_sekill = is_sekill;
    }

    public double getPackages_price() {
        return packages_price;
    }

    public void setPackages_price(double packages_price) {
        this.packages_price = packages_price;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getBuy_limit() {
        return buy_limit;
    }

    public void setBuy_limit(int buy_limit) {
        this.buy_limit = buy_limit;
    }

    public StorePackageSkillEntity getSecdata() {
        return secdata;
    }

    public void setSecdata(StorePackageSkillEntity secdata) {
        this.secdata = secdata;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * 判断是否限购
     */
    public boolean isLimit() {
        return (buy_limit > 0);
    }

    /**
     * Reads secdata directly, without the try guard of the checks above, so it expects secdata to
     * be non-null.
     */
    public boolean isSkillLimit() {
        return (secdata.getBuy_limit() > 0);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    /**
     * Type 1 puts the coin count into the label, so coins 5 gives the label with 5. Type 2 returns
     * ticketName as is, which may be null. Any other type returns an empty string.
     */
    public String getStrNumber() {
        if (type == 1) {
            return String.format("币数：%s枚", getCoins());
        } else if (type == 2) {
            return getTicketName();
        }
        return "";
    }
}
