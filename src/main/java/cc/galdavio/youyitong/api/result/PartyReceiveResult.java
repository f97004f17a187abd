/*
 * Carries two strings, banner and contact, on top of BaseResult.
 */
package cc.galdavio.youyitong.api.result;

//扫码续约派对参加派对续约接口子类
public class PartyReceiveResult extends BaseResult {
    public String banner; //绑定（关注）公众号
    public String contact; //联系人
}
