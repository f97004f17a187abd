/*
 * Carries a list of activity message items, plus the inherited return code that isSuccess checks.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.ActivityMessageItemEntity;

import java.util.ArrayList;

/**
 * 活动消息
 *
 */
public class ActivityMessageResult extends BaseResult {
    public ArrayList<ActivityMessageItemEntity> list;
}
