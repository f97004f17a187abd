/*
 * Records what one red package gave: a type code plus one field per kind of reward, score, coin
 * and ticket. A reader picks which field to show from type; the setters do not clear the other
 * fields.
 */
package cc.galdavio.youyitong.model;

/**
 * What a red package gave: type 1 points (score), 2 coins (coin), 3 a coupon (ticket).
 */
public class RedPackageReResultEntity extends Entity {

    private int type;
    private int score;
    private int coin;
    /**
     * Null unless set, so read it only when type says a coupon was given.
     */
    private CouponDetailEntity ticket;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public CouponDetailEntity getTicket() {
        return ticket;
    }

    public void setTicket(CouponDetailEntity ticket) {
        this.ticket = ticket;
    }
}
