/*
 * Opens route key "update_password" with the String extras "mobile" and "smsCode". Each
 * with-method returns this, so the calls chain before start.
 */
package com.rallaria.router;

public class AlterSettingPasswordActivityHelper extends ActivityHelper {
    public AlterSettingPasswordActivityHelper() {
        super("update_password");
    }

    public AlterSettingPasswordActivityHelper withMobile(String mobile) {
        put("mobile", mobile);
        return this;
    }

    public AlterSettingPasswordActivityHelper withSmsCode(String smsCode) {
        put("smsCode", smsCode);
        return this;
    }

}
