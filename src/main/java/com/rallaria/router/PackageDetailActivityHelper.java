/*
 * Collects an int package id and an int store id for the package_detail helper. Each value is put
 * under its own key, and each setter returns this for chaining.
 */
package com.rallaria.router;

public class PackageDetailActivityHelper extends ActivityHelper {
    public PackageDetailActivityHelper() {
        super("package_detail");
    }

    public PackageDetailActivityHelper withPackageId(int value) {
        put("packageId", value);
        return this;
    }

    public PackageDetailActivityHelper withStoreId(int value) {
        put("storeId", value);
        return this;
    }

}
