/*
 * Holds an integral value and the list of integral log entries, plus the status code.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.IntegralEntity;

import java.util.ArrayList;

/**
 * 积分记录
 *
 */
public class GetIntegralLogResult extends BaseResult {
    public int integral;
    public ArrayList<IntegralEntity> list;
}
