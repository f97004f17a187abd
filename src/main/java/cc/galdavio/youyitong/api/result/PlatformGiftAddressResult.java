/*
 * Carries a consignee, mobile, integer province, city and area ids, and street address.
 */
package cc.galdavio.youyitong.api.result;

public class PlatformGiftAddressResult extends BaseResult {
    public String consignee;
    public String mobile;
    public int provinceId;
    public int cityId;
    public int areaId;
    public String address;
}
