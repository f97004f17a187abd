/*
 * Holds the details of one store package and derives two display values from its raw fields.
 * isSkill treats the package as a flash sale only when the is_sekill flag equals 1 and a secdata
 * object is attached; either field alone is not enough. getStrNumber turns the type code into a
 * reward label, reading coins for type 1 and ticketName for type 2. Every other member stores or
 * returns a field unchanged. Nothing checks that the fields agree with each other, or that stock
 * or buy_limit are non-negative.
 */
package cc.galdavio.youyitong.model;

import android.text.TextUtils;

import java.util.List;

public class PackageDetailEntity {

    private int storeId;

    private int packageId;

    private String packages_name;

    private List<String> packages_gallery;

    private double packages_price;

    private int type;

    private String ticketName;

    private String packages_description;

    private int buy_limit;

    private long validity;

    private int stock;

    private int sales;

    private int is_sekill;

    private int coins;

    private String store_name;

    /**
     * May be null. A true result from isSkill guarantees it was non-null at that moment, so check
     * isSkill before dereferencing getSecdata.
     */
    private StorePackageSkillEntity secdata;
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    /**
     * Both conditions are required. is_sekill 1 with secdata null gives false, and so does
     * is_sekill 0 with secdata set; any flag value other than 1 counts as not a flash sale.
     */
    public boolean isSkill() {
        return is_sekill == 1 && secdata != null;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPackages_name() {
        return packages_name;
    }

    public void setPackages_name(String packages_name) {
        this.packages_name = packages_name;
    }

    public List<String> getPackages_gallery() {
        return packages_gallery;
    }

    public void setPackages_gallery(List<String> packages_gallery) {
        this.packages_gallery = packages_gallery;
    }

    public double getPackages_price() {
        return packages_price;
    }

    public void setPackages_price(double packages_price) {
        this.packages_price = packages_price;
    }

    public String getPackages_description() {
        return packages_description;
    }

    public void setPackages_description(String packages_description) {
        this.packages_description = packages_description;
    }

    public int getBuy_limit() {
        return buy_limit;
    }

    public void setBuy_limit(int buy_limit) {
        this.buy_limit = buy_limit;
    }

    public long getValidity() {
        return validity;
    }

    public void setValidity(long validity) {
        this.validity = validity;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getIs_sekill() {
        return is_sekill;
    }

    public void setIs_sekill(int is_sekill) {
        this.is_sekill = is_sekill;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public StorePackageSkillEntity getSecdata() {
        return secdata;
    }

    public void setSecdata(StorePackageSkillEntity secdata) {
        this.secdata = secdata;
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
     * Any type other than 1 or 2 returns an empty string, so the result is never null. Type 1 puts
     * the coin count into the coin label, so coins 30 gives the label with 30. Type 2 adds the
     * ticket name in parentheses when TextUtils.isEmpty finds it non-empty, so ticketName "VIP"
     * adds "(VIP)". A null or empty name leaves just the label with its trailing space.
     */
    public String getStrNumber() {
        if (type == 1) {
            return String.format("可获得 %s枚币", getCoins());
        } else if (type == 2) {
            return String.format("可获得门票 %s", TextUtils.isEmpty(getTicketName()) ? "" : "(" + getTicketName() + ")");
        }
        return "";
    }
}
