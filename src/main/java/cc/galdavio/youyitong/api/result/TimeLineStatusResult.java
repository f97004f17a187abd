package cc.galdavio.youyitong.api.result;

/**
 * Both fields use only 0 and 1 as described beside them. No helper maps other values.
 */
public class TimeLineStatusResult extends BaseResult {
    public int postStatus; //朋友圈 此时发布权限 0:无发布权限 1:可以发布
    public int requestFriendStatus; //加朋友的权限 0:不可以加 1:可以加
}
