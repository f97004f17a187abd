/*
 * Carries a single integer isScan on top of BaseResult.
 */
package cc.galdavio.youyitong.api.result;

public class RefreshExchangeStateResult extends BaseResult {
    public int isScan;
}
