/*
 * Serializable record of one date string with two integer counts, signin and consume, exposed
 * through plain getters and setters.
 */
package cc.galdavio.youyitong.model;

public class CoinRecordEntity extends Entity {

    private String date;
    private int signin;
    private int consume;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSignin() {
        return signin;
    }

    public void setSignin(int signin) {
        this.signin = signin;
    }

    public int getConsume() {
        return consume;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }
}
