/*
 * Holds one coupon as plain state: every field is private and is reached only through its own
 * getter and setter, with no checks, conversions or links between fields. Numeric fields left
 * unset read 0 and strings read null, so a missing value cannot be told apart from a real 0. The
 * same class serves both a coupon template and the user's own copy; only ticketNo marks the copy.
 */
package cc.galdavio.youyitong.model;

/**
 * Coupon (template or the user's own copy). type 1 cash, 2 discount, 3 experience; admin 1 marks a platform coupon. Times are epoch seconds.
 */
public class CouponDetailEntity extends Entity {

    private int id;
    /**
     * Id of the user's own copy of the coupon.
     */
    private int ticketNo;
    private int type;
    private int admin;
    private String name;
    private String image;
    /**
     * Held as a double, so fractional amounts are not always exact in binary; round before showing
     * or comparing them, e.g. 9.9 is formatted as 9.90.
     */
    private double denomination;
    /**
     * A fraction: 0.85 is 85%, 8.5折.
     */
    private double discount;
    /**
     * Points price, 0 for a free claim.
     */
    private int credit;
    /**
     * Stored as given; nothing here compares it with credit or with how many times the coupon has
     * been exchanged.
     */
    private int creditsExchangeLimit;
    private int status;
    /**
     * Kept apart from status; neither setter touches the other field, so the two can disagree.
     */
    private int use_status;
    private String instruction;
    /**
     * Stored as given; nothing here checks that get_start_date comes before get_end_date.
     */
    private long get_start_date;
    private long get_end_date;
    /**
     * A long like the other time fields, so values past the int range fit without overflow.
     */
    private long validity;
    private long addtime;
    /**
     * Defaults to 0 until set, so 0 here reads the same as a coupon that was never converted.
     */
    private long convertTime;
    private int store_id;
    private int circulation;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(int ticketNo) {
        this.ticketNo = ticketNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAdmin() {
        return admin;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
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

    public double getDenomination() {
        return denomination;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getCreditsExchangeLimit() {
        return creditsExchangeLimit;
    }

    public void setCreditsExchangeLimit(int creditsExchangeLimit) {
        this.creditsExchangeLimit = creditsExchangeLimit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUse_status() {
        return use_status;
    }

    public void setUse_status(int use_status) {
        this.use_status = use_status;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public long getGet_start_date() {
        return get_start_date;
    }

    public void setGet_start_date(long get_start_date) {
        this.get_start_date = get_start_date;
    }

    public long getGet_end_date() {
        return get_end_date;
    }

    public void setGet_end_date(long get_end_date) {
        this.get_end_date = get_end_date;
    }

    public long getValidity() {
        return validity;
    }

    public void setValidity(long validity) {
        this.validity = validity;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public long getConvertTime() {
        return convertTime;
    }

    public void setConvertTime(long convertTime) {
        this.convertTime = convertTime;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getCirculation() {
        return circulation;
    }

    public void setCirculation(int circulation) {
        this.circulation = circulation;
    }
}
