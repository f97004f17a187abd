package cc.galdavio.youyitong.api.result;

//店铺功能控制结果
public class StoreFunctionSwitchResult extends BaseResult {
    /**
     * Each field is an int switch for one home-screen entry, named in the comment beside it. No
     * method here turns them into booleans.
     */
    public int sy_qz;//首页 签章
    public int sy_zxqd;//首页 在线签到
    public int sy_xcqd;//首页 现场签到
    public int sy_wdlp;//首页 我的礼包
    public int sy_xcrw;//首页 现场任务
    public int sy_hdxx;//首页 活动信息
    public int sy_fxrw;//首页 分享任务
    public int sy_wdyx;//首页 我的游戏
    public int sy_cj;//首页 抽奖
    public int sy_tgrw;//首页 推广任务
    public int sy_xjtj;//首页 星际通缉
    public int sy_xxzx;//首页 消息中心
    public int sy_dyzp;//首页 大转盘
    public int sy_wdyb;//首页 萌币
    public int sy_wdjf;//首页 积分
    public int sy_wdtc;//首页 我的特惠
    public int sy_wdhyk;//首页 我的会员卡
}
