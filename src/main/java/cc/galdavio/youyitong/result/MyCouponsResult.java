/*
 * Response type that adds no fields and carries only what BaseResult holds.
 */
package cc.galdavio.youyitong.result;

import cc.galdavio.baseyyb.result.BaseResult;

public class MyCouponsResult extends BaseResult {
}
