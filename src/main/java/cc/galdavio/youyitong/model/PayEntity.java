/*
 * Adds a single reqParams string to the BaseResult it extends and returns it unchanged.
 */
package cc.galdavio.youyitong.model;

import cc.galdavio.baseyyb.result.BaseResult;

public class PayEntity extends BaseResult {

    private String reqParams;

    public String getReqParams() {
        return reqParams;
    }

    public void setReqParams(String reqParams) {
        this.reqParams = reqParams;
    }

}
