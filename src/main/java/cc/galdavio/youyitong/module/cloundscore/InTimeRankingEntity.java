/*
 * Holds one row of a live ranking as plain fields with no logic.
 */
package cc.galdavio.youyitong.module.cloundscore;

/**
 * Live ranking row of a cloud-score activity.
 */
public class InTimeRankingEntity {

    /**
     * Place and total are ints that read 0 until set; nothing here sorts rows by either.
     */
    private int rank;
    private String username;
    private String mobile;
    private int sum;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
