/*
 * Carries an unread count as one integer, like UnReadMessageCountResult.
 */
package cc.galdavio.youyitong.api.result;

public class UnReadTimeLineResult extends BaseResult {
    public int count;
}
