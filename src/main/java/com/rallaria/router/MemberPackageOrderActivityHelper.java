/*
 * Collects an int type and a string order number for the member_package_order helper. Each setter
 * puts one value and returns this.
 */
package com.rallaria.router;

public class MemberPackageOrderActivityHelper extends ActivityHelper {
    public MemberPackageOrderActivityHelper() {
        super("member_package_order");
    }

    public MemberPackageOrderActivityHelper withType(int value) {
        put("type", value);
        return this;
    }

    public MemberPackageOrderActivityHelper withOrderNo(String value) {
        put("orderNo", value);
        return this;
    }

}
