/*
 * Holds the flash-sale terms that StorePackageEntity reads through secdata: a sale price, a stock,
 * a buy limit and a time window. StorePackageEntity compares sev_time with start_date and end_date
 * using strict comparisons, so all three must share one unit and scale. Nothing here checks that
 * start_date comes before end_date.
 */
package cc.galdavio.youyitong.model;

public class StorePackageSkillEntity extends Entity {

    private long end_date;

    private double packages_price;

    private int stock;

    /**
     * Read by isSkillLimit, which treats any value above 0 as a limit.
     */
    private int buy_limit;

    private long start_date;

    private long sev_time;

    public long getEnd_date() {
        return end_date;
    }

    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }

    public double getPackages_price() {
        return packages_price;
    }

    public void setPackages_price(double packages_price) {
        this.packages_price = packages_price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getBuy_limit() {
        return buy_limit;
    }

    public void setBuy_limit(int buy_limit) {
        this.buy_limit = buy_limit;
    }

    public long getStart_date() {
        return start_date;
    }

    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }

    public long getSev_time() {
        return sev_time;
    }

    public void setSev_time(long sev_time) {
        this.sev_time = sev_time;
    }
}
