/*
 * Holds a list of store brand entities with the inherited status code.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.StoreBrandEntity;

import java.util.ArrayList;

/**
 * 品牌
 *
 */
public class GetBrandsResult extends BaseResult {
    public ArrayList<StoreBrandEntity> list;
}
