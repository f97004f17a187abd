/*
 * Holds a store's listing data alongside its brand and its machine and product counts. Every
 * member is a plain field with a getter and a setter, and none is validated or derived.
 */
package cc.galdavio.youyitong.model;

public class StoreMachineEntity {
    private int store_id;
    /**
     * 店铺名称
     */
    private String store_name;

    private String store_logo;
    /**
     * Phone kept as a String, so leading zeros and symbols are preserved.
     */
    private String store_mobile;
    /**
     * Stored as given, with no unit or rounding applied here, so display formatting is left to the
     * caller.
     */
    private double distance;

    private String store_address;
    private String brand_name;
    /**
     * brand_id reads 0 when never set, and brand_name and head_image then stay null.
     */
    private int brand_id;
    /**
     * machineNum and productNum read 0 when unset, the same as a real zero.
     */
    private int machineNum;
    private int productNum;
    /** 品牌图片 */
    private String head_image;

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getStore_mobile() {
        return store_mobile;
    }

    public void setStore_mobile(String store_mobile) {
        this.store_mobile = store_mobile;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public int getMachineNum() {
        return machineNum;
    }

    public void setMachineNum(int machineNum) {
        this.machineNum = machineNum;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }
}
