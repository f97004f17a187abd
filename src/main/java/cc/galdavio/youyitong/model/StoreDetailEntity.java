/*
 * Store detail held as plain fields: names, address parts, phone, logo, coordinates, a link and a
 * status code, each with a getter and setter that do nothing else. The address is split across
 * provinceName, cityName, countyName and store_address, so a full address is only formed when a
 * caller joins them. The whole class carries no behaviour, so changing a field only changes its
 * own accessors.
 */
package cc.galdavio.youyitong.model;

/**
 * Store detail. STATUS 1 means the user has collected the store.
 */
public class StoreDetailEntity extends Entity {

    private String store_name;
    private String brand_name;
    private String store_address;
    private String provinceName;
    private String cityName;
    private String countyName;
    /**
     * A String, so leading zeros and separators in the number are kept.
     */
    private String store_mobile;
    private String store_logo;
    /**
     * Latitude and longitude are doubles that default to 0.0, so an unset pair still reads as the
     * valid point 0,0.
     */
    private double store_latitude;
    private double store_longitude;
    private String link;
    /**
     * The upper-case name yields getSTATUS() and setSTATUS(); it defaults to 0, so a store reads
     * as not collected until the value is set.
     */
    private int STATUS;

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getStore_mobile() {
        return store_mobile;
    }

    public void setStore_mobile(String store_mobile) {
        this.store_mobile = store_mobile;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public double getStore_latitude() {
        return store_latitude;
    }

    public void setStore_latitude(double store_latitude) {
        this.store_latitude = store_latitude;
    }

    public double getStore_longitude() {
        return store_longitude;
    }

    public void setStore_longitude(double store_longitude) {
        this.store_longitude = store_longitude;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }
}
