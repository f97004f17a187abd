/*
 * Collects a name and an address plus two pairs of double coordinates for the maps_nav helper.
 * Each value is stored through put under its own key, and each setter returns this for chaining.
 */
package com.rallaria.router;

public class MapsNavActivityHelper extends ActivityHelper {
    public MapsNavActivityHelper() {
        super("maps_nav");
    }

    public MapsNavActivityHelper withName(String value) {
        put("name", value);
        return this;
    }

    public MapsNavActivityHelper withAddress(String value) {
        put("address", value);
        return this;
    }

    public MapsNavActivityHelper withLat(double value) {
        put("lat", value);
        return this;
    }

    public MapsNavActivityHelper withLng(double value) {
        put("lng", value);
        return this;
    }

    /**
     * The keys Mylat and Mylng begin with a capital M, unlike lat and lng, so the two coordinate
     * pairs never share a key.
     */
    public MapsNavActivityHelper withMylat(double value) {
        put("Mylat", value);
        return this;
    }

    public MapsNavActivityHelper withMylng(double value) {
        put("Mylng", value);
        return this;
    }

}
