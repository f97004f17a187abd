/*
 * Passes one int under the key posion to the my_vr helper, returning this for chaining.
 */
package com.rallaria.router;

public class MyVRGameActivityHelper extends ActivityHelper {
    public MyVRGameActivityHelper() {
        super("my_vr");
    }

    public MyVRGameActivityHelper withPosion(int value) {
        put("posion", value);
        return this;
    }

}
