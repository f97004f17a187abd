/*
 * Holds the member profile: user id, nickname, avatar, mobile, email, two integration balances,
 * money, shop and region ids, address and extension link.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 用户信息
 *
 */
public class GetMemberInfoResult extends BaseResult {
    public String userid;
    public String nickname;
    public String avatar;
    public String mobile;
    public String email;
    public int shopIntegration;
    public int yybIntegration;
    public int money;
    public int shopId;
    public int provinceId;
    public int cityId;
    public int countryId;
    public String address;
    public String extensionLink;
}
