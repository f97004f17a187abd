/*
 * Holds one package order as plain fields: ids, names, quantity, the paid price and a set of time
 * stamps along the order's life. Every field has a getter and setter that store and return the
 * value unchanged. Time stamps never set read 0, so a 0 means no value was given rather than a
 * real moment.
 */
package cc.galdavio.youyitong.model;

/**
 * Package order of the user. payPrice is in yuan; the times are epoch seconds.
 */
public class OrderlistBean extends Entity {

    /**
     * A String, unlike the int store_id, so long or non-numeric order numbers are kept whole.
     */
    private String order_id;
    private int store_id;
    private String store_name;
    private String name;
    private String image;
    private int qty;
    /**
     * A double in yuan; 19.9 is not exact in binary, so format it to two decimals, 19.90, before
     * showing it.
     */
    private double payPrice;
    /**
     * valid_time through abolishtime are all long seconds; multiply by 1000 for java.util.Date,
     * which counts milliseconds.
     */
    private long valid_time;
    private long order_time;
    private long payDate;
    private long convert_time;
    private long refundtime;
    private long abolishtime;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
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

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public long getOrder_time() {
        return order_time;
    }

    public void setOrder_time(long order_time) {
        this.order_time = order_time;
    }

    public long getPayDate() {
        return payDate;
    }

    public void setPayDate(long payDate) {
        this.payDate = payDate;
    }

    public long getConvert_time() {
        return convert_time;
    }

    public void setConvert_time(long convert_time) {
        this.convert_time = convert_time;
    }

    public long getRefundtime() {
        return refundtime;
    }

    public void setRefundtime(long refundtime) {
        this.refundtime = refundtime;
    }

    public long getAbolishtime() {
        return abolishtime;
    }

    public void setAbolishtime(long abolishtime) {
        this.abolishtime = abolishtime;
    }
}
