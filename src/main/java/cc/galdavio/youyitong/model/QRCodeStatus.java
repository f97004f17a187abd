package cc.galdavio.youyitong.model;

/**
 * State of a redemption code. status 1 means the store has redeemed it.
 */
public class QRCodeStatus extends Entity {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
