/*
 * Carries share, profile and push as integers, and livesign and onlinesign as OnlinesignEntity
 * objects.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.OnlinesignEntity;

/**
 * 转发和资料完成加积分提交接口
 */
public class TaskScoreResult extends BaseResult {

    public int share;
    public int profile;
    public OnlinesignEntity livesign;
    public OnlinesignEntity onlinesign;
    public int push;
}
