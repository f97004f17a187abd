/*
 * Wraps a list of PlatformGiftCategoryEntity records on top of BaseResult.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.PlatformGiftCategoryEntity;

import java.util.ArrayList;

public class PlatformGiftCategoryResult extends BaseResult {
    public ArrayList<PlatformGiftCategoryEntity> list;
}
