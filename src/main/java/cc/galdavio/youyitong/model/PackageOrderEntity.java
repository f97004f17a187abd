/*
 * Stores one package order as plain fields with no logic of its own: the item bought, the store,
 * the quantity, the payment details, a status code and a set of long time values. Unset numeric
 * fields read as 0 and unset strings as null. A time value of 0 therefore cannot be told apart
 * from one that was never filled.
 */
package cc.galdavio.youyitong.model;

/**
 * 套餐订单实体
 */

public class PackageOrderEntity {

    /**
     * This class has no getStrNumber, so any label built from type and ticketName must be made by
     * the caller.
     */
    private int type;
    private String ticketName;
    /**
     * Held as a String, unlike the int coin counts of the package entities, so a caller needing
     * arithmetic must parse it and handle null or non-numeric text.
     */
    private String coins;
    private int qty;

    private long valid_time;
    private String store_name;
    private long convert_time;

    private long payDate;
    private String name;
    /**
     * Amount paid, kept as a double with no rounding here, so formatting for display is up to the
     * caller.
     */
    private double pay_price;
    private String image;
    private int payment_type;
    private String order_id;
    /**
     * Status code stored as received; no values are defined or checked in this class.
     */
    private int status;


    /**
     * expire_date, ordertime, abolishtime and refundtime are raw long values with no unit or
     * conversion applied here, and each stays 0 until set.
     */
    private long expire_date;
    private long ordertime;
    private long abolishtime;
    private long refundtime;


    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public long getConvert_time() {
        return convert_time;
    }

    public void setConvert_time(long convert_time) {
        this.convert_time = convert_time;
    }

    public long getPayDate() {
        return payDate;
    }

    public void setPayDate(long payDate) {
        this.payDate = payDate;
    }

    public double getPay_price() {
        return pay_price;
    }

    public void setPay_price(double pay_price) {
        this.pay_price = pay_price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public long getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(long expire_date) {
        this.expire_date = expire_date;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(long ordertime) {
        this.ordertime = ordertime;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getAbolishtime() {
        return abolishtime;
    }

    public void setAbolishtime(long abolishtime) {
        this.abolishtime = abolishtime;
    }

    public long getRefundtime() {
        return refundtime;
    }

    public void setRefundtime(long refundtime) {
        this.refundtime = refundtime;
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

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
