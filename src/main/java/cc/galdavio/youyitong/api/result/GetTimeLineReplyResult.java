/*
 * Holds the list of timeline reply entities, that is, comments, plus the status code.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.TimeLineReplyEntity;

import java.util.ArrayList;

/**
 * 获取评论
 *
 */
public class GetTimeLineReplyResult extends BaseResult {
    public ArrayList<TimeLineReplyEntity> list;
}
