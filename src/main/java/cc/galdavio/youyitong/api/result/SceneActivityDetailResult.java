package cc.galdavio.youyitong.api.result;

//具体现场活动详情
public class SceneActivityDetailResult extends BaseResult {
    public int activityId;
    public String name; // 名称
    public String beginTime; // 开始时间
    public String endTime; // 结束时间
    public String address; // 地址
    /**
     * integral is a String here, while PlatformGiftDetailResult and StoreGiftDetailResult hold it
     * as an int.
     */
    public String integral; // 积分
    public String desc; // 描述
}
