/*
 * A list row for one machine: id, name, image, coin count, distance and player count, each behind
 * a getter and setter that do nothing else.
 */
package cc.galdavio.youyitong.model;

/**
 * Machine (product) list item. distance is in metres.
 */
public class MachineEntity extends Entity {

    private int productId;
    private String productName;
    private String productImage;
    private int coinQty;
    /**
     * A double in metres; for display, 1530.0 divided by 1000 gives 1.53 km. Unset, it reads 0.0,
     * which looks the same as zero distance.
     */
    private double distance;
    private int playerNum;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public int getCoinQty() {
        return coinQty;
    }

    public void setCoinQty(int coinQty) {
        this.coinQty = coinQty;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getPlayerNum() {
        return playerNum;
    }

    public void setPlayerNum(int playerNum) {
        this.playerNum = playerNum;
    }
}
