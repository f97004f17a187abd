/*
 * Wraps a list of MessageItemEntity records, extending BaseResult.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.MessageItemEntity;

import java.util.ArrayList;

//消息列表
public class MessageResult extends BaseResult {
    public ArrayList<MessageItemEntity> list;
}
