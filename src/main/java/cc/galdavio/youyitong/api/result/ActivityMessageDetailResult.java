/*
 * Carries one activity message's title, content and time beside the inherited return code.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 活动消息
 *
 */
public class ActivityMessageDetailResult extends BaseResult {
    public String title;
    public String content;
    public String time;
}
