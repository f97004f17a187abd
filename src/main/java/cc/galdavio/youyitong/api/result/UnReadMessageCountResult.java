/*
 * Carries the unread message total as one integer count.
 */
package cc.galdavio.youyitong.api.result;

//未读消息总数
public class UnReadMessageCountResult extends BaseResult {
    public int count;
}
