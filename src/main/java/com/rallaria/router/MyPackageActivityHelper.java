/*
 * Passes one int under the key posion to the my_package helper, returning this for chaining.
 */
package com.rallaria.router;

public class MyPackageActivityHelper extends ActivityHelper {
    public MyPackageActivityHelper() {
        super("my_package");
    }

    public MyPackageActivityHelper withPosion(int value) {
        put("posion", value);
        return this;
    }

}
