/*
 * Carries one store of a store list as plain fields with getters and setters and no logic of its
 * own.
 */
package cc.galdavio.youyitong.model;

/**
 * Store list item. distance is in metres; firstPy and fullPy are the pinyin of the name.
 */
public class StoreItemEntity extends Entity {

    /**
     * Id of the store as an int, so it reads 0 until it is set.
     */
    private int store_id;
    private String store_name;
    private String head_image;
    private String brand_name;
    private String store_mobile;
    private String store_address;
    /**
     * Kept as a double so fractional metres survive: 1234.5 stays 1234.5, and a caller that wants
     * kilometres divides by 1000 itself.
     */
    private double distance;
    /**
     * The two pinyin forms are held separately. Nothing here derives them from store_name or from
     * each other, so they stay as given even after setStore_name changes the name.
     */
    private String firstPy;
    private String fullPy;

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getStore_mobile() {
        return store_mobile;
    }

    public void setStore_mobile(String store_mobile) {
        this.store_mobile = store_mobile;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getFirstPy() {
        return firstPy;
    }

    public void setFirstPy(String firstPy) {
        this.firstPy = firstPy;
    }

    public String getFullPy() {
        return fullPy;
    }

    public void setFullPy(String fullPy) {
        this.fullPy = fullPy;
    }
}
