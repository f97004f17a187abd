/*
 * Carries the priced summary of an order before payment, on top of BaseResult: the goods, the
 * quantity, several prices and the deductions from coupons, points and tickets. The class only
 * stores these values. It never computes a price from singlePrice and qty or subtracts a
 * deduction, so any relation between them comes from the code that fills it.
 */
package cc.galdavio.youyitong.model;

import cc.galdavio.baseyyb.result.BaseResult;

public class PrepayOrderEntity extends BaseResult {

    /**
     * All amounts are doubles with no rounding here. Sums that callers form from them can carry
     * binary fractions, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double currentPrice;
    private double originalPrice;
    private double price;
    private double singlePrice;
    /**
     * cashId and couponId read 0 when never set, so an unset id cannot be told apart from an id
     * explicitly set to 0.
     */
    private int cashId;
    private double couponDeduction;
    private int couponId;
    private int goodsId;
    private double integralDeduction;

    private String name;
    private int qty;
    /**
     * scores is an int count while integralDeduction is a double amount, and nothing here links
     * the two.
     */
    private int scores;
    private double ticketDeduction;


    public int getCashId() {
        return cashId;
    }

    public void setCashId(int cashId) {
        this.cashId = cashId;
    }

    public double getCouponDeduction() {
        return couponDeduction;
    }

    public void setCouponDeduction(double couponDeduction) {
        this.couponDeduction = couponDeduction;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public double getIntegralDeduction() {
        return integralDeduction;
    }

    public void setIntegralDeduction(double integralDeduction) {
        this.integralDeduction = integralDeduction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public double getTicketDeduction() {
        return ticketDeduction;
    }

    public void setTicketDeduction(double ticketDeduction) {
        this.ticketDeduction = ticketDeduction;
    }

    public double getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(double singlePrice) {
        this.singlePrice = singlePrice;
    }
}
