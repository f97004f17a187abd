package cc.galdavio.youyitong.model;

/**
 * A created order: its number and the price left to pay (0 or less means nothing to pay).
 */
public class CreateOrderEntity extends Entity {

    private String orderid;
    private double price;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
