/*
 * Keeps the member's session and profile as plain fields with matching getters and setters. It
 * implements Serializable so it can be written to a stream or put in an Android Bundle. No
 * serialVersionUID is declared, so the JVM computes one from the class shape: adding, removing or
 * renaming a field changes it, and reading back a copy written by the earlier shape throws
 * InvalidClassException.
 */
package cc.galdavio.youyitong.model;

import java.io.Serializable;

/**
 * The logged-in member as the old pages see it (AppContext.getMemberInfo()): the session token and
 * user of the current login, plus the old profile fields (address, area ids, bound store).
 */
public class MemberInfoModel implements Serializable {

    private String token;
    /**
     * Kept as a String, unlike the int area and store ids, so compare it with equals(), not ==.
     */
    private String userId;
    private String nickname;
    private String avatar;
    private String mobile;
    private String address;
    /**
     * The area ids and shopId default to 0 when unset, so 0 cannot be told apart from a real id of
     * 0.
     */
    private int provinceId;
    private int cityId;
    private int countryId;
    private int shopId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
