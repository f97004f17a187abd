package cc.galdavio.youyitong.model;

import cc.galdavio.baseyyb.result.BaseResult;

/**
 * The user's points and online coins; the fields sit next to retCode and retMsg.
 */
public class ScoreCoinEntity extends cc.galdavio.baseyyb.result.BaseResult {

    private int score;
    private int coin;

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
}
