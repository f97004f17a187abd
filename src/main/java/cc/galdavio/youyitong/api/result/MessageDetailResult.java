/*
 * Carries one message's time, title and content as plain strings.
 */
package cc.galdavio.youyitong.api.result;

//消息内容
public class MessageDetailResult extends BaseResult {
    public String time;
    public String title;
    public String content;
}
