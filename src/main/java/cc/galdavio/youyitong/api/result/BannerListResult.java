/*
 * Holds two separate banner item lists, one for the index and one for the game center.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.BannerItemEntity;

import java.util.ArrayList;

/**
 * 广告列表
 *
 */
public class BannerListResult extends BaseResult {
    public ArrayList<BannerItemEntity> indexList;
    public ArrayList<BannerItemEntity> gameCenterList;
}
