package cc.galdavio.youyitong.helper;

/**
 * A location fix: coordinates, and the city and its administrative code when the locating service
 * gave them (null otherwise).
 */
public class LocationEntity {

    private double latitude;
    private double longitude;
    private String city;
    private String adCode;

    public LocationEntity(double latitude, double longitude, String city, String adCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.adCode = adCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }
}
