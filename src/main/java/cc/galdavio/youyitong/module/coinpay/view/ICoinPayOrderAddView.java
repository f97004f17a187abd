/*
 * Callbacks for adding a coin-pay order: success hands over the wrapped integer result, failure a
 * message string.
 */
package cc.galdavio.youyitong.module.coinpay.view;

import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.baseview.IBaseView;

public interface ICoinPayOrderAddView extends IBaseView {

    void onCoinPayOrderAddSuccess(WrapperResult<Integer> result);

    void onCoinPayOrderAddFaild(String msg);
}
