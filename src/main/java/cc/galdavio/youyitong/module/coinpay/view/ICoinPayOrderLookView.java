/*
 * Callbacks a screen implements for looking up a coin-pay order: either the loaded order entity or
 * an error message.
 */
package cc.galdavio.youyitong.module.coinpay.view;

import cc.galdavio.youyitong.module.baseview.IBaseView;
import cc.galdavio.youyitong.module.coinpay.model.OrderLookEntity;

public interface ICoinPayOrderLookView extends IBaseView {
    void onCoinPayOrderLookSuccess(OrderLookEntity orderEntity);

    void onCoinPayOrderLookFaild(String msg);

}
