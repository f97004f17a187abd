/*
 * Holds a list of area entities alongside the inherited ret status code.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.AreaEntity;

import java.util.ArrayList;

/**
 * 地区信息
 *
 */
public class AreaResult extends BaseResult {
    public ArrayList<AreaEntity> list;
}
