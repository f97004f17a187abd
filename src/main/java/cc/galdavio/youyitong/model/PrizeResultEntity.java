/*
 * Groups the possible parts of one prize result, each in its own field: a coin amount, a score
 * amount, a store package and a ticket. Fields left unset stay null. A caller reads whichever
 * parts are present and must null-check each getter before use.
 */
package cc.galdavio.youyitong.model;

public class PrizeResultEntity extends Entity {

    private CoinsEntity coins;
    private ScoresEntity scores;
    private StorePackageEntity storepackage;
    private CouponDetailEntity ticket;

    public CouponDetailEntity getTicket() {
        return ticket;
    }

    public void setTicket(CouponDetailEntity ticket) {
        this.ticket = ticket;
    }

    public StorePackageEntity getStorepackage() {
        return storepackage;
    }

    public void setStorepackage(StorePackageEntity storepackage) {
        this.storepackage = storepackage;
    }

    public CoinsEntity getCoins() {
        return coins;
    }

    public void setCoins(CoinsEntity coins) {
        this.coins = coins;
    }

    public ScoresEntity getScores() {
        return scores;
    }

    public void setScores(ScoresEntity scores) {
        this.scores = scores;
    }

    /**
     * Wraps the coin amount in its own object. A null coins field and a present one holding coin 0
     * are therefore distinct states.
     */
    public static class CoinsEntity {

        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }

    public static class ScoresEntity {

        private int score;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
