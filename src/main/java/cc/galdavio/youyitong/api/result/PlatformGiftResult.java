/*
 * Wraps a list of PlatformGiftItemEntity records on top of BaseResult.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.PlatformGiftItemEntity;

import java.util.ArrayList;

public class PlatformGiftResult extends BaseResult {
    public ArrayList<PlatformGiftItemEntity> list;
}
