/*
 * Plain data bean for one entry: a message, a score, an add_time kept as a long, and a coin count,
 * with getters, setters and a toString covering all four fields.
 */
package cc.galdavio.youyitong.model;

/**
 * 积分详情Bean
 */
public class IntegralContent {

    private String msg;
    private int score;
    private long add_time;
    private int coin;

    @Override
    public String toString() {
        // Fields are printed in declaration order with msg quoted, e.g. IntegralContent{msg='x',
        // score=5, add_time=0, coin=2}; a null msg prints as 'null' inside the quotes.
        return "IntegralContent{" +
                "msg='" + msg + '\'' +
                ", score=" + score +
                ", add_time=" + add_time +
                ", coin=" + coin +
                '}';
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
