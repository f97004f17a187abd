/*
 * Common base of the result classes: it holds the integer return code ret and turns it into a
 * success test and a user-facing Chinese message. Subclasses only add their own public fields and
 * inherit both methods. Callers can test isSuccess first and, on failure, show the text from
 * getRetString. Neither method changes state, so they can be called in any order and any number of
 * times.
 */
package cc.galdavio.youyitong.api.result;

import java.io.Serializable;

public class BaseResult implements Serializable {
    /**
     * Return code, where 0 means success and any other value is an error code looked up by
     * getRetString. As an int it starts at 0, so an object whose ret was never set reads as
     * successful.
     */
    public int ret;

    /**
     * Success is exactly ret == 0. Every nonzero value, including negatives and codes missing from
     * the message table, counts as failure.
     */
    public boolean isSuccess() {
        return this.ret == 0;
    }

    /**
     * Maps ret to a fixed message through a switch. Each case assigns msg and breaks, so the
     * initial empty string is never returned. Example: ret 10003 gives 手机号或密码有误, and ret 0 gives
     * 成功.
     */
    public String getRetString() {
        String msg = "";
        // Codes fall in ranges whose messages share a topic: 10001–10015 account and profile,
        // 110xx member cards, 120xx posts, 200xx authorization tokens and orders, 300xx stores,
        // 400xx coins, 500xx orders and scan codes, 600xx packages, 700xx store gifts, 800xx games
        // and gift packs, 900xx sign-in and sharing, and 100001 and above for information,
        // platform gifts, messages, coupons and ads.
        switch (ret) {
            case 0:
                msg = "成功";
                break;
            case 10001:
                msg = "手机号有误";
                break;
            case 10002:
                msg = "密码有误";
                break;
            case 10003:
                msg = "手机号或密码有误";
                break;
            // Codes 11 and 12 sit outside the five- and six-digit ranges, and both concern SMS
            // verification. Code 12 reports the limit of five SMS per phone number per day.
            case 11:
                msg = "短信验证码有误";
                break;
            case 12:
                msg = "验证码短信每天每个手机号码只能发5条";
                break;
            case 10004:
                msg = "会员不存在";
                break;
            case 10005:
                msg = "会员未登陆";
                break;
            case 10007:
                msg = "昵称不合法";
                break;
            case 10008:
                msg = "旧密码有误";
                break;
            case 10009:
                msg = "新密码有误";
                break;
            case 10010:
                msg = "手机号已被使用过";
                break;
            case 10011:
                msg = "旧手机号码有误";
                break;
            case 10012:
                msg = "旧邮箱有误";
                break;
            case 10013:
                msg = "邮箱已被使用过";
                break;
            case 10014:
                msg = "头像格式无效";
                break;
            case 10015:
                msg = "该用户已注册";
                break;
            case 11001:
                msg = "没有该店会员卡";
                break;
            case 11002:
                msg = "套餐无效";
                break;
            case 11003:
                msg = "商户未开通会员卡功能";
                break;
            case 11004:
                msg = "连接商户服务器失败";
                break;
            case 11005:
                msg = "积分不足";
                break;
            case 11006:
                msg = "该手机号码存在多张会员卡";
                break;
            case 11007:
                msg = "验证码无效";
                break;
            case 12001:
                msg = "帖子无效";
                break;
            case 12002:
                msg = "用户无效";
                break;
            case 12003:
                msg = "帖子已经点过赞";
                break;
            case 20001:
                msg = "应用无效";
                break;
            case 20002:
                msg = "code无效";
                break;
            // Token and id codes run 20002, 20004, 20005, 20006. There is no case for 20003, so it
            // reaches the default branch.
            case 20004:
                msg = "refreshToken无效";
                break;
            case 20005:
                msg = "accessToken无效";
                break;
            case 20006:
                msg = "openId无效";
                break;
            case 20007:
                msg = "授权支付的订单已支付";
                break;
            case 20008:
                msg = "用户金币不足";
                break;
            case 20009:
                msg = "游戏礼包编号无效";
                break;
            case 20010:
                msg = "游戏礼包已经使用";
                break;
            case 20011:
                msg = "授权支付订单无效";
                break;
            case 30001:
                msg = "搜索结果为空";
                break;
            case 30002:
                msg = "门店不存在";
                break;
            case 30003:
                msg = "门店已经绑定了";
                break;
            case 30004:
                msg = "品牌列表为空";
                break;
            case 30005:
                msg = "门店没有开启秒杀";
                break;
            case 30006:
                msg = "门店没有开启优惠套餐";
                break;
            case 30007:
                msg = "门店没有开启礼品功能";
                break;
            case 30008:
                msg = "门店没有开启派对预定功能";
                break;
            case 30009:
                msg = "商户未开通支付功能";
                break;
            case 40001:
                msg = "币数无效";
                break;
            case 50001:
                msg = "订单无效";
                break;
            case 50002:
                msg = "中奖id无效";
                break;
            case 50003:
                msg = "扫描码无效";
                break;
            case 50004:
                msg = "商户端未处理";
                break;
            case 50005:
                msg = "已操作过";
                break;
            case 50006:
                msg = "订单超出兑换时间";
                break;
            case 50007:
                msg = "现场任务活动结束";
                break;
            case 50008:
                msg = "订单还未有付款";
                break;
            case 50009:
                // The same text is returned for 70002, so the message alone does not identify
                // which code occurred; compare ret instead.
                msg = "门店积分不足";
                break;
            case 60001:
                msg = "套餐不存在";
                break;
            case 60002:
                msg = "套餐数量无效";
                break;
            case 60003:
                msg = "超出购买数量";
                break;
            case 60004:
                msg = "还没到秒杀时间";
                break;
            case 60005:
                msg = "超出兑换截止时间";
                break;
            case 70001:
                msg = "礼品不存在";
                break;
            case 70002:
                msg = "门店积分不足";
                break;
            case 70003:
                msg = "数量不对";
                break;
            case 70004:
                msg = "超出兑换数量";
                break;
            case 70005:
                msg = "还没到秒杀时间";
                break;
            case 70006:
                msg = "超出兑换截止时间";
                break;
            case 70007:
                msg = "用户没有绑定该门店";
                break;
            case 70008:
                msg = "支付方式不正确";
                break;
            case 71001:
                msg = "奖品数不够";
                break;
            case 80001:
                msg = "游戏分类不存在";
                break;
            case 80002:
                msg = "游戏不存在";
                break;
            case 80003:
                msg = "礼包无效";
                break;
            case 80004:
                msg = "礼包已经领取过";
                break;
            case 80005:
                msg = "礼包已经领取完";
                break;
            case 80006:
                msg = "用户已经玩过这个游戏了";
                break;
            case 90001:
                msg = "今天已经签到过";
                break;
            case 90002:
                msg = "今日无法重复获得分享积分";
                break;
            case 90003:
                msg = "现场任务不存在";
                break;
            case 100001:
                msg = "资讯不存在";
                break;
            case 100002:
                msg = "资讯不能分享";
                break;
            case 200001:
                msg = "礼品不存在";
                break;
            case 200002:
                msg = "数量不对";
                break;
            case 200003:
                msg = "订单不存在";
                break;
            case 200004:
                msg = "超出兑换数量";
                break;
            // Codes 60004, 70005 and 200005 all yield the same not-yet-flash-sale-time text, and
            // 70001 and 200001 share their text too. Tell them apart by ret.
            case 200005:
                msg = "还没到秒杀时间";
                break;
            case 200006:
                msg = "超出兑换截止时间";
                break;
            case 200007:
                msg = "超出秒杀活动时间";
                break;
            case 200008:
                msg = "平台积分不足";
                break;
            case 200009:
                msg = "手机号码有误";
                break;
            case 200010:
                msg = "已经发货";
                break;
            case 200011:
                msg = "支付方式不匹配";
                break;
            case 300001:
                msg = "消息不存在";
                break;
            case 400001:
                msg = "优惠券不存在";
                break;
            case 400002:
                msg = "优惠券已经兑换过了";
                break;
            case 400003:
                msg = "优惠券已经超过兑换时间";
                break;
            case 500001:
                msg = "广告不存在";
                break;
            default:
                // Any code without a case lands here, and the text carries the number, so ret
                // 20003 produces 未知错误:20003.
                msg = "未知错误:" + ret;
                break;
        }
        return msg;
    }
}
