/*
 * Collects a string setcoinno and an int store id for the member_card_package_detail helper. Each
 * value is put under its key, and each setter returns this for chaining.
 */
package com.rallaria.router;

public class MemberPackageDetailActivityHelper extends ActivityHelper {
    public MemberPackageDetailActivityHelper() {
        super("member_card_package_detail");
    }

    public MemberPackageDetailActivityHelper withSetcoinno(String value) {
        put("setcoinno", value);
        return this;
    }

    public MemberPackageDetailActivityHelper withStoreId(int value) {
        put("storeId", value);
        return this;
    }

}
