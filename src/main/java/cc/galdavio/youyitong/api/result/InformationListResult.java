/*
 * Holds a list of information items, the same entity type HomeDataResult uses for its articleList.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.InformationItemEntity;

import java.util.ArrayList;

/**
 * 信息列表
 *
 */
public class InformationListResult extends BaseResult {
    public ArrayList<InformationItemEntity> list;

}
