/*
 * Holds four plain values on top of Entity with no logic: the ice and iceUrl strings and the
 * clickNum and status integers. Unset fields read as null or 0.
 */
package cc.galdavio.youyitong.model;

public class PayGiftEntity extends Entity {
    private String ice;
    private String iceUrl;
    private int clickNum;
    private int status;

    public String getIce() {
        return ice;
    }

    public void setIce(String ice) {
        this.ice = ice;
    }

    public String getIceUrl() {
        return iceUrl;
    }

    public void setIceUrl(String iceUrl) {
        this.iceUrl = iceUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }
}
