/*
 * Holds one VR game order with its state, payment type and the time of each step, and turns
 * payType into a label and an icon for display. getPayTypeName and getPayTypeRes switch on the
 * same two codes, so a new payment type needs a case in both; until then it shows an empty label
 * and a 0 icon.
 */
package cc.galdavio.youyitong.model;

import cc.galdavio.youyitong.R;

/**
 * VR game order. orderType 0 unpaid, 1 paid, 2 used, 3 cancelled, 4 refunded; the dates are epoch seconds.
 */
public class VROrderItemEntity extends Entity {

    private int id;
    private String no;
    private String gameName;
    private String gameLogo;
    private String machineName;
    private double amount;
    /**
     * Only the codes in the class comment are named; nothing here checks the value or ties it to
     * the dates below.
     */
    private int orderType;
    private int payType;
    /**
     * Seconds since the epoch, not milliseconds: multiply by 1000 before building a
     * java.util.Date, e.g. 1500000000 becomes 1500000000000. A date that was never set keeps 0.
     */
    private long createDate;
    private long payDate;
    private long useDate;
    private long abolishDate;
    private long refundDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameLogo() {
        return gameLogo;
    }

    public void setGameLogo(String gameLogo) {
        this.gameLogo = gameLogo;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getPayDate() {
        return payDate;
    }

    public void setPayDate(long payDate) {
        this.payDate = payDate;
    }

    public long getUseDate() {
        return useDate;
    }

    public void setUseDate(long useDate) {
        this.useDate = useDate;
    }

    public long getAbolishDate() {
        return abolishDate;
    }

    public void setAbolishDate(long abolishDate) {
        this.abolishDate = abolishDate;
    }

    public long getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(long refundDate) {
        this.refundDate = refundDate;
    }

    /**
     * payType 1 is Alipay, 2 WeChat; any other value has no name.
     */
    public String getPayTypeName() {
        // The labels are returned as literal Chinese text, not from string resources, so they do
        // not follow the device language.
        switch (payType) {
            case 1:
                return "支付宝支付";
            case 2:
                return "微信支付";
            default:
                return "";
        }
    }

    /**
     * Gives the drawable id for the same codes as getPayTypeName; e.g. payType 2 yields
     * R.drawable.ic_wechat_pay. Any other code returns 0, which is never a valid resource id, so a
     * caller has to treat 0 as no icon rather than pass it to an image view.
     */
    public int getPayTypeRes() {
        switch (payType) {
            case 1:
                return R.drawable.ic_alipay;
            case 2:
                return R.drawable.ic_wechat_pay;
            default:
                return 0;
        }
    }
}
