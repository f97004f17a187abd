/*
 * Carries one prepay_id string on top of BaseResult; the field name keeps its underscore.
 */
package cc.galdavio.youyitong.api.result;

public class WxUnifiedOrderResult extends BaseResult {

    public String prepay_id;
}
