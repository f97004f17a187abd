/*
 * Returns an integer count after deleting messages, plus the status code.
 */
package cc.galdavio.youyitong.api.result;

/**
 * 删除消息
 *
 */
public class DeleteMessageResult extends BaseResult {
    public int count;
}
