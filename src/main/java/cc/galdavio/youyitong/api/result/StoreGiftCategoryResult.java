package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.StoreGiftCategoryEntity;

import java.util.ArrayList;

public class StoreGiftCategoryResult extends BaseResult {
    public ArrayList<StoreGiftCategoryEntity> list;
}
