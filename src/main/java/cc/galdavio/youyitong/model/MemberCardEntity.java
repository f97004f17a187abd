/*
 * Serializable data for one member card: store identity and display fields, card and member
 * numbers, mobile, a card type and a validdate expiry. Apart from plain getters and setters, only
 * isExpire computes anything, comparing validdate with the current time in seconds.
 */
package cc.galdavio.youyitong.model;

public class MemberCardEntity extends Entity {
    /**
     * store_id is an int while card_storeid is a string; they are separate fields, and nothing
     * here keeps them in step.
     */
    private int store_id;
    private String member_number;
    /**
     * Expiry in seconds since the epoch, compared in isExpire with currentTimeMillis / 1000; zero
     * or a negative value means the card never expires.
     */
    private long validdate;
    private String card_number;
    private String store_logo;//店铺Logo
    private String card_storeid;//店铺id
    private String mobile;
    private String store_name;//店铺名
    private String brand_name;//品牌名
    private String member_name;//会员名
    private int cardType;//会员卡类型

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getMember_number() {
        return member_number;
    }

    public void setMember_number(String member_number) {
        this.member_number = member_number;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getCard_storeid() {
        return card_storeid;
    }

    public void setCard_storeid(String card_storeid) {
        this.card_storeid = card_storeid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public long getValiddate() {
        return validdate;
    }

    public void setValiddate(long validdate) {
        this.validdate = validdate;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public boolean isExpire() {
        // A non-positive validdate means no expiry, so an unset field (default 0) is treated as
        // never expiring.
        if (validdate <= 0) {
            return false;
        } else {
            // Truncating division turns milliseconds into whole seconds, matching the unit of
            // validdate.
            long currentTime = System.currentTimeMillis() / 1000;
            // The comparison is strict: with validdate 1000, a current time of 1000 is still valid
            // and 1001 is expired.
            if (currentTime > validdate) {
                return true;
            } else {
                return false;
            }
        }
    }
}
