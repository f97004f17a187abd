package cc.galdavio.youyitong.model;

/**
 * Red package state: redPackageStatus 1 means one is available, userStatus 0 that the user has not taken it yet.
 */
public class RedPackageEntity extends Entity {

    private int redPackageStatus;
    private int userStatus;
    private RedPackageData redPackageData;

    public int getRedPackageStatus() {
        return redPackageStatus;
    }

    public void setRedPackageStatus(int redPackageStatus) {
        this.redPackageStatus = redPackageStatus;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public RedPackageData getRedPackageData() {
        return redPackageData;
    }

    public void setRedPackageData(RedPackageData redPackageData) {
        this.redPackageData = redPackageData;
    }

    /**
     * The red package on offer.
     */
    public static class RedPackageData extends Entity {

        private int redPackageId;

        public int getRedPackageId() {
            return redPackageId;
        }

        public void setRedPackageId(int redPackageId) {
            this.redPackageId = redPackageId;
        }
    }
}
