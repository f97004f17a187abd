/*
 * Extends BaseResult with one private string field, time.
 */
package cc.galdavio.youyitong.module.basemodel;

import cc.galdavio.baseyyb.result.BaseResult;

public class SecondBaseResult extends BaseResult {



    private String time;

}
