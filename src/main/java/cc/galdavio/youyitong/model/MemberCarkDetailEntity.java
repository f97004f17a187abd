/*
 * Member card detail data: balances and amounts, several held as strings, two exchange values as
 * doubles, a card type and a validdate date string. Besides plain getters and setters it derives
 * three answers. allowOutIntegral and allowOutLottery read the outPut and ticketOutPut flags, and
 * isExpire parses validdate with TimeUtils and compares it with the current time. It does not
 * extend Entity, so it is not Serializable.
 */
package cc.galdavio.youyitong.model;

import android.text.TextUtils;

import com.dorsaro.fastlibs.utils.TimeUtils;

public class MemberCarkDetailEntity {

    private String mobile;
    private String birth;
    private String coins;
    private int score;
    private String validdate;
    /**
     * TicketAmount, CouponAmount and LotteryTicket start with a capital letter, and their setters
     * assign them without this., which works only because the lowercase parameter names differ in
     * case.
     */
    private String TicketAmount;
    private String CouponAmount;
    /**
     * LotteryTicket is an int while TicketAmount and CouponAmount are strings, so any arithmetic
     * on the amounts needs parsing by the caller.
     */
    private int LotteryTicket;
    private double scoreExchange;//积分可兑换
    private String store_name;
    private double ticketExchange;//彩票可兑换
    private int outPut;
    private int ticketOutPut;
    private int cardType;//会员类型

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getValiddate() {
        return validdate;
    }

    public void setValiddate(String validdate) {
        this.validdate = validdate;
    }

    public String getTicketAmount() {
        return TicketAmount;
    }

    public void setTicketAmount(String ticketAmount) {
        TicketAmount = ticketAmount;
    }

    public String getCouponAmount() {
        return CouponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        CouponAmount = couponAmount;
    }

    public int getLotteryTicket() {
        return LotteryTicket;
    }

    public void setLotteryTicket(int lotteryTicket) {
        LotteryTicket = lotteryTicket;
    }

    public double getScoreExchange() {
        return scoreExchange;
    }

    public void setScoreExchange(double scoreExchange) {
        this.scoreExchange = scoreExchange;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public double getTicketExchange() {
        return ticketExchange;
    }

    public void setTicketExchange(double ticketExchange) {
        this.ticketExchange = ticketExchange;
    }

    public int getOutPut() {
        return outPut;
    }

    public void setOutPut(int outPut) {
        this.outPut = outPut;
    }

    public int getTicketOutPut() {
        return ticketOutPut;
    }

    public void setTicketOutPut(int ticketOutPut) {
        this.ticketOutPut = ticketOutPut;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    /**
     * Only the exact value 1 allows it; 0, including the default when the field was never set, or
     * any other value disallows it.
     */
    public boolean allowOutIntegral() {
        return outPut == 1;
    }

    public boolean allowOutLottery() {
        return ticketOutPut == 1;
    }

    public boolean isExpire() {
        // A null or empty validdate means not expired.
        if (!TextUtils.isEmpty(validdate)) {
            // The string is parsed with the TimeUtils.DEFAULT_YMD_SDF pattern into milliseconds,
            // so it must be written in that pattern to be compared correctly.
            long validDateMills = TimeUtils.string2Milliseconds(validdate, TimeUtils.DEFAULT_YMD_SDF);
            long currentTime = TimeUtils.getCurTimeMills();
            // The boundary counts as expired: a parsed time equal to now is already expired,
            // unlike MemberCardEntity.isExpire, where equality is still valid.
            if (validDateMills <= currentTime) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
