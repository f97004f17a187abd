/*
 * Holds one game a VR machine offers, as listed in VRMachineDetailEntity.items, as fields only.
 */
package cc.galdavio.youyitong.model;

/**
 * VR game of a VR machine. price is in yuan.
 */
public class VRGameEntity extends Entity {

    private int id;
    private String name;
    /**
     * A double, so a price such as 9.9 may not add up exactly when summed; format it before
     * showing it.
     */
    private double price;
    private String thumb;
    /**
     * Name of the machine the game belongs to, repeated on each game.
     */
    private String machine_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getMachine_name() {
        return machine_name;
    }

    public void setMachine_name(String machine_name) {
        this.machine_name = machine_name;
    }
}
