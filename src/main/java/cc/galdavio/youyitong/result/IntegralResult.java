package cc.galdavio.youyitong.result;

import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.model.IntegralContent;
import java.util.List;

/**
 * Points or coin log of the user: the balances (score, coin) sit next to retCode and retMsg, the log entries in data.
 */
public class IntegralResult extends cc.galdavio.baseyyb.result.BaseResult {

    private String score;
    private int coin;
    private List<IntegralContent> data;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public List<IntegralContent> getData() {
        return data;
    }

    public void setData(List<IntegralContent> data) {
        this.data = data;
    }
}
