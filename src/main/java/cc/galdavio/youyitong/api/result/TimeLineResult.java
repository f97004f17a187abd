/*
 * Wraps a list of TimeLineEntity records on top of BaseResult.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.TimeLineEntity;

import java.util.ArrayList;

public class TimeLineResult extends BaseResult {
    public ArrayList<TimeLineEntity> list;
}
